/*
 * Function1 whose behaviour depends on kind: 0 writes a HelloApiResponse as a JSON string, 1 reads
 * the navigation menu hash, 2 checks whether a list has more than one element, 3 reads a holder's
 * primary entry, 4 rebuilds a CookieItem from JSON, and any other kind registers three singletons
 * in a Koin module. The hello JSON uses its own key names, such as "appURL", "rootURL" and
 * "tabInfo", which differ from the Java field names, so anything reading that JSON back must use
 * the same keys. Checked Jackson exceptions leave through the generic rethrow without being
 * declared.
 */
package api.sequencer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import app.api.ApiService;
import app.cookies.CookieItem;
import app.di.ApiServiceDefinition;
import app.di.DefaultSettingsDefinition;
import app.di.RepositoryDefinition;
import json.JsonHelper;
import app.store.RepositoryStore;
import app.store.SettingsStore;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import timber.log.Timber;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseSerializer implements Function1 {

    public final int kind;

    public ResponseSerializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            switch (this.kind) {
                case 0: {
                    HelloApiResponse helloResponse = (HelloApiResponse) input;
                    // tabSummaryList stays null unless the tab configuration is a TabList, and
                    // json stays null when the response is null.
                    TabList tabSummaryList = null;
                    String json = null;
                    // A null hello response returns null instead of an empty object.
                    if (helloResponse != null) {
                        ObjectMapper jsonObjectMapper = new ObjectMapper();
                        ObjectNode helloNode = jsonObjectMapper.createObjectNode();
                        Intrinsics.checkNotNull(helloNode);
                        // ObjectNode.put stores a null String as an explicit JSON null, so each of
                        // these top-level keys is always written, even when its field is empty.
                        helloNode.put("version", helloResponse.appVersion);
                        helloNode.put("appURL", helloResponse.appUrl);
                        helloNode.put("rootURL", helloResponse.baseUrl);
                        helloNode.put("homeURL", helloResponse.homeUrl);
                        helloNode.put("authority", helloResponse.siteAuthority);
                        helloNode.put("authfailedURL", helloResponse.authFailedUrl);
                        Authentication authModel = helloResponse.authentication;
                        // With no authentication data the whole "authentication" object is left
                        // out, not written as null.
                        if (authModel != null) {
                            ObjectNode authNode = helloNode.putObject("authentication");
                            authNode.put("required", authModel.isRequired);
                            authNode.put("authenticated", authModel.isAuthenticated);
                            authNode.put("authority", authModel.authority);
                            authNode.put("authURL", authModel.authUrl);
                            authNode.put("authFailureURL", authModel.authFailureUrl);
                        }
                        // "tabInfo" and its "tabs" array are always created, so a response without
                        // a usable TabList still yields an empty array.
                        ArrayNode tabsNode = helloNode.putObject("tabInfo").putArray("tabs");
                        TabConfiguration tabConfiguration = helloResponse.tabConfiguration;
                        // Only the TabList form of the tab configuration is written; any other
                        // TabConfiguration leaves the array empty.
                        if (tabConfiguration instanceof TabList) {
                            tabSummaryList = (TabList) tabConfiguration;
                        }
                        if (tabSummaryList != null) {
                            Iterable tabs = tabSummaryList.tabs;
                            // A null tabs list also leaves the array empty.
                            if (tabs != null) {
                                // Each tab becomes one array element in list order, with its five
                                // fields under fixed keys.
                                for (Tab nextTab : (Iterable<Tab>) tabs) {
                                    ObjectNode tabNode = tabsNode.addObject();
                                    tabNode.put("id", nextTab.id);
                                    tabNode.put("title", nextTab.title);
                                    tabNode.put("rootURL", nextTab.rootUrl);
                                    tabNode.put("iconType", nextTab.iconType);
                                    tabNode.put("navbarImage", nextTab.navbarImage);
                                }
                            }
                        }
                        ArrayNode modulesNode = helloNode.putArray("modules");
                        // modules is iterated with no null check, so it must be non-null by the
                        // time a response is serialized.
                        for (ModuleInfo module : (Iterable<ModuleInfo>) helloResponse.modules) {
                            ObjectNode moduleNode = modulesNode.addObject();
                            moduleNode.put("id", module.id);
                            moduleNode.put("parentId", module.parentId);
                        }
                        // Each capability becomes one entry keyed by its name; a repeated name
                        // keeps the value written last, because put replaces an existing field.
                        ObjectNode capabilitiesNode = helloNode.putObject("capabilities");
                        for (Capability capability : helloResponse.capabilities) {
                            capabilitiesNode.put(capability.capabilityName, capability.isEnabled);
                        }
                        ApiEndpoints apiEndpointsModel = helloResponse.apiEndpoints;
                        // Like "authentication", the "apiEndpoints" object is left out when the
                        // model is absent.
                        if (apiEndpointsModel != null) {
                            ObjectNode endpointsNode = helloNode.putObject("apiEndpoints");
                            // These endpoint keys are snake_case while the rest of the document
                            // uses other spellings, so readers must match each key exactly.
                            endpointsNode.put("site_config", apiEndpointsModel.siteConfig);
                            endpointsNode.put("menus", apiEndpointsModel.menus);
                            endpointsNode.put("locate_site", apiEndpointsModel.locateSite);
                            endpointsNode.put("device_register", apiEndpointsModel.deviceRegister);
                            endpointsNode.put("device_unregister", apiEndpointsModel.deviceUnregister);
                            endpointsNode.put("outbound_link", apiEndpointsModel.outboundLink);
                        }
                        // writeValueAsString declares JsonProcessingException; the outer catch
                        // passes it on unchanged.
                        json = jsonObjectMapper.writeValueAsString(helloNode);
                    }
                    return json;
                }
                case 1:
                    // Only a Success result is accepted; any other ApiResult fails on the cast.
                    return ((ApiResult.Success) input).navigationMenuApiHash;
                case 2:
                    // True only for two or more elements; an empty or one-element list gives
                    // false.
                    return ((List) input).size() > 1;
                case 3: {
                    ResultHolder cookieStore = (ResultHolder) input;
                    // A null holder gives null instead of throwing.
                    return cookieStore != null ? cookieStore.primary : null;
                }
                case 4: {
                    String cookieJson = (String) input;
                    Intrinsics.checkNotNullParameter(cookieJson, "it");
                    CookieItem cookieItem;
                    // Any failure here, from unparsable JSON to a missing field, becomes a null
                    // CookieItem and is not passed on.
                    try {
                        JsonNode cookieNode = JsonHelper.parse(cookieJson);
                        String cookieDomainAndPath = JsonHelper.getString("domainAndPath", cookieNode);
                        String cookieName = JsonHelper.getString("name", cookieNode);
                        String cookieValue = JsonHelper.getString("setCookieHeader", cookieNode);
                        // All three fields are required; if any one is null, the explicit
                        // exception sends control to the same null result that a parse error
                        // gives.
                        if (cookieDomainAndPath == null || cookieName == null || cookieValue == null) {
                            throw new Exception("Null value when trying to create CookieItem");
                        }
                        cookieItem = new CookieItem(cookieDomainAndPath, cookieName, cookieValue);
                    } catch (Throwable ex) {
                        // The JSON carries the Set-Cookie header, so it is not logged.
                        Timber.e(ex, "Error creating CookieItem from JSON");
                        cookieItem = null;
                    }
                    return cookieItem;
                }
                default: {
                    // Registers the ApiService, RepositoryStore and SettingsStore definitions as
                    // root-scope singletons with no qualifier and no secondary types, in that
                    // order.
                    Module module = (Module) input;
                    Intrinsics.checkNotNullParameter(module, "$this$module");
                    ApiServiceDefinition apiServiceDefinition = new ApiServiceDefinition();
                    KClass apiServiceType = Reflection.getOrCreateKotlinClass(ApiService.class);
                    Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                    Kind singletonKind = Kind.Singleton;
                    BeanDefinition apiServiceBean = new BeanDefinition<>(rootQualifier, apiServiceType, null, apiServiceDefinition, singletonKind, CollectionsKt.emptyList());
                    // A SingleInstanceFactory keeps one instance per definition, so every lookup
                    // of the type returns the same object.
                    module.indexPrimaryType(new SingleInstanceFactory<>(apiServiceBean));
                    RepositoryDefinition repositoryDefinition = new RepositoryDefinition(2);
                    KClass repositoryType = Reflection.getOrCreateKotlinClass(RepositoryStore.class);
                    BeanDefinition repositoryBean = new BeanDefinition<>(rootQualifier, repositoryType, null, repositoryDefinition, singletonKind, CollectionsKt.emptyList());
                    module.indexPrimaryType(new SingleInstanceFactory<>(repositoryBean));
                    DefaultSettingsDefinition settingsDefinition = new DefaultSettingsDefinition(2);
                    KClass settingsType = Reflection.getOrCreateKotlinClass(SettingsStore.class);
                    BeanDefinition settingsBean = new BeanDefinition<>(rootQualifier, settingsType, null, settingsDefinition, singletonKind, CollectionsKt.emptyList());
                    module.indexPrimaryType(new SingleInstanceFactory<>(settingsBean));
                    // A module-building lambda has nothing to return, so it gives Unit.
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
