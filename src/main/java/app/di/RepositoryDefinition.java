package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import store.SettingsRepository;

/**
 * A single definition that creates a SettingsRepository with no dependencies.
 */
public final class RepositoryDefinition extends Lambda<SettingsRepository> implements Function2<Scope, ParametersHolder, SettingsRepository> {
    @Override
    public final SettingsRepository invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        // Null checks only; the parameters are not used.
        Intrinsics.checkNotNullParameter(it, "it");
        return new SettingsRepository();
    }

    public RepositoryDefinition(int arity) {
        super(arity);
    }
}
