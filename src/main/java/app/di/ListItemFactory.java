package app.di;

import app.adapter.ItemAdapter;
import app.function.BiFunction;
import async.TaskScope;
import inject.DependencyScope;
import inject.params.Parameters;
import runtime.Checks;
import runtime.Types;
import store.DefaultSettings;

import java.util.Collection;

/**
 * Factory for ItemAdapter: the caller passes a TaskScope at parameter 0 and a Collection at
 * parameter 1, and DefaultSettings comes from the scope.
 */
public final class ListItemFactory implements BiFunction {
    @Override
    public final Object combine(Object t1, Object t2) {
        DependencyScope scope = (DependencyScope) t1;
        Parameters params = (Parameters) t2;
        Checks.parameterNotNull(scope, "$this$factory");
        Checks.parameterNotNull(params, "<destruct>");
        // The parameter order is fixed; swapping the two arguments fails when elementAt checks the
        // type.
        TaskScope taskScope = (TaskScope) params.elementAt(0, Types.classOf(TaskScope.class));
        Collection items = (Collection) params.elementAt(1, Types.classOf(Collection.class));
        return new ItemAdapter(taskScope, (DefaultSettings) scope.resolve(Types.classOf(DefaultSettings.class), null), items);
    }
}
