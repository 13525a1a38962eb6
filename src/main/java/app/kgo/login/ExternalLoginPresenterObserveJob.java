/*
 * A suspend callback that runs for each activity result reaching the presenter's filtered flow,
 * and ends the current external login by clearing ExternalLoginPresenter.loginInProgress. create
 * makes a fresh instance bound to the same presenter for each emission. invoke runs that instance
 * at once, and invokeSuspend does the work without suspending.
 */
package app.kgo.login;

import app.activity.ActivityResultData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.content.requesthandler.renvitro.login.ExternalLoginContentPresenter$3", f = "ExternalLoginContentPresenter.kt", l = {}, m = "invokeSuspend")
public final class ExternalLoginPresenterObserveJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExternalLoginPresenter presenter;

    public ExternalLoginPresenterObserveJob(ExternalLoginPresenter presenter, Continuation<? super ExternalLoginPresenterObserveJob> continuation) {
        super(2, (Continuation) continuation);
        this.presenter = presenter;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ExternalLoginPresenterObserveJob(this.presenter, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object activityResultData, Object continuation) {
        // The emitted value is cast to ActivityResultData, which throws ClassCastException for any
        // other type. Only the arrival of a value matters, not its contents.
        return ((ExternalLoginPresenterObserveJob) (Object) create((ActivityResultData) activityResultData, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // throwOnFailure rethrows only when a failure is passed in as the resume value. With the
        // Unit passed by invoke it returns normally, and the flag is cleared.
        ResultKt.throwOnFailure($result);
        this.presenter.loginInProgress = false;
        return Unit.INSTANCE;
    }
}
