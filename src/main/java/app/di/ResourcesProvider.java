/*
 * Koin single-definition lambda that resolves the Android Context from the scope and wraps its
 * Resources in an AndroidResourceProvider. A Context lookup failure is turned into Koin's
 * MissingAndroidContextException, which tells the app to register the context with
 * androidContext(). Anything thrown afterwards leaves unchanged through the outer catch.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

import app.function.BiFunction;
import app.resources.AndroidResourceProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ResourcesProvider implements Function2<Scope, ParametersHolder, AndroidResourceProvider> {
    @Override
    public final AndroidResourceProvider invoke(Scope scope, ParametersHolder params) {
        try {
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(params, "it");
            Context context;
            try {
                // Any exception from the lookup, whatever its type, is replaced by the
                // missing-context error, so the original cause is not kept.
                context = scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            } catch (Exception unused) {
                throw new MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.");
            }
            Resources resources = context.getResources();
            // Fails if getResources() returns null, naming the call in the message.
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            return new AndroidResourceProvider(resources);
        } catch (Throwable thrown) {
            // Throwables are rethrown unchanged and unwrapped, because invoke declares no checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it cannot fail. The RuntimeException return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
