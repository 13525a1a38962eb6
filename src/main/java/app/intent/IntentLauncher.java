/*
 * Starts other apps for a URL given as text. openIntentOrChooser tries the string first as an
 * installed package with a launcher entry, then as a URI resolved to browsable activities, and
 * reports whether anything could handle it. openUrl fires a plain VIEW intent and shows a toast
 * when no app can take it.
 */
package app.intent;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.resources.StringResources;

import androidx.appcompat.app.AppCompatActivity;
import logging.Logger;
import kotlin.Unit;

public final class IntentLauncher {
    public static boolean openIntentOrChooser(AppCompatActivity activity, String url) {
        Intent launchIntent;
        PackageManager packageManager = activity.getPackageManager();
        // The url is first read as a package name. When it names an app with a launcher activity,
        // that app starts and true is returned at once.
        Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(url);
        if (launchIntentForPackage != null) {
            activity.startActivity(launchIntentForPackage);
            return true;
        }
        try {
            // parseUri with flags 0 accepts intent: URIs as well as plain ones. Adding
            // CATEGORY_BROWSABLE and clearing component and selector means only browsable
            // activities found by resolution can receive it, not a component named inside the URI.
            // If parsing throws, a VIEW intent for the parsed Uri is used.
            launchIntent = Intent.parseUri(url, 0);
            launchIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            launchIntent.setComponent(null);
            launchIntent.setSelector(null);
        } catch (Exception e) {
            Uri uri = Uri.parse(url);
            launchIntent = new Intent("android.intent.action.VIEW", uri);
        }
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(launchIntent, 0);
        int size = resolveInfos.size();
        boolean hasAppsToHandleUrl = false;
        // With no matching activity, nothing is started and false is returned.
        if (size > 0) {
            hasAppsToHandleUrl = true;
            ResolveInfo preferredActivity = packageManager.resolveActivity(launchIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // The explicit chooser is built only when both lookups find no default activity.
            if (preferredActivity == null && launchIntent.resolveActivity(packageManager) == null) {
                // No default handler: offer every matching activity explicitly
                List<Intent> dumpIntents = new ArrayList<>();
                for (ResolveInfo resolveInfo : resolveInfos) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    Intent intent = new Intent(launchIntent);
                    ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                    intent.setComponent(componentName);
                    intent.setPackage(packageName);
                    dumpIntents.add(intent);
                }
                Intent chooser = new Intent("android.intent.action.CHOOSER");
                // The first explicit intent becomes the chooser's main intent and the rest become
                // its initial intents. With three matches, one goes to EXTRA_INTENT and two to
                // EXTRA_INITIAL_INTENTS. The list is non-empty because size > 0 was checked.
                chooser.putExtra(Intent.EXTRA_INTENT, dumpIntents.remove(0));
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, dumpIntents.toArray(new Parcelable[dumpIntents.size()]));
                activity.startActivity(chooser);
            } else {
                // A default handler exists, so the intent is started directly in a new task with
                // CLEAR_TOP, the same flags openUrl uses.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(launchIntent);
            }
        }
        return hasAppsToHandleUrl;
    }

    public static void openUrl(Context context, String url) {
        String message = "openURL " + url;
        Object[] args = new Object[0];
        Logger.instance.debug(message, args);

        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);

        // Only ActivityNotFoundException is caught. When no app handles the scheme, a toast with
        // unsupported_scheme_error_description is shown.
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return;
        } catch (ActivityNotFoundException e) {
            int stringId = StringResources.unsupported_scheme_error_description;
            String errorMessage = context.getString(stringId);
            DialogUtils.showToast(errorMessage);

            Unit unit = Unit.INSTANCE;
        }
    }
}
