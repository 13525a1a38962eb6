package app.content.viewmodel;

import app.web.WebResourceError;

@s4.e_2(
  c = "welbemex.kurogo.content.viewmodel.WebViewViewModel$1$1$1",
  f = "WebViewViewModel.kt",
  l = {},
  m = "invokeSuspend"
)
public final class WebViewViewModelCollector extends s4.g_2 implements z4.p_2 {
  public final WebResourceError error;
  public final WebViewViewModel viewModel;

  public WebViewViewModelCollector(WebResourceError error, WebViewViewModel viewModel,
      q4.e_2<? super WebViewViewModelCollector> continuation) {
    super(2, (q4.e_2) continuation);
    this.error = error;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    m4.i_2.b(result);
    WebResourceError loadError = (WebResourceError) error;
    // Loading is cleared only when an error is present; a null error leaves the loading state as
    // it was.
    if (loadError != null) {
      viewModel.loadingLiveData.k(Boolean.FALSE);
    }

    return m4.m_2.a;
  }

  @Override
  public final q4.e_2<m4.m_2> create(Object value, q4.e_2<?> continuation) {
    WebViewViewModelCollector result = new WebViewViewModelCollector((WebResourceError)error, viewModel, (q4.e_2) continuation);
    return (q4.e_2<m4.m_2>) (q4.e_2) result;
  }

  @Override
  public final Object m(Object scope, Object continuation) {
    return ((WebViewViewModelCollector) (Object) create((K4.D_2) scope, (q4.e_2) continuation)).invokeSuspend(m4.m_2.a);
  }
}
