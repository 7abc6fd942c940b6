package app.home;

// =========================
// 4. BASE SCREEN
// =========================
public abstract class BaseScreen {
}
