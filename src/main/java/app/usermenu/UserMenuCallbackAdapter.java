/*
 * One-argument callback whose behavior is picked by kind, with first and second holding the
 * objects that case needs. Kind 0 sends a Destination to a UserMenuComponent's dialog handler and
 * dismisses a PopupWindow. Kind 1 recomputes a navigation menu state from a Boolean into a
 * MediatorLiveData. Any other kind sends a ContentRequest through a web view model's pipeline. The
 * casts in each case throw ClassCastException when the constructor was given objects of other
 * types.
 */
package app.usermenu;

import android.widget.PopupWindow;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;

import app.content.ContentRequest;

import app.pipeline.ContentRequestPipelineBinding;
import app.pipeline.PipelineResult;
import app.pipeline.PipelineStatus;

import app.route.Destination;

import app.content.viewmodel.WebViewViewModel;
import app.content.viewmodel.NavigationMenuViewModel;
import app.content.viewmodel.ViewModelDependencies;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UserMenuCallbackAdapter implements Function1 {

    public final int kind;
    public final Object first;
    public final Object second;

    public UserMenuCallbackAdapter(int kind, Object first, Object second) {
        this.kind = kind;

        this.first = first;
        this.second = second;
    }

    /**
     * Sets kind 2, which falls to the default pipeline case with the view model as first and the
     * pipeline binding as second.
     */
    public UserMenuCallbackAdapter(WebViewViewModel viewModel, ViewModelDependencies dependencies, ContentRequestPipelineBinding p) {
        kind = 2;

        first = viewModel;
        second = p;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                UserMenuComponent vp = (UserMenuComponent) this.first;
                PopupWindow pw = (PopupWindow) this.second;
                Destination destination = (Destination)value;

                // The handler runs before the popup is dismissed, so the destination is delivered
                // while the popup is still showing, and a throw from the handler leaves the popup
                // open.
                vp.dialogHandler.invoke(destination);

                pw.dismiss();

                return Unit.INSTANCE;
            }
            case 1: {
                MutableLiveData r = (MediatorLiveData) this.first;
                NavigationMenuViewModel navigationMenuViewModel = (NavigationMenuViewModel) this.second;
                Boolean boolean_ = (Boolean)value;
                // A null loading value counts as not loading, since only an exact Boolean.TRUE
                // matches.
                boolean loading = Intrinsics.areEqual(navigationMenuViewModel.loadingLiveData.getValue(), Boolean.TRUE);
                // A null emitted value throws here instead of reaching resolveMenuState.
                Intrinsics.checkNotNull(boolean_);

                r.setValue(NavigationMenuViewModel.resolveMenuState(navigationMenuViewModel, loading, boolean_));
                return Unit.INSTANCE;
            }
            default: {
                WebViewViewModel webViewViewModel = (WebViewViewModel) this.first;
                ContentRequestPipelineBinding contentRequestPipelineBinding = (ContentRequestPipelineBinding) this.second;

                ContentRequest contentRequest = (ContentRequest)value;
                Intrinsics.checkNotNullParameter(contentRequest, "it");

                // When the check on the view model's scope returns true, the request goes through
                // the pipeline; otherwise it comes back unprocessed as a Stopped result with the
                // Cancelled status.
                return K4.E_2.d(webViewViewModel.scope)
                        ? contentRequestPipelineBinding.pipeline.process(contentRequest)
                        : new PipelineResult.Stopped(contentRequest, PipelineStatus.Cancelled.INSTANCE);
            }
        }
    }
}
