/*
 * Request value for the hello call, carrying optional query parameters where each key maps to a
 * list of values. The no-argument constructor leaves them null.
 */
package api.sequencer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class HelloApiRequest extends ApiRequest {
    public final Map<String, List<String>> params;

    public HelloApiRequest() {
        this(null);
    }

    public HelloApiRequest(Map<String, ? extends List<String>> map) {
        // The cast changes only the static type and does not copy, so later changes to the
        // caller's map show up here.
        this.params = (Map<String, List<String>>) (Map) map;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HelloApiRequest)) {
            return false;
        }
        return Intrinsics.areEqual(this.params, ((HelloApiRequest) obj).params);
    }

    public final int hashCode() {
        Map<String, List<String>> map = this.params;
        // Null params hash to 0, so new HelloApiRequest() and new HelloApiRequest(null) are equal
        // and hash alike.
        return map == null ? 0 : map.hashCode();
    }

    public final String toString() {
        return "HelloApiRequest(params=" + this.params + ")";
    }
}
