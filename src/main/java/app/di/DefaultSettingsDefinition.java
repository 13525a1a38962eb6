package app.di;

import app.function.BiFunction;
import inject.DependencyScope;
import inject.params.Parameters;
import runtime.Checks;
import runtime.LambdaBase;
import store.DefaultSettings;

/**
 * A single definition that creates a new DefaultSettings with no dependencies.
 */
public final class DefaultSettingsDefinition extends LambdaBase implements BiFunction {
    @Override
    public final Object combine(Object t1, Object t2) {
        DependencyScope single = (DependencyScope) t1;
        Parameters it = (Parameters) t2;
        Checks.parameterNotNull(single, "$this$single");
        // Null checks only; the parameters are not used.
        Checks.parameterNotNull(it, "it");
        return new DefaultSettings();
    }

    public DefaultSettingsDefinition(int arity) {
        super(arity);
    }
}
