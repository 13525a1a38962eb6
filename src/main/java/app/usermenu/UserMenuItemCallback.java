/*
 * No-argument callback chosen by kind. Kind 0 closes the menu of a UserMenuSectionViewModel and
 * then hands its MenuLink to that view model's link handler. Any other kind logs a debug line and
 * passes the stored second object to the stored one-argument function.
 */
package app.usermenu;

import api.sequencer.MenuLink;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserMenuItemCallback implements Function0 {

    public final int kind;

    public final Object first;

    public final Object second;

    public UserMenuItemCallback(int kind, Object first, Object second) {
        this.kind = kind;

        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0: {
                UserMenuSectionViewModel userMenuSectionViewModel = (UserMenuSectionViewModel)first;
                MenuLink menuLink = (MenuLink)second;
                // The close callback runs before the link handler, and a throw from it keeps the
                // link from being handled.
                userMenuSectionViewModel.closeCallback.invoke();

                userMenuSectionViewModel.linkHandler.invoke(menuLink);

                return Unit.INSTANCE;
            }
            default: {
                Function1 callback = (Function1)this.first;
                Object fragment = this.second;

                Timber.d("ContentDialogFragment.show() - fragment is now attached");

                callback.invoke(fragment);
                return Unit.INSTANCE;
            }
        }
    }
}
