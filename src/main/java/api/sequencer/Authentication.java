/*
 * Immutable value describing authentication for a site. It holds two flags, for whether login is
 * required and whether the user has it, plus an authority and three URLs tied to the login flow.
 * withIsAuthenticated derives a copy with a new flag. equals, hashCode and toString cover all six
 * fields.
 */
package api.sequencer;

import kotlin.jvm.internal.Intrinsics;

public final class Authentication {
    public final String authFailureUrl;
    public final String authUrl;
    public final String authority;
    public final String externalLoginTokenUrl;
    public final boolean isAuthenticated;
    public final boolean isRequired;

    public Authentication(boolean isRequired, boolean isAuthenticated, String authority, String authUrl, String authFailureUrl, String externalLoginTokenUrl) {
        this.isRequired = isRequired;
        this.isAuthenticated = isAuthenticated;
        this.authority = authority;
        this.authUrl = authUrl;
        this.authFailureUrl = authFailureUrl;
        this.externalLoginTokenUrl = externalLoginTokenUrl;
    }

    /**
     * Copies every field except isAuthenticated, which takes the argument. The given instance is
     * not changed, so code still holding it keeps seeing the old flag.
     */
    public static Authentication withIsAuthenticated(Authentication authentication, boolean isAuthenticated) {
        boolean isRequired = authentication.isRequired;
        String authority = authentication.authority;
        String authUrl = authentication.authUrl;
        String authFailureUrl = authentication.authFailureUrl;
        String externalLoginTokenUrl = authentication.externalLoginTokenUrl;
        authentication.getClass();
        return new Authentication(isRequired, isAuthenticated, authority, authUrl, authFailureUrl, externalLoginTokenUrl);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Authentication)) {
            return false;
        }
        Authentication authentication = (Authentication) obj;
        // The flags are compared first and the strings through null-safe areEqual, so two
        // instances with null in the same URL slots are equal.
        if (this.isRequired != authentication.isRequired) {
            return false;
        }
        if (this.isAuthenticated != authentication.isAuthenticated) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authority, authentication.authority)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authUrl, authentication.authUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authFailureUrl, authentication.authFailureUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.externalLoginTokenUrl, authentication.externalLoginTokenUrl)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. For isRequired true and
        // isAuthenticated false, (1231*31 + 1237)*31 = 1221338 before the authority's hash is
        // added.
        int hashCode = Boolean.hashCode(this.isRequired) * 31;
        int hashCode2 = Boolean.hashCode(this.isAuthenticated);
        String authority = this.authority;
        // Stays 0 when externalLoginTokenUrl is null, matching the 0 used for the other null
        // strings.
        int i = 0;
        int hashCode3 = (((hashCode + hashCode2) * 31) + (authority == null ? 0 : authority.hashCode())) * 31;
        String authUrl = this.authUrl;
        int hashCode4 = (hashCode3 + (authUrl == null ? 0 : authUrl.hashCode())) * 31;
        String authFailureUrl = this.authFailureUrl;
        int hashCode5 = (hashCode4 + (authFailureUrl == null ? 0 : authFailureUrl.hashCode())) * 31;
        String externalLoginTokenUrl = this.externalLoginTokenUrl;
        if (externalLoginTokenUrl != null) {
            i = externalLoginTokenUrl.hashCode();
        }
        return hashCode5 + i;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Authentication(isRequired=");
        sb.append(this.isRequired);
        sb.append(", isAuthenticated=");
        sb.append(this.isAuthenticated);
        sb.append(", authority=");
        sb.append(this.authority);
        sb.append(", authUrl=");
        sb.append(this.authUrl);
        sb.append(", authFailureUrl=");
        sb.append(this.authFailureUrl);
        sb.append(", externalLoginTokenUrl=");
        sb.append(this.externalLoginTokenUrl);
        sb.append(")");
        return sb.toString();
    }
}
