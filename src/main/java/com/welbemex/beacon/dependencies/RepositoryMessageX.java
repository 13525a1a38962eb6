/*
 * Bound two-argument function that fetches a message's image. With a GlideHolder as receiver, it
 * runs an ImageFetchCoroutine for the content's image URL inside coroutineScope.
 */
package com.welbemex.beacon.dependencies;

import com.welbemex.beacon.common.message.Message;
import com.welbemex.beacon.repository.GlideHolder;
import com.welbemex.beacon.repository.ImageFetchCoroutine;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RepositoryMessageX extends FunctionReferenceImpl implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Message message = (Message) obj;
        Continuation continuation = (Continuation) obj2;
        GlideHolder glideHolder = (GlideHolder) this.receiver;
        String str = message.content.imageUrl;
        // A message without an image URL yields null at once without suspending; otherwise
        // coroutineScope finishes only when the fetch and its children complete.
        return str == null ? null : CoroutineScopeKt.coroutineScope(new ImageFetchCoroutine(glideHolder, str), continuation);
    }

    public RepositoryMessageX(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
