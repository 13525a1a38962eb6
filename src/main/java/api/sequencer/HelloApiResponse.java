/*
 * Models the site's hello payload and builds it from a Jackson tree through the nested Parser.
 * Parser.parse reads the top-level strings and derives a base URL and a fallback app URL. It then
 * builds optional authentication, a tab configuration, module and capability lists and optional
 * API endpoints, and passes them all to the constructor. Missing lists are replaced with empty
 * lists before construction, so a parsed instance never holds null in tabConfiguration, modules or
 * capabilities. Instances are immutable holders compared by value.
 */
package api.sequencer;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;
import json.JsonHelper;

public final class HelloApiResponse {

  @Nullable public final String                   appVersion;
  @Nullable public final String                   appUrl;
  @Nullable public final String                   baseUrl;
  @Nullable public final String                   homeUrl;
  @Nullable public final String                   siteAuthority;
  @Nullable public final String                   authFailedUrl;
  @Nullable public final Authentication           authentication;
  /**
   * When built by the parser this is either a TabList or NoOpResult.INSTANCE.
   */
  @NonNull  public final TabConfiguration         tabConfiguration;
  /**
   * Declared as Object but assigned from the List<ModuleInfo> constructor parameter, so equality
   * and hashing go through that list's equals and hashCode.
   */
  @NonNull  public final Object                   modules;
  @NonNull  public final List<Capability>         capabilities;
  @Nullable public final ApiEndpoints             apiEndpoints;

  public HelloApiResponse(
    @Nullable String appVersion,
    @Nullable String appUrl,
    @Nullable String baseUrl,
    @Nullable String homeUrl,
    @Nullable String siteAuthority,
    @Nullable String authFailedUrl,
    @Nullable Authentication authentication,
    @NonNull final TabConfiguration tabConfiguration,
    @NonNull List<ModuleInfo> modules,
    @NonNull List<Capability> capabilities,
    @Nullable ApiEndpoints apiEndpoints
    )

    {
      // References are stored without copying, so a caller that later changes a list it passed in
      // sees the change through this object.
      this.appVersion = appVersion;
      this.appUrl = appUrl;
      this.baseUrl = baseUrl;
      this.homeUrl = homeUrl;
      this.siteAuthority = siteAuthority;
      this.authFailedUrl = authFailedUrl;
      this.authentication = authentication;
      this.tabConfiguration = tabConfiguration;
      this.modules = modules;
      this.capabilities = capabilities;
      this.apiEndpoints = apiEndpoints;

    }

  /**
   * Nullable fields compare through Intrinsics.areEqual; tabConfiguration, modules and capabilities are
   * non-null and compared directly.
   */
  @Override public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof HelloApiResponse)) return false;
    HelloApiResponse other = (HelloApiResponse) obj;
    return
        Intrinsics.areEqual( appVersion,         other. appVersion)         &&
        Intrinsics.areEqual( appUrl,             other. appUrl)             &&
        Intrinsics.areEqual( baseUrl,            other. baseUrl)            &&
        Intrinsics.areEqual( homeUrl,            other. homeUrl)            &&
        Intrinsics.areEqual( siteAuthority,      other. siteAuthority)      &&
        Intrinsics.areEqual( authFailedUrl,      other. authFailedUrl)      &&
        Intrinsics.areEqual( authentication,     other. authentication)     &&
        Intrinsics.areEqual( tabConfiguration,   other. tabConfiguration)   &&
        modules.equals(other. modules)                               &&
        capabilities.equals(other. capabilities)                     &&
        Intrinsics.areEqual( apiEndpoints,       other. apiEndpoints);
  }

  @Override public int hashCode() {
    int result = 0;
    result = 31 * result +  (appVersion == null ? 0 :  appVersion.hashCode());
    result = 31 * result +  (appUrl == null ? 0 :  appUrl.hashCode());
    result = 31 * result + (baseUrl == null ? 0 : baseUrl.hashCode());
    result = 31 * result + (homeUrl == null ? 0 : homeUrl.hashCode());
    result = 31 * result + (siteAuthority == null ? 0 : siteAuthority.hashCode());
    result = 31 * result + (authFailedUrl == null ? 0 : authFailedUrl.hashCode());
    result = 31 * result + (authentication == null ? 0 : authentication.hashCode());
    // The three non-null fields are dereferenced directly, so a caller passing null despite
    // @NonNull gets a NullPointerException here.
    result = 31 * result + (tabConfiguration.hashCode());
    result = 31 * result + (modules.hashCode());
    result = 31 * result + (capabilities.hashCode());
    result = 31 * result + (apiEndpoints == null ? 0 : apiEndpoints.hashCode());
    return result;
  }

  /** The URL of the site's single content: its home page, else its base URL. */
  public String getUrl() {
    // Returns null when both homeUrl and baseUrl are null.
    return homeUrl != null ? homeUrl : baseUrl;
  }

  public String toString() {
    return "HelloApiResponse("
             + "appVersion="         + appVersion         + ", "
             + "appUrl="             + appUrl             + ", "
             + "baseUrl="            + baseUrl            + ", "
             + "homeUrl="            + homeUrl            + ", "
             + "siteAuthority="      + siteAuthority      + ", "
             + "authFailedUrl="      + authFailedUrl      + ", "
             + "authentication="     + authentication     + ", "
             + "tabConfiguration="   + tabConfiguration   + ", "
             + "modules="            + modules            + ", "
             + "capabilities="       + capabilities       + ", "
             + "apiEndpoints="       + apiEndpoints
          + ")";
  }

  public static final class Parser {
    public static HelloApiResponse parse(JsonNode node)  {
      // Reads go through JsonHelper, and an absent key gives a null field rather than an error.
      final String rootUrl = JsonHelper.getString("rootURL", node);
      final String baseUrl = (rootUrl != null) ? rootUrl.replaceFirst("[/]+$", "") : null;
      String appUrl = JsonHelper.getString("appURL", node);

    if (appUrl == null) {
      appUrl = null;
      try {
        Uri baseUri = Uri.parse(baseUrl);

        appUrl = baseUri.getScheme() + "://" + baseUri.getAuthority();
      } catch (Throwable ok) {
        // an unparsable base URL leaves the app URL unset
      }
    }
    final String appVersion = JsonHelper.getString("version", node);
    final String homeUrl = JsonHelper.getString("homeURL", node);
    final String siteAuthority = JsonHelper.getString("authority", node);
    final String authFailedUrl = JsonHelper.getString("authfailedURL", node);

    final JsonNode authNode = node.get("authentication");
    Authentication authentication = null;
    // Authentication is built only when its object is present. Missing required or authenticated
    // flags read as false, and the four URL strings may be null.
    if (authNode != null) {
      final Boolean requiredValue = JsonHelper.getBoolean("required", authNode);
      boolean isRequiredValue= requiredValue == null ? false : requiredValue.booleanValue();
      final Boolean authResponse = JsonHelper.getBoolean("authenticated", authNode);
      boolean isAuthenticatedValue= authResponse == null ? false : authResponse.booleanValue();
      final String authority = JsonHelper.getString("authority", authNode);
      final String authURL = JsonHelper.getString("authURL", authNode);
      final String authFailureURL = JsonHelper.getString("authFailureURL", authNode);
      final String loginTokenAPI = JsonHelper.getString("externalLoginTokenAPI", authNode);
      authentication = new Authentication(isRequiredValue, isAuthenticatedValue, authority, authURL, authFailureURL, loginTokenAPI);
      }

    JsonNode tabInfo = node.get("tabInfo");

    List<Tab> tabs = null;
    JsonNode tabsNode = (tabInfo != null) ? tabInfo.get("tabs") : null;
    // Tabs are read only when tabInfo.tabs is a JSON array. Indices 0 to size-1 are walked in
    // order, so tab order follows the array.
    if (tabsNode != null && tabsNode.isArray()) {
      JsonNode arrayNode = tabsNode.isArray() ? tabsNode : null;
      if (arrayNode != null) {
        IntProgression indices = RangesKt.until(0, arrayNode.size());
        if ( indices != null) {
          // collectionSizeOrDefault sizes the list to the number of indices up front.
          final ArrayList<Tab> tabList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
          for (Iterator iterator = indices.iterator(); iterator.hasNext(); ) {
            int it = ((IntIterator) iterator).nextInt();
            JsonNode itemNode = tabsNode.get(it);
            Intrinsics.checkNotNull(itemNode);
            String title =  JsonHelper.getString("title", itemNode);
            String rootURL =  JsonHelper.getString("rootURL", itemNode);
            String id =  JsonHelper.getString("id", itemNode);
            String iconType =  JsonHelper.getString("iconType", itemNode);
            String navbarImage =  JsonHelper.getString("navbarImage", itemNode);
            // Fields are read title first, but Tab takes them as id, title, rootURL, iconType,
            // navbarImage.
            tabList.add(new Tab(id, title, rootURL, iconType, navbarImage));
          }
          tabs = tabList;
        }
      }
    }
    // An empty tabs array still yields a TabList with no tabs. NoOpResult.INSTANCE is used only
    // when tabInfo or tabs is absent or tabs is not an array.
    final TabConfiguration tabConfiguration = (tabs != null) ? new TabList(tabs) : NoOpResult.INSTANCE;

    List<ModuleInfo> modules = null;
    JsonNode modules_arrayNode=  node.get("modules") ;
    if (modules_arrayNode != null)
    {
      ArrayList<ModuleInfo> moduleList = new ArrayList<>();

      // Iterating a JsonNode walks array elements, or an object's values. A scalar node yields
      // nothing and so gives an empty list.
      for (JsonNode it : modules_arrayNode) {
        Intrinsics.checkNotNull(it);
        ModuleInfo result;

          final String id = JsonHelper.getString("id", it);
          final ModuleInfo moduleInfo;
          // Entries without an id are dropped silently, and parentId stays null when absent. For
          // example, [{"id":"a"},{"parentId":"a"}] yields one module.
          if (id != null) {
            final String parentId = JsonHelper.getString("parentId", it);
            moduleInfo = new ModuleInfo(id, parentId);
          }
          else {
            moduleInfo = null;
          }

          result =  moduleInfo;
          if (result != null) {
            moduleList.add(result);
          }
      }
        modules = moduleList;
    }

    List<Capability> capabilities = null;
    JsonNode capabilitiesNode = JsonHelper.getNode("capabilities", node);
    if (capabilitiesNode != null) {
      // Each capability element is converted through MappedFunction(1), and the raw cast assumes
      // the results are Capability objects.
      capabilities = (List) JsonHelper.mapArray(capabilitiesNode, new MappedFunction(1));

    }
    // Absent module or capability keys become empty lists, so the constructor's non-null
    // parameters hold.
    if (modules == null) { modules = CollectionsKt.emptyList(); }
    if (capabilities == null)   {capabilities = CollectionsKt.emptyList();  }
    ApiEndpoints apiEndpoints = null;
    JsonNode apiEndpointsNode = JsonHelper.getNode("apiEndpoints", node);
    // Snake-case keys map to fields by position, with device_register and device_unregister going
    // to the register and unregister slots.
    if (apiEndpointsNode != null) {
      String  siteConfig = JsonHelper.getString("site_config"      , apiEndpointsNode);
      String menus = JsonHelper.getString("menus"            , apiEndpointsNode);
      String   locateSite = JsonHelper.getString("locate_site"      , apiEndpointsNode);
      String   registerDevice = JsonHelper.getString("device_register"    , apiEndpointsNode);
      String  unregisterDevice = JsonHelper.getString("device_unregister"  , apiEndpointsNode);
      String   outboundLink = JsonHelper.getString("outbound_link"    , apiEndpointsNode);
      apiEndpoints = new ApiEndpoints(siteConfig, menus, locateSite, registerDevice, unregisterDevice, outboundLink);
    }

     return new HelloApiResponse(appVersion,appUrl,baseUrl,homeUrl,siteAuthority,authFailedUrl,
        authentication,tabConfiguration,modules,capabilities,apiEndpoints);
  }
  }


}
