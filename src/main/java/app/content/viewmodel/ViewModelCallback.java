/*
 * One callback class serves three roles chosen by kind, casting target to whatever that role
 * expects. Kind 0 sends a ContentRequest through a pipeline's processor and returns its result.
 * Kind 1 starts a download coroutine on a WebViewViewModel's scope. Any other kind forwards the
 * argument to a Function1. A target of the wrong type for its kind fails with ClassCastException
 * inside invoke.
 */
package app.content.viewmodel;

import app.content.ContentRequest;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.pipeline.ContentRequestPipelineBinding;

public final class ViewModelCallback implements ContentNavigator {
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
        // launch returns at once, so invoke returns Unit before requestDownload has run. Failures
        // then surface within the view model's scope, not to this caller.
        BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> RequestDownloadCoroutineKt.requestDownload(viewModel, url, c));
        return Unit.INSTANCE;
      }
      default: {
        Function1 dependencies = (Function1) target;
        Object it = o;
        Intrinsics.checkNotNullParameter(it, "it");
        dependencies.invoke(it);
        return Unit.INSTANCE;
      }
    }
  }

  /** Processes the content request. */
  public ViewModelCallback(Object dependencies, ContentRequestPipelineBinding target) {
    // Always produces the kind 0 variant, which processes content requests through the pipeline.
    this.kind = 0;
    this.target = target;
  }
}
