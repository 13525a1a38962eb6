/*
 * The two login events carry the same referrer, browser and device fields and differ only in their
 * type; isExternal turns the route's own flag into a function.
 */
package app.content

import app.di.DeviceInformation
import renvitro.RenviTro

/**
 * A login the workflow logs (LoginResponseLoader): the page the login was asked from, where its
 * login page ran ("internal" or "external") and the device.
 */
sealed class LoginEvent {
    data class StandardAccountLogin(val referrer: String, val browser: String, val device: DeviceInformation) : LoginEvent()
    data class FastPassLogin(val referrer: String, val browser: String, val device: DeviceInformation) : LoginEvent()
}

/** Whether the login's URL leaves the app (the event's "external" browser). */
internal fun RenviTro.isExternal(): Boolean = isExternal
