/*
 * Models the outcome of a sequencer API call as either Error, which wraps an AppError, or Success,
 * which holds five hash strings read from the reply. Parser turns a reply JsonNode into one of the
 * two, and fromSuccessNode and fromErrorNode are the entry points. fromSuccessNode also keeps the
 * whole reply in the shared reply field. The typed getters read that kept reply and return a
 * payload only when its "command" matches their endpoint. A result therefore has to come from
 * fromSuccessNode before any getter can return non-null.
 */
package api.sequencer;

import app.error.AppError;
import app.error.NativeError;
import app.error.ServerError;
import com.fasterxml.jackson.databind.JsonNode;
import json.JsonHelper;
import kotlin.jvm.internal.Intrinsics;

public abstract class ApiResult {

    /**
     * Stateless helpers that catch their own exceptions and report them as an Error wrapping
     * NativeError.fromException rather than throwing.
     */
    public static final class Parser {
        // Returns null when the response has no "error" object.
        public static Error parseError(JsonNode jsonNode) {
            // Decides the outcome: it stays null when there is no error object and is wrapped in
            // an Error at the end otherwise.
            AppError appError;
            Error error = null;
            try {
                JsonNode node = jsonNode.get("error");
                // Defaults to 0 when the error object has no "code".
                int code = 0;
                // "error" has to be present, non-null and an object. An error given as a string or
                // a number takes the else branch and counts as no error.
                if (node != null && !node.isNull() && node.isObject()) {
                    JsonNode codeNode = JsonHelper.getNode("code", node);
                    if (codeNode != null) {
                        // asInt converts text such as "42" to 42 and yields 0 for values it cannot
                        // convert.
                        code = codeNode.asInt();
                    }
                    String title = JsonHelper.getString("title", node);
                    // A missing title or message becomes "", so ServerError never receives null
                    // for either.
                    if (title == null) {
                        title = "";
                    }
                    String message = JsonHelper.getString("message", node);
                    appError = new ServerError(code, title, message != null ? message : "");
                    JsonHelper.getString("data", node);
                } else {
                    appError = null;
                }
            } catch (Exception e) {
                // Any failure while reading becomes an error result. For example, a null jsonNode
                // throws on get, so parseError(null) returns an Error rather than null.
                appError = NativeError.fromException(e);
            }
            if (appError != null) {
                error = new Error(appError);
            }
            return error;
        }

        public static ApiResult parseHashes(JsonNode jsonNode) {
            try {
                // The arguments follow the constructor's order: deploy, navigation menu, user
                // menu, site config, login. Any exception here yields an Error instead of a
                // Success.
                return new Success(JsonHelper.getString("deployHash", jsonNode), JsonHelper.getString("navigationMenuAPIHash", jsonNode), JsonHelper.getString("userMenuAPIHash", jsonNode), JsonHelper.getString("siteConfigAPIHash", jsonNode), JsonHelper.getString("loginHash", jsonNode));
            } catch (Exception e) {
                return new Error(NativeError.fromException(e));
            }
        }
    }

    /**
     * Equality and hash depend only on the wrapped error.
     */
    public static final class Error extends ApiResult {
        public final AppError kurogoError;

        public Error(AppError appError) {
            this.kurogoError = appError;
        }

        /** The error, under the name the sequencer reads. */
        public final AppError getError() {
            return this.kurogoError;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            return Intrinsics.areEqual(this.kurogoError, ((Error) obj).kurogoError);
        }

        public final int hashCode() {
            return this.kurogoError.hashCode();
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("Error(kurogoError=");
            sb.append(this.kurogoError);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Holds the five hashes a reply carries. The reply node itself lives in the inherited reply
     * field, which ApiResult.fromSuccessNode sets.
     */
    public static final class Success extends ApiResult {
        public final String deployHash;
        public final String loginHash;
        public final String navigationMenuApiHash;
        public final String siteConfigApiHash;
        public final String userMenuApiHash;

        public Success(String deployHash, String navigationMenuApiHash, String userMenuApiHash, String siteConfigApiHash, String loginHash) {
            this.deployHash = deployHash;
            this.navigationMenuApiHash = navigationMenuApiHash;
            this.userMenuApiHash = userMenuApiHash;
            this.siteConfigApiHash = siteConfigApiHash;
            this.loginHash = loginHash;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            if (!Intrinsics.areEqual(this.deployHash, success.deployHash)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.navigationMenuApiHash, success.navigationMenuApiHash)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userMenuApiHash, success.userMenuApiHash)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.siteConfigApiHash, success.siteConfigApiHash)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.loginHash, success.loginHash)) {
                return false;
            }
            // Replies of different endpoints carry the same hashes; they differ in the reply kept.
            if (!Intrinsics.areEqual(this.reply, success.reply)) {
                return false;
            }
            return true;
        }

        /**
         * Builds the usual 31-multiplier chain over the five hashes, counting null as 0. reply is
         * left out, which is still consistent because equals checks reply in addition to the
         * hashes.
         */
        public final int hashCode() {
            String deployHash = this.deployHash;
            int hashCode = (deployHash == null ? 0 : deployHash.hashCode()) * 31;
            String navigationMenuApiHash = this.navigationMenuApiHash;
            int hashCode2 = (hashCode + (navigationMenuApiHash == null ? 0 : navigationMenuApiHash.hashCode())) * 31;
            String userMenuApiHash = this.userMenuApiHash;
            int hashCode3 = (hashCode2 + (userMenuApiHash == null ? 0 : userMenuApiHash.hashCode())) * 31;
            String siteConfigApiHash = this.siteConfigApiHash;
            int hashCode4 = (hashCode3 + (siteConfigApiHash == null ? 0 : siteConfigApiHash.hashCode())) * 31;
            String loginHash = this.loginHash;
            return hashCode4 + (loginHash != null ? loginHash.hashCode() : 0);
        }

        /**
         * reply is not printed, so two Successes that differ only in their reply print the same.
         */
        public final String toString() {
            StringBuilder builder = new StringBuilder("Success(deployHash=");
            builder.append(this.deployHash);
            builder.append(", navigationMenuApiHash=");
            builder.append(this.navigationMenuApiHash);
            builder.append(", userMenuApiHash=");
            builder.append(this.userMenuApiHash);
            builder.append(", siteConfigApiHash=");
            builder.append(this.siteConfigApiHash);
            builder.append(", loginHash=");
            builder.append(this.loginHash);
            builder.append(")");
            return builder.toString();
        }
    }

    /** The reply a success was read from (its "command" and "response"); null for errors. */
    public JsonNode reply;

    /** The success read from a whole reply, keeping the reply; null when the reply is an error. */
    public static ApiResult fromSuccessNode(JsonNode node) {
        // A reply that carries an error object yields null here even if its hashes would parse;
        // fromErrorNode handles that case. A null node also yields null, because parseError
        // reports it as an Error.
        if (Parser.parseError(node) != null) {
            return null;
        }
        ApiResult result = Parser.parseHashes(node);
        // The reply is kept only on Success. An Error from a failed parse keeps reply null, so
        // every getter returns null for it.
        if (result instanceof Success) {
            result.reply = node;
        }
        return result;
    }

    /** The error of a whole reply, or null when it has none. */
    public static ApiResult fromErrorNode(JsonNode node) {
        // Returns an Error or null, never a Success.
        return Parser.parseError(node);
    }

    /** The reply's payload when its command is the given one, as the endpoint's parser reads it. */
    private Object payload(String command, kotlin.jvm.functions.Function1<Object, Object> parser) {
        JsonNode reply = this.reply;
        // A reply whose "command" is missing or different returns null without running the parser.
        // The literal argument is the receiver of equals, so a null command is simply no match.
        if (reply == null || !command.equals(JsonHelper.getString("command", reply))) {
            return null;
        }
        try {
            // The parser receives the whole reply re-serialized as text, not just "response". The
            // endpoint parsers shown (MenusParser, LocateSiteParser) re-parse it and check
            // "command" themselves.
            return parser.invoke(reply.toString());
        } catch (Exception e) {
            // Any parse or validation failure, including a failed command check inside the parser,
            // comes back as null.
            return null;
        }
    }

    /** The hello reply, when this result came from the hello request. */
    public final HelloApiResponse getHello() {
        JsonNode reply = this.reply;
        // Unlike payload, getHello hands the "response" node straight to HelloApiResponse.Parser
        // and requires that node to be present.
        if (reply == null || !"hello".equals(JsonHelper.getString("command", reply)) || reply.get("response") == null) {
            return null;
        }
        return HelloApiResponse.Parser.parse(reply.get("response"));
    }

    public final MenusResponse getMenus() {
        return (MenusResponse) payload("menus", MenusParser.INSTANCE::invoke);
    }

    public final SitesResponse getSites() {
        return (SitesResponse) payload("sites", SitesResponseParser.INSTANCE::invoke);
    }

    public final LocateSiteResponse getLocateSite() {
        return (LocateSiteResponse) payload("locatesite", LocateSiteParser.INSTANCE::invoke);
    }

    public final MessagingRegistration getMessagingRegistration() {
        return (MessagingRegistration) payload("register", RegisterResponseMapper.INSTANCE::invoke);
    }

    /** The link an outbound-link reply hands back. */
    public final String getOutboundLink() {
        // Reads "url" under "response". Any exception this lambda throws is turned into null by
        // payload.
        return (String) payload("outbound", text -> JsonHelper.getString("url", JsonHelper.parse((String) text).get("response")));
    }
}
