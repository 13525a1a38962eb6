/*
 * Declares one public, non-final static int identifier, menu_module_activity.
 */
package app.resources;

public final class MenuResources {

    public static int menu_module_activity = 2131623936;
}
