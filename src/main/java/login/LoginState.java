/*
 * Models the steps of a login flow as a closed set of classes: a shared Idle instance plus
 * Started, FetchedJson and Finished, each keyed by the loaded login item. Equality and hashing go
 * by field values, so two states built from equal parts compare equal.
 */
package login;

import api.sequencer.LoginAccount;

import kotlin.jvm.internal.Intrinsics;

public abstract class LoginState {
    /**
     * Step carrying the parsed login response, which may be null.
     */
    public static final class Finished extends LoginState {
        public final LoginAccount loginApiResponse;
        public final LoadedItem loginUrl;

        public Finished(final LoadedItem loadedItem, final LoginAccount loginAccount) {
            this.loginUrl = loadedItem;
            this.loginApiResponse = loginAccount;
        }

        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Finished)) {
                return false;
            }
            final Finished other = (Finished) obj;
            return Intrinsics.areEqual(loginUrl, other.loginUrl) && Intrinsics.areEqual(loginApiResponse, other.loginApiResponse);
        }

        @Override
        public int hashCode() {
            // loginUrl must be non-null, since the constructor does not check it but hashCode
            // calls its hashCode; a null loginApiResponse hashes as 0.
            return (this.loginApiResponse == null ? 0 : this.loginApiResponse.hashCode()) + (this.loginUrl.hashCode() * 31);
        }

        @Override
        public String toString() {
            return "Finished(loginUrl=" + this.loginUrl + ", loginApiResponse=" + this.loginApiResponse + ")";
        }
    }

    /**
     * Step carrying the raw response JSON; as in Finished, response may be null but loginUrl is
     * dereferenced by hashCode.
     */
    public static final class FetchedJson extends LoginState {
        public final LoginResponseJsonWithOptionalOverriddenReturnUrl response;
        public final LoadedItem loginUrl;

        public FetchedJson(final LoadedItem loadedItem, final LoginResponseJsonWithOptionalOverriddenReturnUrl loginResponseJsonWithOptionalOverriddenReturnUrl) {
            this.loginUrl = loadedItem;
            this.response = loginResponseJsonWithOptionalOverriddenReturnUrl;
        }

        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FetchedJson)) {
                return false;
            }
            final FetchedJson other = (FetchedJson) obj;
            return Intrinsics.areEqual(loginUrl, other.loginUrl) && Intrinsics.areEqual(response, other.response);
        }

        @Override
        public int hashCode() {
            return (this.response == null ? 0 : this.response.hashCode()) + (this.loginUrl.hashCode() * 31);
        }

        @Override
        public String toString() {
            return "FetchedJson(loginUrl=" + this.loginUrl + ", response=" + this.response + ")";
        }
    }

    //The login flow has these states

    public static final class Idle extends LoginState {
        /**
         * Idle keeps Object's identity equality, so comparisons succeed only against this one
         * instance.
         */
        public static final Idle INSTANCE;
        static {
            INSTANCE = new Idle();
        }
    }

    public static final class Started extends LoginState {
        public final LoadedItem loginUrl;

        public Started(final LoadedItem loadedItem) {
            // Of the states, only this one rejects a null loginUrl at construction.
            Intrinsics.checkNotNullParameter(loadedItem, "loginUrl");
            this.loginUrl = loadedItem;
        }

        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Started)) {
                return false;
            }
            final Started other = (Started) obj;
            return Intrinsics.areEqual(loginUrl, other.loginUrl);
        }

        @Override
        public int hashCode() {
            // The hash is the item's own hash, consistent with equals comparing only loginUrl.
            return this.loginUrl.hashCode();
        }

        @Override
        public String toString() {
            return "Started(loginUrl=" + this.loginUrl + ")";
        }
    }
}
