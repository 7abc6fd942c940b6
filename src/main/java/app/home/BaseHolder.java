package app.home;

// =========================
// 3. BASE HOLDER
// =========================
public abstract class BaseHolder {
}
