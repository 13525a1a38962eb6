/*
 * Value holder for one ContentUrl, with equals, hashCode and toString all derived from that url
 * alone.
 */
package plugin;

import kotlin.jvm.internal.Intrinsics;

import nativecontent.ContentUrl;

public final class
NativeContentRequest
{
  public final ContentUrl url;

  public NativeContentRequest(ContentUrl url) { this.url = url; }

  @Override
  public final boolean
  equals(Object obj)
  {
    boolean equal;

    // The same reference is equal, and any non-NativeContentRequest is unequal. Otherwise the urls
    // are compared with areEqual, which treats two nulls as equal.
    if (this != obj) {
      if (!(obj instanceof NativeContentRequest)) {
        equal = false;
      } else {
        equal = Intrinsics.areEqual(this.url, ((NativeContentRequest) obj).url);
      }
    } else {
      equal = true;
    }

    return equal;
  }

  @Override
  public final int
  hashCode() { return this.url.hashCode(); }

  /**
   * The printed label is NativeContentPluginRequest, not the class name, so logs show that text.
   */
  @Override
  public final String
  toString() { return "NativeContentPluginRequest(url=" + this.url + ")"; }
}
