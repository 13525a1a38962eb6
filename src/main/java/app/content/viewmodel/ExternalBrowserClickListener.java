/*
 * Turns a click on its view into an OPEN_IN_EXTERNAL_BROWSER action emitted on the view model's
 * actions stream.
 */
package app.content.viewmodel;

import android.view.View;

public final class ExternalBrowserClickListener implements View.OnClickListener {
    public final InternalBrowserControlViewModel viewModel;

    public ExternalBrowserClickListener(InternalBrowserControlViewModel internalBrowserControlViewModel) {

        this.viewModel = internalBrowserControlViewModel;
    }

    @Override
    public final void onClick(View view) {
        // tryEmit does not suspend, and its result is ignored here.
        this.viewModel.actions.tryEmit(InternalBrowserControlViewModel.Action.OPEN_IN_EXTERNAL_BROWSER);
    }
}
