/*
 * Holds six optional endpoint strings read from the apiEndpoints object of the hello response, and
 * compares them by value. Any field may be null, and nothing checks the strings. equals, hashCode
 * and toString each walk the fields in constructor order, so a new field must be added to all
 * three and to the constructor, or equal objects could hash differently.
 */
package api.sequencer;

import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final  class ApiEndpoints   {

    @Nullable   public final String siteConfig;
    @Nullable    public final String menus;
    @Nullable    public final  String locateSite;
    @Nullable public final  String  deviceRegister;
    @Nullable public final String  deviceUnregister;
    @Nullable public final String  outboundLink;

    /**
     * Stores the arguments as given. The parser passes them by position, in this order: site
     * config, menus, locate site, register, unregister, outbound link.
     */
    public ApiEndpoints(
    @Nullable  String siteConfig,
    @Nullable  String menus,
    @Nullable  String locateSite,
    @Nullable  String deviceRegister,
    @Nullable   String deviceUnregister
,
    @Nullable  String outboundLink) {
      this.siteConfig = siteConfig;
      this.menus = menus;
      this.locateSite = locateSite;
      this.deviceRegister = deviceRegister;
      this.deviceUnregister = deviceUnregister;
      this.outboundLink = outboundLink;
     }

  @Override
  public boolean equals(@Nullable Object obj) {
        // The same reference short-circuits to true, and any other type, including null, gives
        // false.
        if (this != obj) {
          if (obj instanceof ApiEndpoints) {
            ApiEndpoints other = (ApiEndpoints) obj;
            // Intrinsics.areEqual is null-safe, so two null fields count as equal and equals is
            // never called on a null.
            if (!Intrinsics.areEqual(this.siteConfig, other.siteConfig)) {
              return false;
            }
            if (!Intrinsics.areEqual(this.menus, other.menus)) {
              return false;
            }
            if (!Intrinsics.areEqual(this.locateSite, other.locateSite)) {
              return false;
            }
            if (!Intrinsics.areEqual(this.deviceRegister, other.deviceRegister)) {
              return false;
            }
            if (!Intrinsics.areEqual(this.deviceUnregister, other.deviceUnregister)) {
              return false;
            }
            if (!Intrinsics.areEqual(this.outboundLink, other.outboundLink)) {
              return false;
            }
            return true;
          }

          return false;
        } else {
          return true;
        }

    }


  @Override public int hashCode() {
    int result = 0;
    // Standard fold with multiplier 31, where a null field adds 0. An instance whose endpoints are
    // all null hashes to 0.
    result = 31 * result +  (siteConfig    == null ? 0 : siteConfig.hashCode());
    result = 31 * result +  (menus         == null ? 0 : menus.     hashCode());
    result = 31 * result +  (locateSite    == null ? 0 : locateSite.hashCode());
    result = 31 * result +  (deviceRegister  == null ? 0 : deviceRegister.hashCode());
    result = 31 * result +  (deviceUnregister  == null ? 0 : deviceUnregister.hashCode());
    result = 31 * result +  (outboundLink  == null ? 0 : outboundLink.hashCode());
    return result;
  }

  @Override
  public String  toString() {
    // The labels registerDevice and unregisterDevice print the deviceRegister and deviceUnregister
    // fields.
    return "ApiEndpoints(siteConfig="
      + siteConfig       + ", menus="      + menus
      + ", locateSite="   + locateSite
      + ", registerDevice="  + deviceRegister
      + ", unregisterDevice="  + deviceUnregister
      + ", outboundLink=" + outboundLink
    + ")" ;
  }

}
