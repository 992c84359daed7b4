package world.holla.lib.requirement;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Met while the device has a connected network. Listens to connectivity broadcasts from its
 * creation on.
 */
@Singleton
public class NetworkRequirementProvider extends RequirementProvider {
    private final ConnectivityManager connectivityManager;

    @Inject
    public NetworkRequirementProvider(Application application) {
        this.connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.d("connectivity changed: %s", isNetworkAvailable());
                notifyChanged();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public boolean isNetworkAvailable() {
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
