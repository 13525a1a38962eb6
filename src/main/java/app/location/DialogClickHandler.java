/*
 * Dialog button listener with two behaviours chosen by kind. Kind 0 parses the payload string as a
 * route for a locate-site request. Content routes go to the request's errorCallback wrapped in a
 * ContentRequest, and paths matching hello.json or locatesite.json send the matching API request
 * to responseCallback. Anything else, including an unparseable string, is ignored. Any other kind
 * dismisses the dialog and then requests the camera permission for a web-content fragment's
 * callback.
 */
package app.location;

import android.content.DialogInterface;

import api.sequencer.HelloApiRequest;
import api.sequencer.LocateSiteApiRequest;

import app.content.ContentRequest;

import app.di.ListCallbacks;

import app.intent.ObserverState;
import intent.PermissionRequester;

import page.ContentLink;

import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;

import text.StringChecks;

import ui.BaseActivity;

import web.WebContentFragment;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target, payload;

    public DialogClickHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0: {
                LocateSiteRequest locateSiteRequest = (LocateSiteRequest) this.target;
                String str = (String) this.payload;
                ListCallbacks listCallbacks = locateSiteRequest.responseCallback;
                // A null route means the string could not be parsed, and the click is dropped
                // without any callback.
                KurogoRoute route = KurogoRouteParser.parse(str);
                if (route == null) {
                    return;
                }
                // Content routes are checked first, so they never reach the path checks below.
                if (route.isContent()) {
                    locateSiteRequest.errorCallback.invoke(new ContentRequest(route, new ContentLink(str, null, null, 30), null, null, null, 124));
                    return;
                }
                String path = route.getPath();
                boolean isLocateSite = false;
                if (path != null && StringChecks.matches(path, "/kurogo/hello.json")) {
                    // Both API requests here are built with a null argument, whereas
                    // LinkClickListener passes the route's absolute params.
                    listCallbacks.invoke(new HelloApiRequest(null));
                    return;
                }
                String path2 = route.getPath();
                if (path2 != null && StringChecks.matches(path2, "/kurogo/locatesite.json")) {
                    isLocateSite = true;
                }
                if (isLocateSite) {
                    listCallbacks.invoke(new LocateSiteApiRequest(null));
                    return;
                }
                return;
            }
            default: {
                BaseActivity activity = (BaseActivity) this.target;
                ObserverState.Listener listener = (WebContentFragment.CameraPermissionCallback) this.payload;
                // The dialog is dismissed before the permission request, and the fragment's
                // callback receives the permission outcome.
                dialogInterface.dismiss();
                PermissionRequester.request(activity, "android.permission.CAMERA", listener);
                return;
            }
        }
    }
}
