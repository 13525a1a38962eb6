package app.location;

import concurrent.ApplicationScope;
import concurrent.CoroutineBuilders;

import app.di.ActivityGetter2;
import app.di.ContentPresenterShow;
import app.di.ListCallbacks;

import flow.StateFlowSource;

import intrinsics.NullChecks;

public final class LocateSiteRequest {
    public final ActivityGetter2 resultCallback;
    public final ContentPresenterShow errorCallback;
    public final ListCallbacks responseCallback;
    public androidx.appcompat.app.d_2 dialog;

    public LocateSiteRequest(StateFlowSource locateSiteApiResponse, ActivityGetter2 resultCallback, ContentPresenterShow errorCallback, ListCallbacks responseCallback) {
        NullChecks.checkParameter(locateSiteApiResponse, "locateSiteApiResponse");
        this.resultCallback = resultCallback;
        this.errorCallback = errorCallback;
        this.responseCallback = responseCallback;
        // Starts collecting the response flow in the application scope, so it outlives any single
        // screen.
        ApiSequencer block = new ApiSequencer(locateSiteApiResponse, this, null);
        CoroutineBuilders.launch(ApplicationScope.INSTANCE, null, null, block, 3);
    }
}
