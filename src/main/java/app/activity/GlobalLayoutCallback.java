/*
 * Turns each global layout pass of a view into a coroutine launched in the producer scope that
 * runs a SoftKeyboardVisibilityListener block for that view; ResultTask kind 0 removes this
 * listener again.
 */
package app.activity;

import channels.ProducerScope;
import coroutines.CoroutineBuilders;

import android.view.View;
import android.view.ViewTreeObserver;

public final class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProducerScope scope;
    public final View view;

    public GlobalLayoutCallback(ProducerScope producerScope, View view) {
        this.scope = producerScope;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        ProducerScope scope = this.scope;
        CoroutineBuilders.launch$default(scope, null, null, new SoftKeyboardVisibilityListener(scope, this.view, null), 3);
    }
}
