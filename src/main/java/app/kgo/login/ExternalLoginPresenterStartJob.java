/*
 * A suspend callback that runs for each login API response the presenter observes. It clears
 * ExternalLoginPresenter.loginInProgress, so the next external login request is no longer
 * deferred. create binds a new instance to the same presenter, and invoke casts the emission to
 * LoginAccount and runs invokeSuspend right away.
 */
package app.kgo.login;

import api.sequencer.LoginAccount;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.content.requesthandler.renvitro.login.ExternalLoginContentPresenter$1", f = "ExternalLoginContentPresenter.kt", l = {}, m = "invokeSuspend")
public final class ExternalLoginPresenterStartJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExternalLoginPresenter presenter;

    public ExternalLoginPresenterStartJob(ExternalLoginPresenter presenter, Continuation<? super ExternalLoginPresenterStartJob> continuation) {
        super(2, (Continuation) continuation);
        this.presenter = presenter;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ExternalLoginPresenterStartJob(this.presenter, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object account, Object continuation) {
        // The cast to LoginAccount fails with ClassCastException if the flow emits another type.
        // The account's fields are never read.
        return ((ExternalLoginPresenterStartJob) (Object) create((LoginAccount) account, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The flag is cleared for every emitted account, whatever its content.
        this.presenter.loginInProgress = false;
        return Unit.INSTANCE;
    }
}
