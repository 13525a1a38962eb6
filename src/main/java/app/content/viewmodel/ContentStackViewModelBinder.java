/*
 * Binds a content layout to a ContentStackViewModel by launching one coroutine,
 * ContentViewModelBinderBind, in the caller's scope with the view model, this binder and the
 * binding. Two BinderFactory lookups are held as lazy values that are resolved through Koin on
 * first access.
 */
package app.content.viewmodel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Lazy;

import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModel;

import androidx.viewbinding.ViewBinding;
import kotlinx.coroutines.CoroutineScope;
import app.content.viewbinding.BinderFactory;
import app.content.viewbinding.ViewBinder;
import app.databinding.ContentViewModelBinding;

public final class ContentStackViewModelBinder implements ViewBinder {
    public final Lazy<BinderFactory> navigatorLazy;
    public final Lazy<BinderFactory> stateLazy;

    public ContentStackViewModelBinder() {
        // Looks the navigator up in the component's own scope, or else in the global root scope.
        final class NavigatorLookup extends Lambda implements Function0 {
            public NavigatorLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ContentStackViewModelBinder owner = ContentStackViewModelBinder.this;
                // The lookup takes the default BinderFactory definition, with no qualifier and no
                // parameters, from whichever scope is chosen.
                return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(BinderFactory.class), null, null);
            }
        }
        this.navigatorLazy = LazyKt.lazy(new NavigatorLookup());
        // Performs the same lookup as NavigatorLookup for a second lazy value; each lazy runs its
        // lookup at most once and caches the result.
        final class StateLookup extends Lambda implements Function0 {
            public StateLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ContentStackViewModelBinder owner = ContentStackViewModelBinder.this;
                return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(BinderFactory.class), null, null);
            }
        }
        this.stateLazy = LazyKt.lazy(new StateLookup());
    }

    @Override
    public final Koin getKoin() {
        // Only works once Koin has been started globally.
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        ContentViewModelBinding binding = (ContentViewModelBinding) viewBinding;
        ContentStackViewModel contentStackViewModel = (ContentStackViewModel) viewModel;
        // The casts above run first, so a wrong type fails with a ClassCastException before these
        // checks.
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(contentStackViewModel, "viewModel");
        // With an empty context, the coroutine inherits the scope's dispatcher and job, so
        // cancelling the scope cancels the binding; default start schedules it at once.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContentViewModelBinderBind(contentStackViewModel, this, binding));
    }
}
