/*
 * Exposes the factory's static createBiometricAuthenticationChallengeUi as a four-argument
 * function object. handle passes the text, both callbacks and the continuation straight through,
 * with the stored receiver serving as the factory instance. Whatever the factory method returns is
 * handed back unchanged.
 */
package app.contenthandler;

import app.reflect.FunctionBase;
import app.function.Function4;
import app.function.RowMapper;
import app.core.Unit;
import app.coroutines.Continuation;
import login.LoginSession;

public final class BiometricChallengeUiAdapter extends FunctionBase implements Function4<String, RowMapper<? super String, ? extends Unit>, RowMapper<? super String, ? extends Unit>, Continuation<? super LoginSession>, Object> {
    /**
     * All six values go unchanged to FunctionBase. The receiver given here is the object that
     * handle later casts to the factory type.
     */
    public BiometricChallengeUiAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object handle(String text, RowMapper<? super String, ? extends Unit> firstCallback, RowMapper<? super String, ? extends Unit> secondCallback, Continuation<? super LoginSession> continuation) {
        // receiver must be a RenviTroContentRequestHandlerDefaultFactory or this cast throws.
        return RenviTroContentRequestHandlerDefaultFactory.createBiometricAuthenticationChallengeUi((RenviTroContentRequestHandlerDefaultFactory) this.receiver, text, firstCallback, secondCallback, continuation);
    }
}
