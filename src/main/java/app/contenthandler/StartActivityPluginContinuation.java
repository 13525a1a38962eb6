/*
 * Continuation bound to one PluginRenviTroContentRequestHandler and used by startActivityPlugin.
 * When resumed, it stores the result, marks its label and calls startActivityPlugin again, passing
 * itself as the continuation.
 */
package app.contenthandler;

import app.content.ContentRequest;
import plugin.PluginMenuItem;
import app.continuation.ContinuationImpl;
import app.continuation.DebugMetadata;

@DebugMetadata(c = "welbemex.kurogo.content.requesthandler.renvitro.PluginRenviTroContentRequestHandler", f = "PluginRenviTroContentRequestHandler.kt", l = 63, m = "startActivityPlugin")
public final class StartActivityPluginContinuation extends ContinuationImpl {
    public PluginMenuItem L$0;
    public ContentRequest L$1;
    public Object result;
    public int label;
    public final PluginRenviTroContentRequestHandler this$0;

    /**
     * Keeps the handler instance so invokeSuspend can call back into the same object.
     */
    public StartActivityPluginContinuation(PluginRenviTroContentRequestHandler pluginRenviTroContentRequestHandler, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pluginRenviTroContentRequestHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the low 31 bits stay intact; for example, label 2 becomes
        // Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        // Both the menu item and the request are passed as null, so this call supplies only this
        // object.
        return PluginRenviTroContentRequestHandler.startActivityPlugin(this.this$0, null, null, this);
    }
}
