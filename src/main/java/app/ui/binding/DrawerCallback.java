/*
 * Listener with a single method, whose boolean carries the drawer's new state.
 */
package app.ui.binding;

/**
 * Told when the navigation drawer opens (true) or closes (false).
 */
public interface DrawerCallback {
    void onOpenChanged(boolean open);
}
