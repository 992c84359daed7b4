/*
 * Binds one KeyboardObserver to each activity's lifecycle. The observer is created with
 * SoftKeyboardGlobal as its callback, starts observing after the first layout following each
 * resume, is released on pause and is dropped on destroy. Activities are weak keys, so an entry
 * can disappear once its activity is collected.
 */
package com.quasaza.chacha.app.util.keyboard

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import java.util.WeakHashMap

class ObserverManager : Application.ActivityLifecycleCallbacks {
    private val observers: WeakHashMap<Activity, KeyboardObserver> by lazy { WeakHashMap<Activity, KeyboardObserver>() }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val observer = KeyboardObserver.create(activity, SoftKeyboardGlobal.isDebug())
        observer.addCallback(SoftKeyboardGlobal)
        observers[activity] = observer
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Waits for the next decor layout, because showSentinel only shows the popup on an attached
     * decor view. The listener removes itself. Passing false makes the first measurement a silent
     * baseline.
     */
    override fun onActivityResumed(activity: Activity) {
        activity.window.decorView.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v?.removeOnLayoutChangeListener(this)
                if (!activity.isFinishing && !activity.isDestroyed) {
                    observers[activity]?.showSentinel(false)
                }
            }
        })
    }

    /**
     * After release, the next resume starts again from a fresh baseline.
     */
    override fun onActivityPaused(activity: Activity) {
        observers[activity]?.release()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        observers.remove(activity)?.let {
            it.removeCallback(SoftKeyboardGlobal)
            it.release()
        }
    }
}
