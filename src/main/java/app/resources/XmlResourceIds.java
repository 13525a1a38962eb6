/*
 * Holds integer identifiers of three XML resources, used as lookup keys.
 */
package app.resources;

public final class XmlResourceIds {

    public static int network_security_config = 2132082689;
    public static int root_preferences = 2132082690;
    public static int file_paths = 2132082688;

}
