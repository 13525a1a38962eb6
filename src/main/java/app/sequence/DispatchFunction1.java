/*
 * Packs four unrelated one-argument functions into one RowMapper class, picking the body by kind
 * on every invoke and casting target to the type that body needs. Kind 0 yields a Supplier's
 * value, kind 1 looks up a regex match group, kind 2 turns a site JSON entry into a Site, and any
 * other kind tests a binding against a dialog's current one.
 */
package app.sequence;

import app.pipeline.ContentRequestPipelineBinding;

import com.fasterxml.jackson.databind.JsonNode;

import app.function.RowMapper;
import app.function.Supplier;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.modal.ContentDialogFragment;

import app.sites.Site;
import app.sites.SiteGroup;

import kotlin.text.MatchGroupCollection;
import kotlin.text.StringsKt;

import json.JsonHelper;

// Function object whose behaviour is chosen by [kind]; [target] holds the captured value.
public final class DispatchFunction1 implements RowMapper {

    /**
     * Its runtime type must fit kind: Supplier for 0, MatchGroupCollection for 1, a List of
     * SiteGroup for 2, ContentDialogFragment otherwise; a mismatch fails with ClassCastException
     * inside invoke.
     */
    public final Object target;
    public final int kind;

    public DispatchFunction1(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(final Object arg) {
        switch (this.kind) {
            case 0:
                // The argument must be non-null but is otherwise ignored.
                Intrinsics.checkNotNullParameter(arg, "it");
                return ((Supplier) this.target).supply();

            case 1:
                return ((MatchGroupCollection) this.target).get((Integer) arg);

            case 2:
                final List sites = (List) this.target;
                final Map.Entry entry = (Map.Entry) arg;
                Intrinsics.checkNotNull(entry);
                final String siteId = (String) entry.getKey();
                final JsonNode data = (JsonNode) entry.getValue();
                Intrinsics.checkNotNull(data);
                final String sitegroup = JsonHelper.stringValue("sitegroup", data);
                // Trimmed so that a value such as " news " still matches a group with id "news";
                // when the JSON has no sitegroup the id stays null, and since areEqual treats two
                // nulls as equal, a group whose id is null would then match.
                final String sitegroupId = sitegroup != null ? StringsKt.trim(sitegroup).toString() : null;
                Object selectedSitegroup;
                Iterator it = sites.iterator();
                // Linear search that keeps the first group with an equal id, or null when none
                // matches.
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (Intrinsics.areEqual(((SiteGroup) next).id, sitegroupId)) {
                            selectedSitegroup = next;
                            break;
                        }
                    } else {
                        selectedSitegroup = null;
                        break;
                    }
                }
                Intrinsics.checkNotNull(siteId);
                return new Site(
                        siteId,
                        JsonHelper.stringValue("title", data),
                        (SiteGroup) selectedSitegroup,
                        JsonHelper.stringValue("rootURL", data),
                        JsonHelper.stringValue("homeURL", data)
                );

            // Returns a Boolean, true when the argument equals the fragment's current binding.
            default:
                return Intrinsics.areEqual(
                        (ContentRequestPipelineBinding) arg,
                        ((ContentDialogFragment) this.target).currentBinding()
                );
        }
    }
}
