/*
 * Immutable value for a site group. userMenuComponent uses it as a map key when it groups sites
 * for the region selector, so equality and hash take in id, title and the nested location.
 */
package app.sites;

import java.util.Objects;

/**
 * A group of sites from the sites reply ("sitegroups" object, keyed by id), with an optional
 * location.
 */
public final class SiteGroup {
    public final String id;
    public final String title;
    public final Location location;

    public SiteGroup(String id, String title, Location location) {
        this.id = id;
        this.title = title;
        this.location = location;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SiteGroup)) return false;
        SiteGroup other = (SiteGroup) obj;
        // Two groups with the same id but a different title or location are unequal, so they would
        // become separate map keys.
        return Objects.equals(id, other.id) && Objects.equals(title, other.title) && Objects.equals(location, other.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, location);
    }

    @Override
    public String toString() {
        return "SiteGroup(id=" + id + ", title=" + title + ", location=" + location + ")";
    }

    /** Location of a site group; altitude may be null. */
    public static final class Location {
        public final double lat;
        public final double lon;
        public final Float altitude;

        /**
         * lat and lon are primitives and always present; altitude is boxed, so it alone can be
         * null.
         */
        public Location(double lat, double lon, Float altitude) {
            this.lat = lat;
            this.lon = lon;
            this.altitude = altitude;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Location)) return false;
            Location other = (Location) obj;
            // Unlike ==, Double.compare treats NaN as equal to itself and 0.0 as different from
            // -0.0. That keeps equals consistent with the boxed Doubles hashed in hashCode.
            return Double.compare(lat, other.lat) == 0 && Double.compare(lon, other.lon) == 0 && Objects.equals(altitude, other.altitude);
        }

        @Override
        public int hashCode() {
            return Objects.hash(lat, lon, altitude);
        }

        @Override
        public String toString() {
            return "Location(lat=" + lat + ", lon=" + lon + ", altitude=" + altitude + ")";
        }
    }
}
