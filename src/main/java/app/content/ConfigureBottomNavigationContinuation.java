/*
 * Holds the resumption state for ContentInitializer.configureBottomNavigation: when resumed, it
 * records the resumed value in result, sets a flag bit in label and calls that method again with
 * itself as the continuation, passing null as the first argument.
 */
package app.content;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata( c = "welbemex.kurogo.content.Modo4ContentInitializer", f = "Modo4ContentInitializer.kt", l = {347, 351}, m = "configureBottomNavigation" )
public final class ConfigureBottomNavigationContinuation extends ContinuationImpl
{
    public Object result;
    public int label;
    // The initializer whose configureBottomNavigation is re-entered on each resumption.
    public final ContentInitializer initializer;

    public ConfigureBottomNavigationContinuation(ContentInitializer contentInitializer, ContinuationImpl completion )
    {
        super(completion);
        this.initializer = contentInitializer;
    }

    public final Object invokeSuspend( Object obj )
    {
        this.result = obj;
        this.label |= 0x80000000;

        return this.initializer.configureBottomNavigation( null, this);
    }
}
