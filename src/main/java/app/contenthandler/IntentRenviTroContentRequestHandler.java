package app.contenthandler;

import app.registry.Registry;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import app.content.ContentRequest;
import app.intent.ExternalIntentHandler;
import app.handler.ContentRequestHandler;

import app.trace.RequestTrace;
import app.log.LogHolder;
import app.result.HandleResult;

public final class IntentRenviTroContentRequestHandler implements ContentRequestHandler {

    public final Context context;

    static {
        Registry.register(23, "IntentRenviTroContentRequestHandler");
    }

    @Override
    public final boolean canHandle(ContentRequest contentRequest) {
        boolean canHandle = contentRequest.renviTro.isIntentUrl();
        LogHolder.log.debug("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    private void launchIntentUri(String intentUri) {
        final Context ctx = this.context;
        LogHolder.log.debug("open Intent URL " + intentUri);
        try {
            // URI_INTENT_SCHEME parses the intent: form, and any parse failure is caught below and
            // only logged, while handle still reports Handled.
            Intent intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
            // Adding BROWSABLE and clearing component and selector limit the launch to activities
            // that accept browsable intents, rather than one named inside the URI.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            ExternalIntentHandler externalIntentHandler = new ExternalIntentHandler(intent, ctx, intentUri);

            try {
                // NEW_TASK is required because the stored context is the application context, not
                // an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ctx.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No activity can take the intent; let the fallback handler deal with it
                externalIntentHandler.handleFailure();
            }

        } catch (Exception e) {
            LogHolder.log.debug("Exception opening intent URL: " + e.toString());
        }
    }

    @Override
    public final HandleResult handle(ContentRequest request) {
        RequestTrace.trace(this, request);
        launchIntentUri(request.renviTro.getIntentUrl());
        return HandleResult.Handled.INSTANCE;
    }

    public IntentRenviTroContentRequestHandler(Context context) {
        // Keeping the application context avoids holding an activity past its lifetime.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
    }
}
