/*
 * Turns one location fix into the bridge answer. It asks the requester for a high-accuracy
 * location and takes the first result the flow emits. A success answers with the coordinates; an
 * error from the requester becomes an app error. An unset requester throws
 * UninitializedPropertyAccessException when execute reads it.
 */
package content.requesthandler.kgobridge.action

import android.app.Activity
import app.location.Accuracy
import app.location.LocationRequestConfig
import app.location.LocationRequester
import app.location.LocationResult
import bridge.JavaScriptBridge
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import renvitro.KurogoRoute

/** "geolocation": the device's next location fix ("lat", "lon", "accuracy"). */
class GeolocationAction(renviTro: KurogoRoute, activity: Activity, bridgeInfo: JavaScriptBridge) :
    KgoBridgeAction(renviTro, activity, bridgeInfo) {
    /** Set by the bridge handler before [execute]. */
    lateinit var locationRequester: LocationRequester

    override suspend fun execute() {
        // first() suspends until the requester emits and then stops collecting, so later fixes are
        // ignored; a flow that completes without emitting makes first() throw
        // NoSuchElementException.
        when (val result = locationRequester.configureLocation(LocationRequestConfig(Accuracy.High, 0f)).first()) {
            is LocationResult.Success -> respond(JSONObject().put("lat", result.location.latitude)
                .put("lon", result.location.longitude).put("accuracy", result.location.accuracy.toDouble()))
            is LocationResult.Error -> when (result.error) {
                // the app's location errors (254 location off, 253 timeout), with their texts
                is app.location.LocationError.ServiceDisabledError, is app.location.LocationError.EnableServiceError -> fail(app.error.LocationError.fromCode(254))
                is app.location.LocationError.TimeoutError -> fail(app.error.LocationError.fromCode(253))
                else -> fail(403, result.error.toString())
            }
        }
    }
}
