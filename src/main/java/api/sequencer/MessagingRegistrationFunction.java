/*
 * Suspend lambda of arity two that saves a messaging registration response. create clones it with
 * the response captured, and invokeSuspend writes that response as JSON into the sequencer's
 * preferences under a fixed key. combine chains the two, so a plain two-argument call stores the
 * value immediately and returns Unit.
 */
package api.sequencer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.function.BiFunction;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer$_messagingRegistration$3", f = "ApiSequencer.kt", l = {}, m = "invokeSuspend")
public final class MessagingRegistrationFunction  extends SuspendLambda implements BiFunction<Object, Object, Object> {

  public Object response;
  public final ApiSequencer  sequencer;

  public MessagingRegistrationFunction(ApiSequencer sequencer, @Nullable Continuation<? super MessagingRegistrationFunction> completion ){
      super (2, (Continuation) completion);
      this.sequencer = sequencer;
    }

  @Override
  @NonNull public Continuation<Unit> create (@Nullable  Object param, @NonNull Continuation<?> completion) {
    // A fresh instance per call keeps each captured response apart from the instance it was
    // created from.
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
    // Rethrows if p1 holds a failed result. Otherwise p1 is replaced by the captured response,
    // which is what gets stored.
    ResultKt.throwOnFailure(p1);
      p1 =  this.response;

      final MessagingRegistration response = (MessagingRegistration) p1;
      sequencer.getPreferences().putValue( "messagingRegistrationResponseJson", response, MessagingRegistration::toJson) ;
       return Unit.INSTANCE;

  }
}
