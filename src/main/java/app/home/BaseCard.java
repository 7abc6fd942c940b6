package app.home;

// =========================
// 2. BASE CARD
// =========================
public abstract class BaseCard {
}
