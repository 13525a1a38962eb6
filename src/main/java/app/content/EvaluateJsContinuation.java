/*
 * Suspend lambda that runs a JavaScript string in the active web content. Each invoke makes a copy
 * bound to the string through create and runs it at once. If Multi2 has an active content view
 * model, evaluation is launched in that view model's own scope, so it is not tied to this
 * coroutine and this body returns without waiting for it.
 */
package app.content;

import app.content.viewmodel.EvaluateJavaScriptCoroutineKt;
import app.content.viewmodel.WebViewViewModel;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata( c = "welbemex.kurogo.content.Multi2$init$6", f = "Multi2.kt", l = {}, m = "invokeSuspend" )
public final class EvaluateJsContinuation extends SuspendLambda implements Function2<Object, Object, Object>
{
    // The script, set by create and cast to String in invokeSuspend.
    public Object js;
    public final Multi2 viewModel;

    public EvaluateJsContinuation( Multi2 viewModel, Continuation<? super EvaluateJsContinuation> continuation )
    {
        super( 2, (Continuation) continuation );
        this.viewModel = viewModel;

    }

    public final Continuation<Unit> create( Object js, Continuation<?> continuation )
    {
        EvaluateJsContinuation evalJs = new EvaluateJsContinuation( this.viewModel, (Continuation<? super EvaluateJsContinuation>) continuation );
        evalJs.js = js;
        return (Continuation<Unit>) (Continuation) evalJs;
    }

    public final Object invokeSuspend( Object obj )
    {
        ResultKt.throwOnFailure( obj );

        String js = (String) this.js;
        WebViewViewModel viewModel;
        // Without an active content view model the script is dropped.
        if( ( viewModel = this.viewModel.getActiveContentViewModel() ) != null )
        {
            Intrinsics.checkNotNullParameter( js, "js" );

            // The script is checked for null only here, just before evaluation is launched.
            BuildersKt.launch( viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) ( scope, cont ) -> EvaluateJavaScriptCoroutineKt.evaluateJavaScript( viewModel, js, (Continuation) cont ) );
        }

        return Unit.INSTANCE;
    }

    public Object invoke( Object obj, Object obj1 )
    {
        return ((EvaluateJsContinuation) (Object) create( (String) obj, (Continuation<?>) obj1) ).invokeSuspend( Unit.INSTANCE );
    }
}
