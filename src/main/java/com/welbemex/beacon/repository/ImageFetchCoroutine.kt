package com.welbemex.beacon.repository

import android.graphics.Bitmap
import com.bumptech.glide.RequestManager
import kotlinx.coroutines.CoroutineScope
import logging.Channel
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until Glide delivers a bitmap; resumes with null if starting the request throws, after
 * logging the error.
 */
suspend fun fetchImage(scope: CoroutineScope, source: GlideHolder, imageUrl: String): Bitmap? =
    suspendCancellableCoroutine { continuation ->
        try {
            (source.glideRequests.value as RequestManager).asDrawable().load(imageUrl).into(ImageTargetCallback(continuation))
        } catch (e: Throwable) {
            Channel.logError(e, scope, "Error downloading image")
            continuation.resume(null)
        }
    }

/**
 * The image fetch as a block run with its own scope (see RepositoryMessageX).
 */
class ImageFetchCoroutine(private val source: GlideHolder, private val imageUrl: String) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? = fetchImage(scope, source, imageUrl)
}

/**
 * The message's image, or null when it has none (the image loader of MessageNotifier).
 */
suspend fun GlideHolder.downloadImage(message: com.welbemex.beacon.common.message.Message): Bitmap? {
    val imageUrl = message.content.imageUrl ?: return null
    return kotlinx.coroutines.coroutineScope { fetchImage(this, this@downloadImage, imageUrl) }
}
