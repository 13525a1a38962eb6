/*
 * Dialog button handler for location prompts, chosen by kind: kind 0 starts the settings request
 * for an EnableLocationServiceRequester in a coroutine and passes its result back, and any other
 * kind closes the dialog and refuses a web page's geolocation request.
 */
package app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object callback;
    public final Object origin;
    /**
     * Fields are reused by kind: for kind 0, target is a CoroutineScope, callback the requester
     * and origin a Continuation; otherwise, target is the activity, callback the geolocation
     * callback and origin the origin string.
     */
    public final int kind;

    public PermissionDialogListener(Object target, Object callback, int kind, Object origin) {

        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            // Kind 0 opens the location settings for the requester in the target scope, then resumes
            // the suspended continuation.
            case 0:  EnableLocationServiceRequester requester = (EnableLocationServiceRequester) callback;
                     Continuation<Unit> waiting = (Continuation<Unit>) origin;
                     BuildersKt.launch((CoroutineScope) target, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                             (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> {
                                 Object result = requester.requestEnableLocationServiceInSettings(waiting);
                                 // A result returned at once is handed to the waiting continuation
                                 // here; when the call suspends instead, it has been given the
                                 // waiting continuation and nothing is resumed in this block.
                                 if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                                     waiting.resumeWith(result);
                                 }
                                 return Unit.INSTANCE;
                             });
                     break;
            default: Activity activity = (AppCompatActivity) target;
                     GeolocationPermissions.Callback geoCallback = (GeolocationPermissions.Callback) callback;
                     String geoOrigin = (String) origin;
                     dialogInterface.dismiss();
                     if (!activity.isFinishing()) {
                         // The refusal is not retained, so the page can ask again later; a
                         // finishing activity gets no answer at all.
                         geoCallback.invoke(geoOrigin, false, false);
                     }
        }
    }
}
