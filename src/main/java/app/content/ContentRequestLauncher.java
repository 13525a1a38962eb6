/*
 * Starts a download for a content request. launchRequest reads the URL from the request and, when
 * one is present, launches a ContentDownloadFlow in the given scope with this launcher passed in.
 * The constructor rejects null arguments and keeps the application context in place of the one it
 * is given.
 */
package app.content;

import android.content.Context;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.download.DownloadManagerFacade;
import app.download.DownloadResultHandler;
import app.ui.snackbar.SnackbarHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ContentRequestLauncher {
    public final Context context;
    public final DownloadManagerFacade downloadManager;
    public final DownloadResultHandler resultHandler;
    public final CoroutineScope scope;
    public final SnackbarHelper snackbarHelper;

    public ContentRequestLauncher(Context context, CoroutineScope coroutineScope, DownloadManagerFacade downloadManagerFacade, DownloadResultHandler downloadResultHandler, SnackbarHelper snackbarHelper) {
        CoroutineScope coroutineScope2 = coroutineScope;
        DownloadManagerFacade downloadManagerFacade2 = downloadManagerFacade;
        DownloadResultHandler downloadResultHandler2 = downloadResultHandler;
        SnackbarHelper snackbarHelper2 = snackbarHelper;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(coroutineScope2, "coroutineScope");
        Intrinsics.checkNotNullParameter(downloadManagerFacade2, "downloadManagerFacade");
        Intrinsics.checkNotNullParameter(downloadResultHandler2, "downloadResultHandler");
        Intrinsics.checkNotNullParameter(snackbarHelper2, "snackbarHelper");
        this.scope = coroutineScope2;
        this.downloadManager = downloadManagerFacade2;
        this.resultHandler = downloadResultHandler2;
        this.snackbarHelper = snackbarHelper2;
        // The application context lives as long as the process, so the launcher holds no reference
        // to a shorter-lived context such as an activity.
        Context context2 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getApplicationContext(...)");
        this.context = context2;
    }

    /**
     * Returns true once a download coroutine has been started and false when the request has no
     * URL. true does not mean the download succeeded, since the coroutine runs after this method
     * returns.
     */
    public final boolean launchRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        String android = contentRequest.renviTro.getUrl();
        // Only null is rejected; an empty string is not null, so it is still passed on to the
        // download flow.
        if (android == null) {
            return false;
        }
        // The flow receives this launcher, whose public fields give it the context, download
        // manager, result handler and snackbar helper.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContentDownloadFlow(this, android));
        return true;
    }
}
