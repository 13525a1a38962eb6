/*
 * Dialog button handler whose action depends on kind: kind 0 lets a suspended caller continue once
 * the dialog is answered, and any other kind answers a pending JavaScript geolocation request with
 * an error.
 */
package app.activity;

import base.Unit;
import bridge.BridgeError;
import coroutines.Continuation;
import geolocation.GeolocationHandler;
import geolocation.JsCallback;
import geolocation.JsRequestHandler;
import geolocation.JsResult;
import logging.AppLog;

import android.content.DialogInterface;

public final class LocationUnavailableListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object callback;

    public LocationUnavailableListener(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (kind) {
            case 0: EnableLocationServiceRequester requester = (EnableLocationServiceRequester) target;
                    Continuation continuation = (Continuation) callback;
                    // The dialog reference is cleared before resuming, so the resumed code no
                    // longer sees a dialog held by the requester.
                    requester.dialog = null;
                    continuation.resume(Unit.INSTANCE);
                    break;
            default: JsRequestHandler handler = (GeolocationHandler) target;
                     JsCallback jsCallback = (JsCallback) callback;
                     // The reply carries the handler's callbackId so the script side can match it,
                     // together with a null payload and the error.
                     BridgeError error = BridgeError.fromCode(254);
                     AppLog.instance.d("Calling JavaScript callback because location services is unavailable or permission has not been granted");
                     jsCallback.send(new JsResult(handler.callbackId, null, error));
        }
    }
}
