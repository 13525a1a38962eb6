/*
 * PluginResult carrying one route. Equality and hash depend only on resultUrl.
 * Boolean.hashCode(false) is 1237, so a url hashing to 2 gives 2*31+1237 = 1299.
 */
package plugin;

import kotlin.jvm.internal.Intrinsics;

import renvitro.KurogoRoute;

public final class
UrlResult extends PluginResult
{
  public final KurogoRoute resultUrl;

  public UrlResult(KurogoRoute url) { this.resultUrl = url; }

  @Override
  public final boolean
  equals(Object obj)
  {
    if (this == obj) return true;
    if (!(obj instanceof UrlResult)) return false;
    UrlResult other = (UrlResult) obj;
    // areEqual treats two null routes as equal.
    if (!Intrinsics.areEqual(this.resultUrl, other.resultUrl)) return false;
    return true;
  }

  // The result is never shown modally, so that flag is always false.
  @Override
  public final int
  hashCode() { return Boolean.hashCode(false) + (this.resultUrl.hashCode() * 31); }

  /**
   * The printed label is RenviTroResult with a fixed isShowModally=false, so logs show that text
   * rather than the class name.
   */
  @Override
  public final String toString() { return "RenviTroResult(resultUrl=" + this.resultUrl + ", isShowModally=false)"; }
}
