package app.content;

import app.content.stack.RequestStore;
import app.content.viewmodel.ContentStackViewModel;
import app.coroutines.CoroutineBuilders;
import app.download.web.DownloadFacade;
import app.pipeline.ContentRequestPipelineBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Deferred starter: calling it launches the web request coroutine with the captured collaborators.
 */
public final class ContentInitializerStarter implements Function0 {
    public final ContentStackViewModel $contentRequestFacade;
    public final ContentRequest $contentRequest;
    public final Function0 $contentRequestSupplier;
    public final DownloadFacade $downloadFacade;
    public final Function2 $javaScriptHandlerPostProcessor;
    public final ContentRequestPipelineBinding $requestPreprocessor;
    public final RequestStore $requestStore;
    public final Function1 $responseHandler;
    public final ContentFetcher contentFetcher;

    public ContentInitializerStarter(ContentFetcher contentFetcher, ContentStackViewModel contentStackViewModel, DownloadFacade downloadFacade, RequestStore requestStore, ContentRequestPipelineBinding contentRequestPipelineBinding, ContentRequest contentRequest, Function1 function1, Function2 function2, Function0 function0) {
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
    public final Object invoke() {
        ContentStackViewModel contentStackViewModel = this.$contentRequestFacade;
        Function2 function2 = this.$javaScriptHandlerPostProcessor;
        Function1 function1 = this.$responseHandler;
        ContentFetcher contentFetcher = this.contentFetcher;
        // Launched in the fetcher's scope, so cancelling that scope cancels the request; invoke
        // returns at once.
        CoroutineBuilders.launch$default(contentFetcher.coroutineScope, null, null, new WebRequestCoroutine(contentStackViewModel, contentFetcher, this.$downloadFacade, this.$requestStore, this.$requestPreprocessor, this.$contentRequest, function1, function2, this.$contentRequestSupplier, null), 3);
        return Unit.INSTANCE;
    }
}
