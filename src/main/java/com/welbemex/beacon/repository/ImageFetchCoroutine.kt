package com.welbemex.beacon.repository

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import logging.Channel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until Glide delivers a bitmap; resumes with null if starting the request throws, after
 * logging the error.
 */
suspend fun fetchImage(scope: CoroutineScope, source: GlideHolder, imageUrl: String): Bitmap? =
    suspendCoroutine { continuation ->
        try {
            source.glideRequests.asDrawable().load(imageUrl).into(ImageTargetCallback(continuation))
        } catch (e: Throwable) {
            Channel.logError(e, scope, "Error downloading image")
            continuation.resume(null)
        }
    }
