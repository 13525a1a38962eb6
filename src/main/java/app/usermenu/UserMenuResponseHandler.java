/*
 * No-argument task chosen by kind. Kind 0 takes a user menu API response and an optional styled
 * menu section, and hands a UserMenuShowJob built from them to a call with the component's
 * coroutine scope. Any other kind binds a RequestFlow into the pipeline of the view model
 * dependencies with a LocationResultHandler and returns the resulting ContentState. The
 * constructor's argument order differs from the field roles, with kind third.
 */
package app.usermenu;

import api.sequencer.MenuFooter;
import app.api.StyledMenuOrRef;
import api.sequencer.UserMenuApiResponse;

import app.flow.RequestFlow;
import app.location.LocationResultHandler;
import app.state.ContentState;

import java.util.List;

import app.content.viewmodel.WebViewViewModel;
import app.content.viewmodel.ViewModelDependencies;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UserMenuResponseHandler implements Function0 {
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;

    public UserMenuResponseHandler(Object first, Object second, int kind, Object third) {
        this.kind = kind;

        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MenuFooter footer = null;
                StyledMenuOrRef menuSection = (StyledMenuOrRef)this.first;
                UserMenuComponent componentImpl = (UserMenuComponent)this.second;
                UserMenuApiResponse userMenuApiResponse = (UserMenuApiResponse)this.third;
                // The footer is taken only when the section exists and has no links; no section,
                // or a section with any link, leaves footer null. For example, a section with
                // heading H and an empty links list gives footer H, while the same section with
                // one link gives null.
                if (menuSection != null) {
                    if (((List) menuSection.links).isEmpty()) {
                    } else {
                        menuSection = null;
                    }

                    if (menuSection == null) {
                    } else {
                        footer = menuSection.heading;
                    }
                }

                // The response is checked only after the footer is worked out, so a null response
                // throws here before the job is created.
                Intrinsics.checkNotNullParameter(userMenuApiResponse, "userMenuApiResponse");
                K4.b0_2.b(componentImpl.coroutineScope, null, null, new UserMenuShowJob(componentImpl, footer, userMenuApiResponse, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                ViewModelDependencies dependencies = (ViewModelDependencies)this.first;
                RequestFlow requestFlow = (RequestFlow)this.second;
                WebViewViewModel webViewViewModel = (WebViewViewModel)this.third;
                // The result of bind is cast to ContentState, so a pipeline returning another type
                // throws ClassCastException.
                ContentState state = (ContentState) dependencies.pipeline.bind(requestFlow, new LocationResultHandler(webViewViewModel, 2));
                return state;
            }
        }
    }
}
