/*
 * Observer callback selected by kind. Kind 0 rebuilds the menu list when the tabs theme changes.
 * Any other kind swaps a single child view into a container, which a Function0 held in source
 * supplies at call time.
 */
package app.content.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import api.sequencer.MenuFooter;
import api.sequencer.MenuSearchInput;

import app.theme.Theme;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class NavigationViewUpdater implements Function1 {

    public NavigationViewUpdater(int kind, Object liveData, Object source) {
        this.kind = kind;
        this.target = liveData;
        this.source = source;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                final MutableLiveData liveData = (MediatorLiveData) target;
                final NavigationMenuViewModel source = (NavigationMenuViewModel) this.source;
                // The emitted theme is used directly, while items, sections and footer come from
                // the view model's current values.
                List sectionsLiveData = (List) source.itemsLiveData.getValue();
                final List list = sectionsLiveData;
                liveData.setValue(source.buildMenuItems(
                        (Theme) value,
                        (MenuSearchInput) source.sectionsLiveData.getValue(),
                        list,
                        (MenuFooter) source.footersLiveData.getValue()
                ));
                break;
            default:
                // The container is fetched on every call; if it is absent now (null), the call
                // changes nothing.
                final ViewGroup viewGroup = (ViewGroup) ((Function0) this.source).invoke();
                final View view = (View) value;
                Object dependencies = target;
                dependencies.getClass();
                if (viewGroup != null) {
                    // Old children are always removed first. A null view leaves the container
                    // empty and GONE (8); a non-null view is added and the container becomes
                    // VISIBLE (0).
                    viewGroup.removeAllViews();
                    if (view != null) {
                        viewGroup.addView(view);
                        viewGroup.setVisibility(0);
                    } else {
                        viewGroup.setVisibility(8);
                    }
                }
        }
        return Unit.INSTANCE;
    }

    public final Object target;
    public final Object source;
    public final int kind;
}
