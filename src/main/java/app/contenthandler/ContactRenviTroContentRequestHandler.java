/*
 * Handles requests whose renviTro is of contact type by opening the request's URL through
 * IntentLauncher with the stored context. Once openUrl returns, the request is reported as
 * Handled; whether any app actually showed the URL has no effect on the result.
 */
package app.contenthandler;

import kotlin.text.StringsKt;

import android.content.Context;

import app.content.ContentRequest;
import app.intent.IntentLauncher;
import app.requesthandler.ContentRequestHandler;

import timber.log.Timber;
import app.requestresult.ContentRequestResult;

public final class ContactRenviTroContentRequestHandler implements ContentRequestHandler {

    public final Context context;

    static {
        StringsKt.take("ContactRenviTroContentRequestHandler", 23);
    }

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        // The choice rests only on isContactType; no other field of the request is consulted.
        boolean canHandle = contentRequest.renviTro.isContactType();
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest request) {
        Timber.d("handleContentRequest: " + request);
        String contactUrl = request.renviTro.getUrl();
        // Runs synchronously before the result is returned, so an exception thrown here propagates
        // instead of yielding Handled.
        IntentLauncher.openUrl(context, contactUrl);
        return ContentRequestResult.Handled.INSTANCE;
    }

    public ContactRenviTroContentRequestHandler(Context context) {
        this.context = context;
    }
}
