package app.content.viewmodel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import app.content.ContentRequest;
import app.entry.EntryPointDependenciesImpl;
import app.pipeline.ContentRequestPipelineBinding;
import app.url.ContentUrl;

/**
 * Dispatches on kind: 0 processes a content request, 1 starts a download for a URL, and any other
 * value shows the menu for a content URL.
 */
public final class ViewModelCallback implements Function1 {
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
        Intrinsics.checkNotNullParameter(it, "it");
        return pipeline.processor.process(it);
      }
      case 1: {
        WebViewViewModel viewModel = (WebViewViewModel) target;
        String url = (String) o;
        Intrinsics.checkNotNullParameter(url, "url");
        // The download runs in the view model's own scope, so the call returns at once without
        // waiting for it.
        BuildersKt.launch(viewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestDownloadCoroutine(viewModel, url, null));
        return Unit.INSTANCE;
      }
      default: {
        EntryPointDependenciesImpl dependencies = (EntryPointDependenciesImpl) target;
        ContentUrl it = (ContentUrl) o;
        Intrinsics.checkNotNullParameter(it, "it");
        dependencies.showMenu(it);
        return Unit.INSTANCE;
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
