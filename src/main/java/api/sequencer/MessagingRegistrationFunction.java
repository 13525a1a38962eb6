package api.sequencer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.function.BiFunction;
import app.intent.DispatchFunction;
import core.ResultUtils;
import core.Unit;
import coroutine.context.Continuation;
import suspending.DebugMetadata;
import suspending.SuspendLambda;

/**
 * Suspend lambda that stores a registration response in preferences.
 */
@DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer$_messagingRegistration$3", f = "ApiSequencer.kt", l = {}, m = "invokeSuspend")
public final class MessagingRegistrationFunction  extends SuspendLambda implements BiFunction {

  public Object response;
  public final ApiSequencer  sequencer;

  public MessagingRegistrationFunction(ApiSequencer sequencer, @Nullable Continuation<? super MessagingRegistrationFunction> completion ){
      super (2, (Continuation) completion);
      this.sequencer = sequencer;
    }

  @Override
  @NonNull public Continuation<Unit> create (@Nullable  Object param, @NonNull Continuation<?> completion) {
    // The argument is kept in response, since invokeSuspend receives only the resume result.
    MessagingRegistrationFunction copy = new  MessagingRegistrationFunction
      ( sequencer, (Continuation) completion);
    copy.response = param;
      Continuation<Unit> cc = (Continuation<Unit>) (Continuation) copy;
      return cc;
  }

  @Override
  public Object combine (@NonNull Object value, @NonNull Object completion)
      { return ((MessagingRegistrationFunction) (Object) create((MessagingRegistration) value, (Continuation) completion)).invokeSuspend( Unit.INSTANCE);    }

    @Nullable
    @Override
  public Object invokeSuspend(@NonNull Object  p1) {
    // Rethrows if resumed with a failure before anything is stored.
    ResultUtils.throwOnFailure(p1);
      p1 =  this.response;

      final MessagingRegistration response = (MessagingRegistration) p1;
      // Saved under the key "messagingRegistrationResponseJson"; the call returns Unit once put is
      // invoked.
      sequencer.getPreferences().put( "messagingRegistrationResponseJson", response, new DispatchFunction(1)) ;
       return Unit.INSTANCE;

  }
}
