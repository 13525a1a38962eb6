/*
 * Registered as a MediatorLiveData source observer, it combines each new section list with the
 * current selectedIndex to set the target.
 */
package app.content.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Mediator callback run when the tabbed content's section list changes (kind 1): it publishes the
 * section at the selected index, the first one when none is selected. (NavigationListUpdater's
 * kind 1 does the same; that class waits on the navigation menu's types for its kind 0.)
 */
public final class MediatorSourceCallback implements Function1<Object, Unit> {
    public final MediatorLiveData<Object> target;
    public final TabbedContentViewModel source;
    public final int kind;

    public MediatorSourceCallback(MediatorLiveData target, TabbedContentViewModel source, int kind) {
        this.target = target;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object object) {
        // The argument must be a List; anything else throws ClassCastException.
        List sections = (List) object;
        Integer index = this.source.selectedIndex.getValue();
        // For sections [a, b, c], index 1 gives b and index 5 gives null through getOrNull. With
        // no index it gives a, or null for an empty list.
        this.target.setValue(CollectionsKt.getOrNull(sections, index != null ? index.intValue() : 0));
        return Unit.INSTANCE;
    }
}
