/*
 * Immutable holder for one stored cookie, built directly or read back from its JSON form with
 * Jackson's tree model. Equality and hashing cover all three fields, so items that differ only in
 * their Set-Cookie header are distinct.
 */
package app.cookies;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * One stored cookie: its domain followed by its path (the item id, for example "example.com/"),
 * its name and the full Set-Cookie header it was written with.
 */
public final class CookieItem {
    public final String domainAndPath;
    public final String name;
    public final String setCookieHeader;

    public CookieItem(String domainAndPath, String name, String setCookieHeader) {
        // Null arguments fail here with an exception naming the parameter.
        Intrinsics.checkNotNullParameter(domainAndPath, "domainAndPath");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(setCookieHeader, "setCookieHeader");
        this.domainAndPath = domainAndPath;
        this.name = name;
        this.setCookieHeader = setCookieHeader;
    }

    /**
     * Reads one stored item, {"domainAndPath":..,"name":..,"setCookieHeader":..}; all three are
     * required, and an item that can't be read is logged and dropped (null).
     */
    public static CookieItem fromJson(String json) {
        try {
            // Malformed JSON throws here and lands in the catch below.
            JsonNode node = new ObjectMapper().readTree(json);
            // get returns null for an absent field, which the check below turns into an exception.
            JsonNode domainAndPath = node.get("domainAndPath");
            JsonNode name = node.get("name");
            JsonNode setCookieHeader = node.get("setCookieHeader");
            if (domainAndPath == null || name == null || setCookieHeader == null) {
                throw new Exception("Null value when trying to create CookieItem");
            }
            // A field present as JSON null passes the check, and asText gives the text "null" for
            // it; numbers and booleans become their text form.
            return new CookieItem(domainAndPath.asText(), name.asText(), setCookieHeader.asText());
        } catch (Throwable ex) {
            // The JSON carries the Set-Cookie header, so it is not logged.
            Timber.d(ex, "Error creating CookieItem from JSON");
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null.
        if (!(obj instanceof CookieItem)) {
            return false;
        }
        CookieItem other = (CookieItem) obj;
        return domainAndPath.equals(other.domainAndPath) && name.equals(other.name) && setCookieHeader.equals(other.setCookieHeader);
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier combination, (hash(domainAndPath) * 31 + hash(name)) * 31 +
        // hash(setCookieHeader), consistent with equals.
        return (((domainAndPath.hashCode() * 31) + name.hashCode()) * 31) + setCookieHeader.hashCode();
    }

    @Override
    public String toString() {
        // Includes the full Set-Cookie header.
        return "CookieItem(domainAndPath=" + domainAndPath + ", name=" + name + ", setCookieHeader=" + setCookieHeader + ")";
    }
}
