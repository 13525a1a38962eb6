/*
 * Resumption state for AppLinkHandler.getMessagingTabIndex: on resume it stores the value in
 * result, sets a flag bit in label and calls that method again with itself. savedState holds an
 * ApiSequencerState across suspension points.
 */
package app.content;

import api.sequencer.ApiSequencerState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata( c = "welbemex.kurogo.content.AppLinkHandler", f = "AppLinkHandler.kt", l = {66, 71, 75}, m = "getMessagingTabIndex" )
public final class MessagingTabIndexContinuation extends ContinuationImpl
{
    public ApiSequencerState savedState;
    public Object result;
    public int label;
    // The handler whose method is re-entered on each resume.
    public final AppLinkHandler handler;

    public MessagingTabIndexContinuation( AppLinkHandler appLinkHandler, ContinuationImpl completion )
    {
        super( completion );
        this.handler = appLinkHandler;
    }

    public final Object invokeSuspend( Object obj )
    {
        this.result = obj;
        this.label |= 0x80000000;

        return this.handler.getMessagingTabIndex( this );
    }
}
