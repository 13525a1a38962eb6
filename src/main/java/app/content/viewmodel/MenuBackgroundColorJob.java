package app.content.viewmodel;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import app.databinding.NavigationMenuBinding;
import app.resources.ColorResources;
import app.theme.NavigationTheme;

@s4.e_2(c = "welbemex.kurogo.content.viewmodel.NavigationMenuViewModelBinder$bind$1", f = "NavigationMenuViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class MenuBackgroundColorJob extends s4.g_2 implements z4.p_2 {
    public Object value;
    public final NavigationMenuBinding binding;

    public MenuBackgroundColorJob(NavigationMenuBinding binding, q4.e_2<? super MenuBackgroundColorJob> completion) {
        super(2, (q4.e_2) completion);
        this.binding = binding;
    }

    @Override
    public final q4.e_2<m4.m_2> create(Object value, q4.e_2<?> completion) {
        MenuBackgroundColorJob job = new MenuBackgroundColorJob(binding, (q4.e_2) completion);
        job.value = value;
        return (q4.e_2<m4.m_2>) (q4.e_2) job;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        m4.i_2.b(object);
        NavigationTheme themes = (NavigationTheme) this.value;
        View container = binding.menuContainer;
        int color;
        // A null theme falls back to the default menu background color from resources.
        if (themes != null) {
            color = themes.backgroundColor;
        } else {
            Resources resources = container.getResources();
            int defaultNavmenuBackgroundColor = ColorResources.defaultNavmenuBackgroundColor;
            ThreadLocal<TypedValue> typedValueCache = I.g_2.a;
            color = resources.getColor(defaultNavmenuBackgroundColor, null);
        }
        container.setBackgroundColor(color);
        return m4.m_2.a;
    }

    @Override
    public final Object m(Object value, Object completion) {
        // Each value gets a fresh job instance carrying that value, then runs it at once.
        return ((MenuBackgroundColorJob) (Object) create((NavigationTheme) value, (q4.e_2) completion)).invokeSuspend(m4.m_2.a);
    }
}
