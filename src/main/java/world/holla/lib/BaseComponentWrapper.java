package world.holla.lib;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.common.base.Preconditions;

import timber.log.Timber;

/**
 * Holds the one BaseComponent of the process. The IM socket's address is a setting of the app: the
 * application meta-data {@value #META_SOCKET_URL} in its manifest.
 */
public final class BaseComponentWrapper {
    public static final String META_SOCKET_URL = "world.holla.lib.SOCKET_URL";

    private static final BaseComponentWrapper INSTANCE = new BaseComponentWrapper();

    private volatile BaseComponent component;

    private BaseComponentWrapper() {
    }

    public static BaseComponentWrapper getInstance() {
        return INSTANCE;
    }

    public static BaseComponent getComponent() {
        BaseComponent component = INSTANCE.component;
        Preconditions.checkState(component != null, "BaseComponentWrapper.getInstance().init() was not called");
        return component;
    }

    /**
     * Only the first call builds the graph.
     */
    public synchronized void init(Application application, String accessToken) {
        if (component == null) {
            component = DaggerBaseComponent.create(application, readSocketUrl(application), accessToken);
        }
    }

    private static String readSocketUrl(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                String url = info.metaData.getString(META_SOCKET_URL);
                if (url != null) {
                    return url;
                }
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Timber.w(e, "Failed to read %s", META_SOCKET_URL);
        }
        Timber.w("No %s in the manifest: the IM socket will not connect", META_SOCKET_URL);
        return "";
    }
}
