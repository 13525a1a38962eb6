/*
 * Dialog click listener that parses its stored link as a route. When the route's path ends with
 * hello.json or locatesite.json, it sends the matching API request, built from the route's
 * absolute parameters, to the locate-site request's responseCallback. Unparseable links and other
 * paths are ignored.
 */
package app.location;

import android.content.DialogInterface;

import api.sequencer.HelloApiRequest;
import api.sequencer.LocateSiteApiRequest;

import kotlin.jvm.functions.Function1;

import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;

import kotlin.text.StringsKt;

public final class LinkClickListener implements DialogInterface.OnClickListener {
    public final LocateSiteRequest owner;
    public final String linkKey;

    public LinkClickListener(LocateSiteRequest owner, String linkKey) {
        this.owner = owner;
        this.linkKey = linkKey;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function1 listCallbacks = this.owner.responseCallback;
        String str = this.linkKey;
        KurogoRoute route = KurogoRouteParser.parse(str);
        if (route == null) {
            return;
        }
        String path = route.getPath();
        boolean isLocateSite = false;
        // The match is a case-sensitive suffix test: "/a/kurogo/hello.json" matches, while
        // "/a/kurogo/Hello.json" or a path with a trailing slash does not.
        if (path != null && StringsKt.endsWith(path, "/kurogo/hello.json", false)) {
            listCallbacks.invoke(new HelloApiRequest(route.getAbsoluteParams()));
            return;
        }
        String path2 = route.getPath();
        if (path2 != null && StringsKt.endsWith(path2, "/kurogo/locatesite.json", false)) {
            isLocateSite = true;
        }
        if (isLocateSite) {
            listCallbacks.invoke(new LocateSiteApiRequest(route.getAbsoluteParams()));
        }
    }
}
