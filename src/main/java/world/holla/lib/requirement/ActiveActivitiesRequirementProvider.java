package world.holla.lib.requirement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Met while at least one activity of the app is started (visible). init() starts counting; it is
 * called once from IMMessager.initialize.
 */
@Singleton
public class ActiveActivitiesRequirementProvider extends RequirementProvider
        implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private final AtomicInteger startedActivities = new AtomicInteger(0);
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    @Inject
    public ActiveActivitiesRequirementProvider(Application application) {
        this.application = application;
    }

    public void init() {
        if (initialized.compareAndSet(false, true)) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public boolean hasActiveActivities() {
        return startedActivities.get() > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the change from none to one started activity changes the requirement.
        if (startedActivities.incrementAndGet() == 1) {
            notifyChanged();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities.decrementAndGet() <= 0) {
            startedActivities.set(0);
            notifyChanged();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
