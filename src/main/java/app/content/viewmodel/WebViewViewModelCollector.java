/*
 * Suspend lambda that sets the view model's loadingLiveData to false when a WebResourceError is
 * present. The error and the view model are fixed at construction. create copies them into a fresh
 * instance, and invoke runs that instance immediately, using the CoroutineScope argument only in a
 * cast.
 */
package app.content.viewmodel;

import app.web.WebResourceError;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
  c = "welbemex.kurogo.content.viewmodel.WebViewViewModel$1$1$1",
  f = "WebViewViewModel.kt",
  l = {},
  m = "invokeSuspend"
)
public final class WebViewViewModelCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  public final WebResourceError error;
  public final WebViewViewModel viewModel;

  public WebViewViewModelCollector(WebResourceError error, WebViewViewModel viewModel,
      Continuation<? super WebViewViewModelCollector> continuation) {
    super(2, (Continuation) continuation);
    this.error = error;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    WebResourceError loadError = (WebResourceError) error;
    // A null error leaves loadingLiveData untouched; any non-null error sets it to false.
    if (loadError != null) {
      viewModel.loadingLiveData.setValue(Boolean.FALSE);
    }

    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    // Only the two fields are copied; the value passed to create is not used.
    WebViewViewModelCollector result = new WebViewViewModelCollector((WebResourceError)error, viewModel, (Continuation) continuation);
    return (Continuation<Unit>) (Continuation) result;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((WebViewViewModelCollector) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
