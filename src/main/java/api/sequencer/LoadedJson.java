/*
 * A result that holds raw JSON text and equals another LoadedJson exactly when the strings match.
 * T plays no part in equality, so instances with different type arguments but the same text are
 * equal.
 */
package api.sequencer;

import kotlin.jvm.internal.Intrinsics;

public final  class LoadedJson<T> extends JsonResult<T> {

  public  LoadedJson   (String  json){
     super();
    this.json  = json;
  }
  public final String  json;

  @Override public boolean equals(Object obj) {
    if ((LoadedJson<T>) this == obj)  {  return true;  }
    if (!(obj instanceof LoadedJson) ) { return false; }
    LoadedJson<T> other = (LoadedJson<T>) obj;
    return
      Intrinsics.areEqual( json,other. json);
  }

    @Override public int hashCode() {
    // Throws NullPointerException for a null json, although equals accepts null.
    return json.hashCode();
  }

    public String toString() {
    return   "LoadedJson(json="    + json   + ")";
  }
}
