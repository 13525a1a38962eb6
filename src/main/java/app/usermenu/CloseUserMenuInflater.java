/*
 * Inflates the close-menu row layout and wraps its root, which must be a TextView, in a
 * ClosePresenterBinding. INSTANCE is the shared function of layout inflater, parent and attach
 * flag, used wherever an inflater of that shape is expected.
 */
package app.usermenu;

import app.databinding.ClosePresenterBinding;
import app.resources.LayoutResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CloseUserMenuInflater extends FunctionReferenceImpl implements Function3 {
    public static final CloseUserMenuInflater INSTANCE = new CloseUserMenuInflater(3, ClosePresenterBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lmodolabs/kurogo/databinding/CloseUserMenuViewModelBinding;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater)p0;
        ViewGroup parent = (ViewGroup)p1;
        boolean attachToParent = (Boolean)p2;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflated with attachToParent false so the layout's own root view is returned rather than
        // the parent; it is added to the parent afterwards only on request.
        View root = inflater.inflate(LayoutResources.close_user_menu_view_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout's root is not a TextView.
        return new ClosePresenterBinding((TextView) root);
    }

    public CloseUserMenuInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
