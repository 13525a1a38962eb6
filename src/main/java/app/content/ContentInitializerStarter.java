/*
 * Acts as a no-argument callback that launches a WebRequestCoroutine in the fetcher's coroutine
 * scope each time it is invoked. It hands that coroutine every dependency captured in the
 * constructor: the stack view model, the fetcher, the response, the request store, the pipeline
 * binding, the request and the three function callbacks. No mutable state is held, so repeated
 * invocations start independent coroutines with the same inputs.
 */
package app.content;

import content.stack.RequestContent;
import app.content.viewmodel.ContentStackViewModel;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Response;
import app.pipeline.ContentRequestPipelineBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentInitializerStarter implements Function0<Unit> {
    public final ContentStackViewModel $contentRequestFacade;
    public final ContentRequest $contentRequest;
    public final Function0 $contentRequestSupplier;
    public final Response $downloadFacade;
    public final Function2 $javaScriptHandlerPostProcessor;
    public final ContentRequestPipelineBinding $requestPreprocessor;
    public final RequestContent $requestStore;
    public final Function1 $responseHandler;
    public final ContentFetcher contentFetcher;

    /**
     * Each argument is stored as passed with no null checks here.
     */
    public ContentInitializerStarter(ContentFetcher contentFetcher, ContentStackViewModel contentStackViewModel, Response downloadFacade, RequestContent requestStore, ContentRequestPipelineBinding contentRequestPipelineBinding, ContentRequest contentRequest, Function1 function1, Function2 function2, Function0 function0) {
        this.contentFetcher = contentFetcher;
        this.$contentRequestFacade = contentStackViewModel;
        this.$downloadFacade = downloadFacade;
        this.$requestStore = requestStore;
        this.$requestPreprocessor = contentRequestPipelineBinding;
        this.$contentRequest = contentRequest;
        this.$responseHandler = function1;
        this.$javaScriptHandlerPostProcessor = function2;
        this.$contentRequestSupplier = function0;
    }

    @Override
    public final Unit invoke() {
        ContentStackViewModel contentStackViewModel = this.$contentRequestFacade;
        Function2 function2 = this.$javaScriptHandlerPostProcessor;
        Function1 function1 = this.$responseHandler;
        ContentFetcher contentFetcher = this.contentFetcher;
        // launch returns immediately, so invoke returns Unit before the request has run. A failure
        // inside the launched coroutine goes to the fetcher's scope, not to the caller of invoke.
        BuildersKt.launch(contentFetcher.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WebRequestCoroutine(contentStackViewModel, contentFetcher, this.$downloadFacade, this.$requestStore, this.$requestPreprocessor, this.$contentRequest, function1, function2, this.$contentRequestSupplier, null));
        return Unit.INSTANCE;
    }
}
