/*
 * Binds one message to its notifier and loads its image through the notifier's loader.
 */
package com.welbemex.beacon.messageui

import android.graphics.Bitmap
import com.welbemex.beacon.common.message.Message

internal class LoadBitmapCoroutine(
    private val notifier: MessageNotifier,
    private val message: Message
) {
    suspend fun load(): Bitmap? = notifier.imageLoader(message)
}
