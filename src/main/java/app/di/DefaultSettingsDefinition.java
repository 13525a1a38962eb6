package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import store.DefaultSettings;

/**
 * A single definition that creates a new DefaultSettings with no dependencies.
 */
public final class DefaultSettingsDefinition extends Lambda<DefaultSettings> implements Function2<Scope, ParametersHolder, DefaultSettings> {
    @Override
    public final DefaultSettings invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        // Null checks only; the parameters are not used.
        Intrinsics.checkNotNullParameter(it, "it");
        return new DefaultSettings();
    }

    public DefaultSettingsDefinition(int arity) {
        super(arity);
    }
}
