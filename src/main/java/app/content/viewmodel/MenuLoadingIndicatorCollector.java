package app.content.viewmodel;

import android.view.View;

import app.adapter.ItemAdapter;
import app.databinding.NavigationMenuBinding;

import java.util.List;

@s4.e_2(c = "welbemex.kurogo.content.viewmodel.NavigationMenuViewModelBinder$bind$2", f = "NavigationMenuViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class MenuLoadingIndicatorCollector extends s4.g_2 implements z4.p_2 {
    public final NavigationMenuBinding binding;
    public final ItemAdapter adapter;
    public Object value;

    public MenuLoadingIndicatorCollector(
            NavigationMenuBinding binding,
            ItemAdapter adapter,
            q4.e_2<? super MenuLoadingIndicatorCollector> completion
    ) {
        super(2, (q4.e_2) completion);
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public final q4.e_2<m4.m_2> create(Object value, q4.e_2<?> completion) {
        final MenuLoadingIndicatorCollector menuLoadingIndicatorCollector =
                new MenuLoadingIndicatorCollector(
                        this.binding,
                        this.adapter,
                        (q4.e_2) completion
                );
        menuLoadingIndicatorCollector.value = value;
        return (q4.e_2<m4.m_2>) (q4.e_2) menuLoadingIndicatorCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        m4.i_2.b(result);
        List items = (List) this.value;
        final View indicator = binding.navigationMenuLoadingIndicator;
        A4.m_2.d(
                indicator,
                "navigationMenuLoadingIndicator"
        );
        // The loading indicator is shown only while the list is empty (0 VISIBLE, 8 GONE), so an
        // empty menu looks like loading.
        indicator.setVisibility((items.isEmpty() ? 0 : 8));
        this.adapter.setItems(items);
        return m4.m_2.a;
    }

    @Override
    public final Object m(Object items, Object completion) {
        return ((MenuLoadingIndicatorCollector) (Object) this.create((List) items, (q4.e_2) completion)).invokeSuspend(m4.m_2.a);
    }
}
