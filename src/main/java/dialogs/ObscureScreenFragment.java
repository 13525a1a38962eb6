/*
 * Shows the splash layout, with its busy indicator hidden, as a dialog fragment. Its optional
 * callback runs as soon as the fragment attaches to an activity. dismiss goes through DialogCloser
 * with the obscure-screen close mode instead of the default dismissal. FragmentFinder finds an
 * existing instance by its fragment tag, so callers can reach one already showing.
 */
package dialogs;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fragments.CloseMode;
import fragments.DialogCloser;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.List;

import app.resources.IdResources;
import app.resources.LayoutResources;
import app.resources.StyleResourceIds;

public final class ObscureScreenFragment extends DialogFragment {
    public static final FragmentFinder finder = new FragmentFinder();
    /**
     * Has to be set before the fragment attaches to take effect, because onAttach is the only
     * place in this class that reads it.
     */
    public UnitCallback callback;

    @Override
    public final void dismiss() {
        DialogCloser.close(this, CloseMode.ObscureScreen.INSTANCE);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        UnitCallback unitCallback = this.callback;
        if (unitCallback != null) {
            unitCallback.invoke();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NORMAL, StyleResourceIds.obscure_screen_dialog);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutResources.splash, viewGroup, false);
        View viewById = inflate.findViewById(IdResources.splashBusyBox);
        if (viewById != null) {
            // 8 is View.GONE, so the busy box is hidden and takes no space.
            viewById.setVisibility(8);
        }
        return inflate;
    }

    public static final class FragmentFinder {
        // Looks up the fragment tagged "obscure_screen_dialog" in the activity's fragment manager.
        public static ObscureScreenFragment findObscureScreen(AppCompatActivity activity) {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            Object obj = null;
            Iterator iterator = ((Iterable) fragments).iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    // The first fragment with the tag wins; areEqual also copes with fragments
                    // that have no tag.
                    if (Intrinsics.areEqual(((Fragment) next).getTag(), "obscure_screen_dialog")) {
                        obj = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            // No match, or a tagged fragment of another type, gives null.
            if (obj instanceof ObscureScreenFragment) {
                return (ObscureScreenFragment) obj;
            }
            return null;
        }
    }
}
