package app.di;

import android.content.Context;
import android.content.res.Resources;

import app.function.BiFunction;
import app.resources.AndroidResourceProvider;
import inject.DependencyScope;
import inject.error.ContextMissingException;
import inject.params.Parameters;
import runtime.Checks;
import runtime.Types;

/**
 * Builds the AndroidResourceProvider from the Context already registered in the scope.
 */
public final class ResourcesProvider implements BiFunction {
    @Override
    public final Object combine(Object t1, Object t2) {
        try {
            DependencyScope scope = (DependencyScope) t1;
            Parameters params = (Parameters) t2;
            Checks.parameterNotNull(scope, "$this$single");
            Checks.parameterNotNull(params, "it");
            Context context;
            // Any failure to resolve the Context turns into ContextMissingException, whose message
            // points at the missing androidContext() setup.
            try {
                context = (Context) scope.resolve(Types.classOf(Context.class), null);
            } catch (Exception unused) {
                throw new ContextMissingException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.");
            }
            Resources resources = context.getResources();
            Checks.valueNotNull(resources, "getResources(...)");
            return new AndroidResourceProvider(resources);
        } catch (Throwable thrown) {
            // Throwables are rethrown unchanged and unwrapped, because combine declares no checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
