/*
 * Request object carrying optional query parameters as a map from name to a list of values, where
 * null means no parameters.
 */
package api.sequencer;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final  class LocateSiteApiRequest  extends ApiRequest {
   public LocateSiteApiRequest(
    final @Nullable Map<String, ? extends List<String>> params) {
    // The double cast only changes the wildcard type, and the same map instance is stored.
    this.params =  (Map<String, List<String>>) (Map) params;
  }

  @Nullable  public final Map<String, List<String>> params  ;
  /**
   * The no-argument form sets params to null. equals and hashCode treat null as its own value,
   * which hashes to 0.
   */
  public LocateSiteApiRequest()  { this(
               null);    }

  @Override public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LocateSiteApiRequest)) return false;
    LocateSiteApiRequest other = (LocateSiteApiRequest) obj;
    return
        Intrinsics.areEqual( params,   other. params);
  }

  @Override public int hashCode() {
    int result = 0;
    result = 31 * result + ( params == null ? 0 : params.hashCode());
    return result;
  }
  public String toString() {
    return "LocateSiteApiRequest("
        + "params=" + params
        + ")";
  }
}
