/*
 * Runs as a Kotlin Function0 that opens something outside the app. If the stored intent names a
 * non-empty package, it opens a market details link for that package. Otherwise it opens the
 * stored url through the system app chooser. Both paths start activities from the stored context
 * and return Unit.INSTANCE.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function0;
import app.function.Supplier;
import app.resources.StringResources;

import kotlin.Unit;
import logging.Logger;

public final class ExternalIntentHandler implements Function0<Unit> {
    public final Intent intent;
    public final Context context;
    public final String url;

    public ExternalIntentHandler(Intent intent, Context context, String url) {
        this.intent = intent;
        this.context = context;
        this.url = url;
    }

    @Override
    public final Unit invoke() {
        String packageName = intent.getPackage();
        if (packageName != null) {
            if (!packageName.isEmpty()) {
                String url = "market://details?id=".concat(packageName);
                Uri uri = Uri.parse(url);
                Uri normalizedUri = uri.normalizeScheme();

                String message = "Opening Play Store: " + normalizedUri.toString();
                Object[] args = new Object[0];
                Logger.instance.debug(message, args);

                Intent playStoreIntent = new Intent("android.intent.action.VIEW", normalizedUri);
                context.startActivity(playStoreIntent);

                return Unit.INSTANCE;
            }
        }

        // An empty or null package also ends up here. The chooser makes the user pick an app even
        // when a default handler exists. The local intent shadows the field.
        Uri parsed = Uri.parse(url);
        if (parsed != null) {
            Uri normalized = parsed.normalizeScheme();

            String dialogTitle = context.getResources().getString(StringResources.dialog_choose_application);
            Intent intent = new Intent("android.intent.action.VIEW", normalized);
            Intent chooser = Intent.createChooser(intent, dialogTitle);

            String message = "starting new activity: " + normalized.getPath();
            Object[] args = new Object[0];
            Logger.instance.debug(message, args);

            context.startActivity(chooser);
        }

        return Unit.INSTANCE;
    }
}
