package dialogs;

import A4.m_2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fragments.CloseMode;
import fragments.DialogCloser;

import g0.i_2;
import g0.j_2;

import java.util.Iterator;
import java.util.List;

import app.resources.IdResources;
import app.resources.LayoutResources;
import app.resources.StyleResourceIds;

public final class ObscureScreenFragment extends i_2 {
    public static final FragmentFinder finder = new FragmentFinder();
    public UnitCallback callback;

    @Override
    public final void Q() {
        // Closing goes through DialogCloser with the obscure-screen mode, not the user-action one.
        DialogCloser.close(this, CloseMode.ObscureScreen.INSTANCE);
    }

    @Override
    public final void s(Context context) {
        super.s(context);
        UnitCallback unitCallback = this.callback;
        // The callback runs on attach, only if one was set beforehand.
        if (unitCallback != null) {
            unitCallback.b();
        }
    }

    @Override
    public final void t(Bundle bundle) {
        super.t(bundle);
        U(StyleResourceIds.obscure_screen_dialog);
    }

    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutResources.splash, viewGroup, false);
        View viewById = inflate.findViewById(IdResources.splashBusyBox);
        if (viewById != null) {
            // 8 is View.GONE, so the busy indicator takes no space in the splash layout.
            viewById.setVisibility(8);
        }
        return inflate;
    }

    public static final class FragmentFinder {
        // Looks up the fragment tagged "obscure_screen_dialog" in the activity's fragment manager.
        public static ObscureScreenFragment findObscureScreen(i.g_2 activity) {
            List<j_2> fragments = activity.getSupportFragmentManager().c.f();
            Object obj = null;
            Iterator iterator = ((Iterable) fragments).iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    // Matches on the fragment tag; the first fragment with that tag wins even if
                    // it is another type.
                    if (m_2.a(((j_2) next).y, "obscure_screen_dialog")) {
                        obj = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            // A tagged fragment of another type gives null, the same as no match.
            if (obj instanceof ObscureScreenFragment) {
                return (ObscureScreenFragment) obj;
            }
            return null;
        }
    }
}
