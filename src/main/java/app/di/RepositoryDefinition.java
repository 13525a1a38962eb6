/*
 * Koin definition lambda that makes a new SettingsRepository each time it is invoked. It checks
 * that the resolving scope and parameter holder are non-null and otherwise ignores them.
 */
package app.di;

import app.function.BiFunction;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import store.SettingsRepository;

public final class RepositoryDefinition extends Lambda implements Function2 {
    @Override
    public final Object invoke(Object t1, Object t2) {
        Scope single = (Scope) t1;
        ParametersHolder it = (ParametersHolder) t2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SettingsRepository();
    }

    /**
     * Arity goes to Kotlin's Lambda base class.
     */
    public RepositoryDefinition(int arity) {
        super(arity);
    }
}
