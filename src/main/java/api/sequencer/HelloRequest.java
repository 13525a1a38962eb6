/*
 * Pairs a request URI with a CompletableDeferred that receives a String result; two requests are
 * equal when both values match.
 */
package api.sequencer;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableDeferred;

public final class HelloRequest {
  public final String uri;
  public final CompletableDeferred<String> completableDeferred;

  public HelloRequest(@NonNull String uri, CompletableDeferred<String> completableDeferred) {
    this.uri = uri;
    this.completableDeferred = completableDeferred;
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof HelloRequest)) return false;
    HelloRequest other = (HelloRequest) obj;
    // uri is compared null-safely, but completableDeferred is dereferenced, so a null deferred
    // makes equals throw. hashCode throws NullPointerException if either field is null.
    return
        Intrinsics.areEqual( uri,                 other. uri) &&
            completableDeferred.equals(other. completableDeferred);

  }

  @Override public int hashCode() {
    int result = 0;
    result = 31 * result +  uri           .hashCode();
    result = 31 * result +  completableDeferred     .hashCode();
    return result;
  }

  public String toString() {
    return "HelloRequest("
        + "uri="                 + uri                 + ", "
        + "completableDeferred=" + completableDeferred
        + ")";
  }
}
