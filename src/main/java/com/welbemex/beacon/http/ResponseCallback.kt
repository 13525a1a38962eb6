/*
 * Turns an HTTP callback into one resume of a suspended caller's continuation, so the caller gets
 * a ResponseBase. A read or network failure gives ErrorResponse with code 0. A non-success status
 * gives ErrorResponse with that status and its reason phrase. A successful body is parsed into a
 * MessagesResponseWrapper.
 */
package com.welbemex.beacon.http

import com.fasterxml.jackson.databind.node.ArrayNode
import com.welbemex.beacon.common.http.ResponseBase
import com.welbemex.beacon.common.http.ErrorResponse
import com.welbemex.beacon.common.http.MessageResponseDataItem
import com.welbemex.beacon.common.http.MessagesResponse
import com.welbemex.beacon.common.http.MessagesResponseWrapper
import json.JsonHelper
import logging.Channel
import okhttp3.Callback
import okhttp3.Call
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResponseCallback(
    private val continuation: Continuation<ResponseBase>
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        val body = try {
            response.body!!.string()
        } catch (e: IOException) {
            // A body that breaks off while read is a network failure too.
            return onFailure(call, e)
        }
        val responseCode = response.code
        Channel.debug(this, "response code: $responseCode, body: $body")
        if (response.isSuccessful) {
            val result = try {
                // The body's data field must be a JSON array. Each element is serialised again and
                // parsed as a MessageResponseDataItem. A missing field, a non-array value or a bad
                // item throws here, and the error is kept in the result.
                MessagesResponse((JsonHelper.parse(body)["data"] as ArrayNode).map { jsonNode ->
                    MessageResponseDataItem.DataItemCompanion.parse(jsonNode.toString())
                }, null)
            } catch (ex: Throwable) {
                MessagesResponse(emptyList(), ex)
            }
            val error = result.error
            continuation.resume(
                if (error != null) {
                    // Parse errors carry code 0, so a 200 response with a malformed body still
                    // resumes as ErrorResponse(0, message).
                    ErrorResponse(0, error.message)
                } else {
                    MessagesResponseWrapper(result)
                }
            )
        } else {
            // For example, a 404 resumes with ErrorResponse(404, "Not Found") when the server
            // sends that reason phrase.
            continuation.resume(ErrorResponse(responseCode, response.message))
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        Channel.error(e, this, "Request failure")
        continuation.resume(ErrorResponse(0, e.message))
    }
}
