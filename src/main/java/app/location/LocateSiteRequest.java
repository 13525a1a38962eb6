package app.location;

import androidx.appcompat.app.AlertDialog;


import app.di.ActivityGetter2;
import app.di.ContentPresenterShow;
import app.di.ListCallbacks;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.StateFlow;
public final class LocateSiteRequest {
    public final ActivityGetter2 resultCallback;
    public final ContentPresenterShow errorCallback;
    public final ListCallbacks responseCallback;
    public AlertDialog dialog;

    public LocateSiteRequest(StateFlow locateSiteApiResponse, ActivityGetter2 resultCallback, ContentPresenterShow errorCallback, ListCallbacks responseCallback) {
        Intrinsics.checkNotNullParameter(locateSiteApiResponse, "locateSiteApiResponse");
        this.resultCallback = resultCallback;
        this.errorCallback = errorCallback;
        this.responseCallback = responseCallback;
        // Starts collecting the response flow in the application scope, so it outlives any single
        // screen.
        ApiSequencer block = new ApiSequencer(locateSiteApiResponse, this, null);
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
