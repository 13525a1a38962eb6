/*
 * Single-method contract for the component that turns messages into notifications.
 */
package com.welbemex.beacon.messageui

import com.welbemex.beacon.common.message.Message

/**
 * Shows a message as a notification; returns whether it was shown (or scheduled to be).
 */
interface NotificationDisplay {
    fun showNotification(message: Message): Boolean
}
