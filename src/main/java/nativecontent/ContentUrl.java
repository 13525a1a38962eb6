/*
 * Wraps a URL string as a value: equals and hashCode follow the string, so two wrappers of the
 * same text match as map keys. A null value hashes to 0 and equals only another null-valued
 * ContentUrl.
 */
package nativecontent;

/**
 * The URL of a native content page; equal when the URL strings are.
 */
public final class ContentUrl {
    public final String value;

    public ContentUrl(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ContentUrl && java.util.Objects.equals(value, ((ContentUrl) obj).value));
    }

    @Override
    public final int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public final String toString() {
        return "ContentUrl(value=" + value + ")";
    }
}
