/*
 * Immutable value pairing a login item with its response JSON, with equality, hash and text form
 * derived from both fields.
 */
package login;

import kotlin.jvm.internal.Intrinsics;

public final class LoginResponseJsonWithOptionalOverriddenReturnUrl {
    public final String loginJson;
    public final LoadedItem loginUrl;

    public LoginResponseJsonWithOptionalOverriddenReturnUrl(final LoadedItem loadedItem, final String str) {
        Intrinsics.checkNotNullParameter(loadedItem, "loginUrl");
        // Both fields are non-null from here on, which lets hashCode call each field's hashCode
        // without a null check.
        Intrinsics.checkNotNullParameter(str, "loginJson");
        this.loginUrl = loadedItem;
        this.loginJson = str;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginResponseJsonWithOptionalOverriddenReturnUrl)) {
            return false;
        }
        final LoginResponseJsonWithOptionalOverriddenReturnUrl other = (LoginResponseJsonWithOptionalOverriddenReturnUrl) obj;
        return Intrinsics.areEqual(loginUrl, other.loginUrl) && Intrinsics.areEqual(loginJson, other.loginJson);
    }

    @Override
    public int hashCode() {
        // Example: a url hash of 2 and a JSON hash of 5 give 2 * 31 + 5 = 67; equal objects always
        // hash equally.
        return this.loginJson.hashCode() + (this.loginUrl.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "LoginResponseJsonWithOptionalOverriddenReturnUrl(loginUrl=" + this.loginUrl + ", loginJson=" + this.loginJson + ")";
    }
}
