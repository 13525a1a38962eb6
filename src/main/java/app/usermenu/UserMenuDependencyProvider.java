/*
 * Supplier behind UserMenuComponent's lazy service field: when invoked, it resolves SessionService
 * from Koin with no qualifier and no parameters.
 */
package app.usermenu;

import app.binding.SessionService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class UserMenuDependencyProvider extends Lambda implements Function0 {
    public final UserMenuComponent component;

    public UserMenuDependencyProvider(UserMenuComponent componentImpl) {
        super(0);
        component = componentImpl;
    }

    @Override
    public final Object invoke() {
        UserMenuComponent owner = this.component;
        // UserMenuComponent is final and implements only KoinComponent, so the instanceof test
        // fails and the root scope of the global Koin instance is the one used.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope() : owner.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SessionService.class), null, null);
    }
}
