/*
 * An empty abstract class: no state, no methods, no direct instances.
 */
package app.home;

public abstract class BaseItem {
}
