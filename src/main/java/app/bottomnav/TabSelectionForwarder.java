/*
 * Bound function reference whose receiver is a TabResetViewModel; each TabSelectedEvent it
 * receives becomes a ResetTab carrying the event's position.
 */
package app.bottomnav;

import app.tabs.TabSelectedEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class TabSelectionForwarder extends FunctionReference implements Function1 {
    public TabSelectionForwarder(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        TabSelectedEvent tabSelectedEvent = (TabSelectedEvent) obj;
        TabResetViewModel tabResetViewModel = (TabResetViewModel) this.receiver;
        Intrinsics.checkNotNullParameter(tabSelectedEvent, "p0");
        tabResetViewModel.getClass();
        // postValue may be called from any thread; if several posts arrive before the main thread
        // runs, observers see only the last.
        tabResetViewModel.tabResets.postValue(new ResetTab(tabSelectedEvent.getPosition()));
        return Unit.INSTANCE;
    }
}
