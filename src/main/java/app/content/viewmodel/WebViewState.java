/*
 * View model that holds four state flows for a WebView screen (title, URL, error and loading),
 * each starting at null until something writes to it.
 */
package app.content.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class WebViewState extends ViewModel {
   public final MutableStateFlow errorFlow;
   public final MutableStateFlow loadingFlow;
   public final MutableStateFlow titleFlow;
   public final MutableStateFlow urlFlow;

   public WebViewState() {
      // All four start null, so readers must handle the unset value before the first update
      // arrives.
      this.titleFlow = StateFlowKt.MutableStateFlow((Object)null);
      this.urlFlow = StateFlowKt.MutableStateFlow((Object)null);
      this.errorFlow = StateFlowKt.MutableStateFlow((Object)null);
      this.loadingFlow = StateFlowKt.MutableStateFlow((Object)null);
   }
}
