/*
 * Builds the Koin module that, as soon as the container starts, hooks a push action key into the
 * application's push-actions event. It also builds the message centre's repository and its
 * handler. The repository gets a flow of request mappings, derived from the sequencer's messaging
 * registration, and an HTTP client.
 */
package welbemex.kurogo.notifications

import android.webkit.CookieManager
import api.sequencer.ApiSequencer
import app.communicate.CommunicateRepository
import app.di.ContentBridgeFactory
import app.handlers.CommunicateHandler
import kotlinx.coroutines.flow.map
import okhttp3.OkHttpClient
import org.koin.dsl.module
import sequencer.RequestMapping
import welbemex.kurogo.application.KurogoApplication

/**
 * Registers the push actions the app handles when the DI container starts: a push carrying one of
 * these keys is handed on as the app's push-actions event (the proximity plugin syncs its messages
 * on "update_proximity_messages"); and the message centre's repository and handler.
 */
object PushModule {
    @JvmField
    val module = module {
        // With createdAtStart the registration runs when the container starts rather than on first
        // lookup. The bound value is the registry itself, because apply returns its receiver.
        single(createdAtStart = true) {
            val application = KurogoApplication.instance
            application.actionRegistry.apply {
                // Each matching action is posted as a one-entry map from its key to its value.
                register("update_proximity_messages") { action ->
                    application.pushNotificationActionsEvent.post(mapOf(action.key to action.value))
                }
            }
        }
        // The message centre's device requests (as ComponentProvider kind 1 builds them): at the
        // messaging server of the device's push registration, with the site's cookies there.
        single {
            // The mapping is recomputed on every registration emission, so the cookie is read when
            // the registration changes, not when a request is sent.
            val mappings = get<ApiSequencer>().messagingRegistration.map {
                // A null registration yields a mapping with every field null. The cookie lookup
                // runs only when a messaging URL is present.
                RequestMapping(it?.deviceId, it?.targetType, it?.appId, it?.messagingUrl?.let(CookieManager.getInstance()::getCookie), it?.messagingUrl)
            }
            // The container's client is used when one is bound; otherwise a plain default client
            // is created.
            val client = getOrNull<OkHttpClient>() ?: OkHttpClient()
            // The class is loaded by name and the method is named with its JVM descriptor: a
            // suspend function taking an OkHttpClient and an AuthorizedRequest.
            CommunicateRepository(mappings, ContentBridgeFactory(2, client, Class.forName("app.communicate.SafeRequestKt"), "communicateGetRequest",
                "communicateGetRequest(Lokhttp3/OkHttpClient;Lapp/communicate/AuthorizedRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1))
        }
        // Both constructor arguments are resolved from the container by their parameter types.
        single { CommunicateHandler(get(), get()) }
    }
}
