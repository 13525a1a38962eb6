package com.welbemex.beacon.dependencies

import com.welbemex.beacon.common.message.Message

/**
 * The current time in epoch seconds (BeaconDependencies::getCurrentTimestampSeconds).
 */
typealias TimestampProvider = () -> Long

/**
 * Whether the app's activity is in the foreground (BeaconDependencies::isActivityInForeground).
 */
typealias TrackingIntervalProvider = () -> Boolean

/**
 * Hands triggered messages on to be shown (BeaconDependencies::handleMessages).
 */
typealias FilterMessages = (Collection<Message>) -> Unit
