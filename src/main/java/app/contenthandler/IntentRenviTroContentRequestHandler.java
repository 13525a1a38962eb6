/*
 * Handles requests whose renviTro is an intent by parsing the request's external URL as an intent:
 * URI and starting an activity with it. If no activity matches, an ExternalIntentHandler built
 * from the intent, context and URI is invoked instead. Parse or launch failures are only logged,
 * and handleContentRequest reports Handled in every case.
 */
package app.contenthandler;

import kotlin.text.StringsKt;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import app.content.ContentRequest;
import app.intent.ExternalIntentHandler;
import app.requesthandler.ContentRequestHandler;

import timber.log.Timber;
import app.requestresult.ContentRequestResult;

public final class IntentRenviTroContentRequestHandler implements ContentRequestHandler {

    /**
     * Always the application context, because the constructor unwraps whatever context it is
     * given.
     */
    public final Context context;

    static {
        StringsKt.take("IntentRenviTroContentRequestHandler", 23);
    }

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        boolean canHandle = contentRequest.renviTro.isIntent();
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    private void launchIntentUri(String intentUri) {
        final Context ctx = this.context;
        Timber.d("open Intent URL " + intentUri);
        try {
            // URI_INTENT_SCHEME parses intent: style URIs; a malformed string throws
            // URISyntaxException, which the outer catch logs.
            Intent intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
            // Adding BROWSABLE and clearing the component and selector make the intent resolve
            // through its action, data and categories rather than through an explicit target named
            // inside the URI.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // Built before the launch so the ActivityNotFoundException branch can fall back with
            // the same intent, context and URI.
            ExternalIntentHandler externalIntentHandler = new ExternalIntentHandler(intent, ctx, intentUri);

            try {
                // NEW_TASK is required because the intent is started from the application context,
                // which is not an Activity; without it startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ctx.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No activity can take the intent; let the fallback handler deal with it
                externalIntentHandler.invoke();
            }

        } catch (Exception e) {
            // Any other failure, including one thrown by the fallback handler, is logged and
            // swallowed, so the caller still receives Handled.
            Timber.d("Exception opening intent URL: " + e.toString());
        }
    }

    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest request) {
        Timber.d("handleContentRequest: " + request);
        launchIntentUri(request.renviTro.getExternalUrl());
        return ContentRequestResult.Handled.INSTANCE;
    }

    public IntentRenviTroContentRequestHandler(Context context) {
        // Storing the application context keeps this handler from holding a reference to whatever
        // Activity was passed in.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
    }
}
