package app.home;

// =========================
// 1. BASE ITEM
// =========================
public abstract class BaseItem {
}
