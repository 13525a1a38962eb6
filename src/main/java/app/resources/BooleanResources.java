/*
 * Declares one public, non-final static int identifier named is_tablet.
 */
package app.resources;

public final class BooleanResources {

    public static int is_tablet = 2131034118;
}
