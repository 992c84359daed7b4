// The network observers NetworkObserver() picks from (same module: the interface is internal).
package coil.network

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/** Always online; used when observing is off or not possible. */
internal object EmptyNetworkObserver : NetworkObserver {
    override val isOnline get() = true

    override fun shutdown() {}
}

/** Follows the default networks through a network callback. */
@SuppressLint("MissingPermission")
internal class NetworkObserverApi21(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkObserver.Listener
) : NetworkObserver {

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = changed(network, true)
        override fun onLost(network: Network) = changed(network, false)
    }

    init {
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        connectivityManager.registerNetworkCallback(request, callback)
    }

    override val isOnline: Boolean get() = connectivityManager.allNetworks.any { it.isOnline() }

    override fun shutdown() = connectivityManager.unregisterNetworkCallback(callback)

    private fun changed(network: Network, isOnline: Boolean) {
        val online = connectivityManager.allNetworks.any {
            if (it == network) isOnline else it.isOnline()
        }
        listener.onConnectivityChange(online)
    }

    private fun Network.isOnline(): Boolean =
        connectivityManager.getNetworkCapabilities(this)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}

/** Follows connectivity broadcasts (older platforms). */
@Suppress("DEPRECATION")
@SuppressLint("MissingPermission")
internal class NetworkObserverApi14(
    private val context: Context,
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkObserver.Listener
) : NetworkObserver {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                listener.onConnectivityChange(isOnline)
            }
        }
    }

    init {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override val isOnline: Boolean get() = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true

    override fun shutdown() = context.unregisterReceiver(receiver)
}
