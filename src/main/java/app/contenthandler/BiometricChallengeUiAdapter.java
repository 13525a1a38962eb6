package app.contenthandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReferenceImpl;
import login.LoginSession;

/**
 * Function reference wrapper forwarding its four arguments to the factory's biometric challenge UI
 * builder, with receiver as the factory instance.
 */
public final class BiometricChallengeUiAdapter extends FunctionReferenceImpl implements Function4<String, Function1<? super String, Unit>, Function1<? super String, Unit>, Continuation<? super LoginSession>, Object> {
    public BiometricChallengeUiAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(String text, Function1<? super String, Unit> firstCallback, Function1<? super String, Unit> secondCallback, Continuation<? super LoginSession> continuation) {
        // receiver must be a RenviTroContentRequestHandlerDefaultFactory or this cast throws.
        return ((RenviTroContentRequestHandlerDefaultFactory) this.receiver).createBiometricAuthenticationChallengeUi(text, firstCallback, secondCallback, continuation);
    }
}
