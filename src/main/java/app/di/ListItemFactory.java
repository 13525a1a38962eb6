/*
 * Koin factory lambda that ModuleDefinitions registers as a Factory definition for ItemAdapter in
 * the root scope, so each resolution calls invoke and gets a new adapter. The coroutine scope and
 * items come from the caller's parameters, and the binder factory from the Koin scope.
 */
package app.di;

import app.adapter.ItemAdapter;
import app.content.viewbinding.BinderFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import java.util.Collection;

/**
 * Factory for ItemAdapter: the caller passes a CoroutineScope at parameter 0 and a Collection at
 * parameter 1, and the BinderFactory comes from the scope.
 */
public final class ListItemFactory implements Function2<Scope, ParametersHolder, ItemAdapter> {
    @Override
    public final ItemAdapter invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(params, "<destruct>");
        // elementAt looks up by position and expected class, so a caller that passes the items
        // first or leaves out a parameter fails here.
        CoroutineScope taskScope = params.elementAt(0, Reflection.getOrCreateKotlinClass(CoroutineScope.class));
        Collection items = params.elementAt(1, Reflection.getOrCreateKotlinClass(Collection.class));
        // Resolved with no qualifier and no parameters, so a BinderFactory must already be
        // registered without a qualifier in a loaded module.
        BinderFactory binderFactory = scope.get(Reflection.getOrCreateKotlinClass(BinderFactory.class), null, null);
        return new ItemAdapter(taskScope, binderFactory, items);
    }
}
