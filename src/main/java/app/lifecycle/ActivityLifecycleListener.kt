/*
 * Turns the platform's activity lifecycle callbacks into optional lambdas, so a caller can
 * register one instance with an Application and supply only the events it needs. Each override
 * passes its arguments unchanged to the matching property, and an event whose property is null is
 * ignored.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The handlers are vars and each override reads the current value when its event fires, so
 * handlers can be replaced or cleared after registration.
 */
class ActivityLifecycleListener(
        var onCreated: ((Activity, Bundle?) -> Unit)? = null,
        var onStarted: ((Activity) -> Unit)? = null,
        var onResumed: ((Activity) -> Unit)? = null,
        var onSaveInstanceState: ((Activity, Bundle) -> Unit)? = null,
        var onPaused: ((Activity) -> Unit)? = null,
        var onStopped: ((Activity) -> Unit)? = null,
        var onDestroyed: ((Activity) -> Unit)? = null
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onCreated?.invoke(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        onStarted?.invoke(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        onResumed?.invoke(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        onSaveInstanceState?.invoke(activity, outState)
    }

    override fun onActivityPaused(activity: Activity) {
        onPaused?.invoke(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        onStopped?.invoke(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        onDestroyed?.invoke(activity)
    }

}
