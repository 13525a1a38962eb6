package welbemex.kurogo.notifications

import org.koin.dsl.module
import welbemex.kurogo.application.KurogoApplication

/**
 * Registers the push actions the app handles when the DI container starts: a push carrying one of
 * these keys is handed on as the app's push-actions event (the proximity plugin syncs its messages
 * on "update_proximity_messages").
 */
object PushModule {
    @JvmField
    val module = module {
        single(createdAtStart = true) {
            val application = KurogoApplication.instance
            application.actionRegistry.apply {
                register("update_proximity_messages") { action ->
                    application.pushNotificationActionsEvent.post(mapOf(action.key to action.value))
                }
            }
        }
    }
}
