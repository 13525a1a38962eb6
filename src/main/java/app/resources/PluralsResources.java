/*
 * Declares one public, non-final static int identifier for
 * unread_messages_count_content_description.
 */
package app.resources;

public final class PluralsResources {

    public static int unread_messages_count_content_description = 2131755009;
}
