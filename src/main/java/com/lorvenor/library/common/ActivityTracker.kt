/*
 * Keeps a process-wide record of created activities and of whether any activity is currently
 * started. After registerCallbacks is given the Application, the inner LifecycleCallbacks add a
 * weak reference on each create, drop it on destroy, and count start and stop pairs. When that
 * count leaves or reaches zero, the foreground flag flips and every registered ForegroundListener
 * gets the new value. getTopActivity reads the newest entry of the same list.
 */
package com.lorvenor.library.common

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityTracker private constructor() {

    companion object {

        @JvmStatic
        val instance: ActivityTracker by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityTracker()
        }
    }

    /**
     * Kept in creation order, so the last element is the newest activity. Weak references stop the
     * tracker from keeping finished activities in memory.
     */
    private val activityRefs = ArrayList<WeakReference<Activity>>()

    // Number of currently started activities
    private var activityCount = 0

    /**
     * Starts true, so the first activity start after launch sends no notification. Only a return
     * from the background, where the count was zero, does.
     */
    private var inForeground = true
    private val listeners = ArrayList<ForegroundListener>()

    fun addListener(listener: ForegroundListener) {
        // Duplicates are ignored, so one listener is not called twice for the same change.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: ForegroundListener) {
        listeners.remove(listener)
    }

    fun isInForeground() = inForeground

    fun setInForeground(fg: Boolean) {
        inForeground = fg
    }

    private fun notifyListeners(foreground: Boolean) {
        for (listener in listeners) {
            listener.onForegroundChanged(foreground)
        }
    }

    fun getTopActivity(checkValid: Boolean): Activity? {
        if (activityRefs.count() <= 0) return null
        val ref = activityRefs[activityRefs.count() - 1]
        val activity = ref.get()
        return when (checkValid) {
            true -> {
                when {
                    // Stale entries are removed and the search repeats on the next newest. For
                    // example, with refs [A, B] and B finishing, B is dropped and A is returned;
                    // an emptied list gives null. isDestroyed is only checked on API 17 and above.
                    activity == null || activity.isFinishing ||
                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed) -> {
                        activityRefs.remove(ref)
                        getTopActivity(checkValid)
                    }
                    else -> activity
                }
            }
            else -> {
                // Without the check, the result may be null for a collected activity, or an
                // activity that is finishing.
                activity
            }
        }
    }

    fun registerCallbacks(application: Application) {
        // Call this once per process: each call registers another callbacks object, and each one
        // would add to the same counter.
        application.registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }

    inner class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityRefs.add(WeakReference(activity))
        }

        override fun onActivityStarted(activity: Activity) {
            activityCount += 1
            // For example, coming back from the background takes the count from 0 to 1 while the
            // flag is false, so the flag flips and listeners hear true.
            if (!isInForeground() && activityCount > 0) {
                setInForeground(true)
                notifyListeners(isInForeground())
            }
        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {
            activityCount -= 1
            // For example, the last started activity stopping takes the count from 1 to 0, so
            // listeners hear false.
            if (activityCount <= 0 && isInForeground()) {
                setInForeground(false)
                notifyListeners(isInForeground())
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {
            for (activityRef in activityRefs) {
                // Compares the activities themselves. The break stops iteration right after the
                // removal, because stepping on through a modified ArrayList throws
                // ConcurrentModificationException.
                if (activityRef.get() == activity) {
                    activityRefs.remove(activityRef)
                    break
                }
            }
        }
    }

    interface ForegroundListener {
        fun onForegroundChanged(isForeground: Boolean)
    }
}
