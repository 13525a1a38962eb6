/*
 * Wraps a bound function reference so a request can go through it: request casts the bound
 * receiver to OkHttpClient and passes it, with the request, to communicateGetRequest.
 */
package app.di

import app.communicate.AuthorizedRequest
import app.communicate.communicateGetRequest
import kotlin.jvm.internal.FunctionReferenceImpl
import okhttp3.OkHttpClient

/**
 * The bound reference client::communicateGetRequest (built in ComponentProvider kind 1) that the
 * message centre's device requests go through.
 */
class ContentBridgeFactory(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {

    /**
     * The receiver given to the constructor must be an OkHttpClient; anything else throws
     * ClassCastException at the first request.
     */
    suspend fun request(request: AuthorizedRequest): Result<String> =
        communicateGetRequest(boundReceiver as OkHttpClient, request)
}
