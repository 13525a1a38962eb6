/*
 * Suspend lambda that sets the toolbar's navigation action and visibility from the depth reported
 * by a content stack. invoke builds a copy via create that shares the same toolbar and stack, then
 * runs it at once. Both state flows are written in one pass without suspending.
 */
package app.content;

import login.DeferredAction;
import content.stack.ContentStack;
import app.toolbar.ActionSource;
import app.toolbar.TitleActionSource;
import app.toolbar.ToolbarViewModel;
import app.toolbar.UnitActionSource;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

@DebugMetadata(c = "welbemex.kurogo.content.Multi2$updateToolbar$2", f = "Multi2.kt", l = {}, m = "invokeSuspend")
public final class UpdateToolbarContinuation extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final ToolbarViewModel toolbar;
    public final ContentStack tab;

    public UpdateToolbarContinuation(ToolbarViewModel toolbar, ContentStack tab, Continuation<? super UpdateToolbarContinuation> continuation )
    {
        super(2, (Continuation) continuation);
        this.toolbar = toolbar;
        this.tab = tab;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation )
    {
        return (Continuation<Unit>) (Continuation) new UpdateToolbarContinuation( this.toolbar, this.tab, (Continuation<? super UpdateToolbarContinuation>) continuation );
    }

    public final Object invokeSuspend(Object obj )
    {
        ResultKt.throwOnFailure( obj );

        ToolbarViewModel toolbar = this.toolbar;
        MutableStateFlow actionFlow = toolbar.navigationActionState;
        ContentStack tab = this.tab;
        // canGoBack holds a number, read through Number.intValue, not a boolean.
        StateFlow canGoBack = tab.getCanGoBack();

        ActionSource upAction;
        // A depth above 1 gives a title action that defers to the stack, and a depth of 0 or 1
        // gives the unit action; e.g. a depth of 3 shows the title action.
        if( ((Number) canGoBack.getValue() ).intValue() > 1 )
        {
            upAction = new TitleActionSource(new DeferredAction(tab, 2));
        }
        else
        {
            upAction = UnitActionSource.instance;
        }

        actionFlow.setValue(upAction);

        // Visible only at depth exactly 1, so depth 0 or depth 2 and above hide the toolbar.
        Boolean isToolbarVisible = ((Number)canGoBack.getValue()).intValue() == 1;

        MutableStateFlow visibility = toolbar.isVisibleState;

        visibility.setValue(isToolbarVisible);

        return Unit.INSTANCE;
    }

    public final Object invoke(Object obj, Object obj1)
    {
        return ((UpdateToolbarContinuation) (Object) create( (CoroutineScope) obj, (Continuation<?>) obj1) ).invokeSuspend( Unit.INSTANCE );
    }
}
