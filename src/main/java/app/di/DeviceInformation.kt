/*
 * Pairs the device id with a logging flag and offers a provider that builds a new pair each time
 * it is invoked.
 */
package app.di

import navigation.NavigationState
import timber.log.Timber

/** The device a login event names: its id at the site, and whether the app logs (a log tree is planted). */
data class DeviceInformation(val device: String?, val isEnabled: Boolean?)

/** The device's information as it is now (LoginWorkflowDependencies.deviceInformation). */
fun interface DeviceInformationProvider {
    operator fun invoke(): DeviceInformation

    companion object {
        /**
         * With no Timber tree planted, treeCount is 0 and isEnabled is false.
         */
        @JvmField
        val CURRENT = DeviceInformationProvider { DeviceInformation(NavigationState.device, Timber.treeCount > 0) }
    }
}
