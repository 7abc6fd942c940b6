package app.home;

// =========================
// 5. BASE DIALOG
// =========================
public abstract class BaseDialog {
}
