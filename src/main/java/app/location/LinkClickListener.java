package app.location;

import android.content.DialogInterface;

import api.sequencer.HelloApiRequest;
import api.sequencer.LocateSiteApiRequest;

import app.di.ListCallbacks;

import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;

import text.StringChecks;

public final class LinkClickListener implements DialogInterface.OnClickListener {
    public final LocateSiteRequest owner;
    public final String linkKey;

    public LinkClickListener(LocateSiteRequest owner, String linkKey) {
        this.owner = owner;
        this.linkKey = linkKey;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ListCallbacks listCallbacks = this.owner.responseCallback;
        String str = this.linkKey;
        KurogoRoute route = KurogoRouteParser.parse(str);
        if (route == null) {
            return;
        }
        String path = route.getPath();
        boolean isLocateSite = false;
        if (path != null && StringChecks.matches(path, "/kurogo/hello.json")) {
            listCallbacks.invoke(new HelloApiRequest(route.getUrl()));
            return;
        }
        String path2 = route.getPath();
        if (path2 != null && StringChecks.matches(path2, "/kurogo/locatesite.json")) {
            isLocateSite = true;
        }
        if (isLocateSite) {
            listCallbacks.invoke(new LocateSiteApiRequest(route.getUrl()));
        }
    }
}
