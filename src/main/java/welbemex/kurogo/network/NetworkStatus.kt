/*
 * Models connectivity as Unknown, Connected or Disconnected, and turns ConnectivityManager
 * callbacks into a flow that first sends the current state and then each change.
 */
package welbemex.kurogo.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Whether the device can reach the network; Unknown until the first answer. */
sealed class NetworkStatus {
    data object Unknown : NetworkStatus()
    data object Connected : NetworkStatus()
    data object Disconnected : NetworkStatus()
}

/** The device's network status, starting with the current one, while collected. */
fun Context.networkStatusUpdates(): Flow<NetworkStatus> = callbackFlow {
    val manager = getSystemService(ConnectivityManager::class.java)
    // Without a ConnectivityManager the flow sends Unknown once and stays open until the collector
    // cancels.
    if (manager == null) {
        trySend(NetworkStatus.Unknown)
        awaitClose { }
        return@callbackFlow
    }
    // Only the active network is checked for the internet capability.
    val connected = { manager.getNetworkCapabilities(manager.activeNetwork)
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true }
    trySend(if (connected()) NetworkStatus.Connected else NetworkStatus.Disconnected)
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            trySend(NetworkStatus.Connected)
        }

        // Losing one network can leave another one active, e.g. Wi-Fi lost while mobile data is
        // up, so the state is checked again rather than set to Disconnected.
        override fun onLost(network: Network) {
            trySend(if (connected()) NetworkStatus.Connected else NetworkStatus.Disconnected)
        }
    }
    val request = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()
    manager.registerNetworkCallback(request, callback)
    // distinctUntilChanged drops repeats, such as the onAvailable that follows an initial
    // Connected.
    awaitClose { manager.unregisterNetworkCallback(callback) }
}.distinctUntilChanged()
