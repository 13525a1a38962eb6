/*
 * OkHttp callback that discards every outcome.
 */
package callbacks

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * A response callback for requests whose answer nobody reads: the response is closed and
 * failures are dropped.
 */
class StackRouteResolver(private val kind: Int) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // Closing the unread body releases the connection back to OkHttp.
        response.close()
    }

    override fun onFailure(call: Call, e: IOException) {
    }
}
