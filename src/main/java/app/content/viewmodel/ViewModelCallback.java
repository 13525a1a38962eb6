package app.content.viewmodel;

import app.content.ContentRequest;
import app.entry.EntryPointDependenciesImpl;
import app.pipeline.ContentRequestPipelineBinding;
import app.url.ContentUrl;

/**
 * Dispatches on kind: 0 processes a content request, 1 starts a download for a URL, and any other
 * value shows the menu for a content URL.
 */
public final class ViewModelCallback implements z4.l_2 {
  public final int kind;
  public final Object target;

  public ViewModelCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke(Object o) {
    switch (kind) {
      case 0: {
        ContentRequestPipelineBinding pipeline = (ContentRequestPipelineBinding) target;
        ContentRequest it = (ContentRequest) o;
        A4.m_2.e(it, "it");
        return pipeline.processor.process(it);
      }
      case 1: {
        WebViewViewModel viewModel = (WebViewViewModel) target;
        String url = (String) o;
        A4.m_2.e(url, "url");
        // The download runs in the view model's own scope, so the call returns at once without
        // waiting for it.
        K4.b0_2.b(viewModel.coroutineScope, null, null, new RequestDownloadCoroutine(viewModel, url, null), 3);
        return m4.m_2.a;
      }
      default: {
        EntryPointDependenciesImpl dependencies = (EntryPointDependenciesImpl) target;
        ContentUrl it = (ContentUrl) o;
        A4.m_2.e(it, "it");
        dependencies.showMenu(it);
        return m4.m_2.a;
      }
    }
  }

  /** Processes the content request. */
  public ViewModelCallback(ViewModelDependencies dependencies, ContentRequestPipelineBinding target) {
    // This constructor always selects kind 0 and ignores dependencies.
    this.kind = 0;
    this.target = target;
  }
}
