/*
 * Builds an observer of device connectivity that reports changes to a Listener on the main thread
 * and exposes the current online state. The factory falls back to the shared EmptyNetworkObserver
 * when observing is disabled, when the connectivity service is missing or the network state
 * permission is not granted, or when building an observer throws. Otherwise it picks an
 * implementation by API level. Callers call shutdown when they are done observing.
 */
package coil.network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import coil.util.Logger
import coil.util.log

/** Observes the state of the device's network. */
internal interface NetworkObserver {

    val isOnline: Boolean

    fun shutdown()

    interface Listener {
        @MainThread fun onConnectivityChange(isOnline: Boolean)
    }

    companion object {
        operator fun invoke(
            context: Context,
            networkObserverEnabled: Boolean,
            listener: Listener,
            logger: Logger?
        ): NetworkObserver {
            // Short circuit if the network observer is disabled.
            if (!networkObserverEnabled) return EmptyNetworkObserver

            // Check for the connectivity service and the network state permission.
            val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            if (connectivityManager == null ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The warning is logged only when a logger exists and its level lets WARN through.
                if (logger != null && logger.level <= Log.WARN) {
                    logger.log("NetworkObserver", Log.WARN, "Unable to register network observer.", null)
                }
                return EmptyNetworkObserver
            }

            // Create a new network observer.
            return try {
                when {
                    // SDK 21 and above get the API 21 observer; older devices get the one that
                    // also takes the context.
                    Build.VERSION.SDK_INT >= 21 -> NetworkObserverApi21(connectivityManager, listener)
                    else -> NetworkObserverApi14(context, connectivityManager, listener)
                }
            } catch (e: Exception) {
                logger?.log("NetworkObserver",
                    RuntimeException("Failed to register network observer.", e))
                EmptyNetworkObserver
            }
        }
    }
}
