/*
 * Serves as a Koin definition body: invoke takes the resolving scope and the call's parameters,
 * rejects either when null, and returns a new ApiService without reading anything from them.
 */
package app.di;

import app.api.ApiService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * A single definition that creates the ApiService with no dependencies.
 */
public final class ApiServiceDefinition implements Function2<Scope, ParametersHolder, ApiService> {
    @Override
    public final ApiService invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ApiService();
    }
}
