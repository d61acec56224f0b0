/*
 * Starts activities and hands their results to a callback instead of to onActivityResult.
 * Constructing a launcher finds or adds a headless LauncherFragment under a fixed tag in the
 * activity's fragment manager, so launchers created for the same activity share one fragment; each
 * start call is forwarded to that fragment, which later invokes the callback.
 */
package activityresult

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent

class ActivityLauncher(activity: Activity) {

    companion object {
        private const val TAG = "ActivityLauncher"

        fun create(activity: Activity) = ActivityLauncher(activity)
        fun createFrom(fragment: Fragment) = create(fragment.activity)
    }

    private var fragment: LauncherFragment? = attachLauncherFragment(activity)
    private var context: Context? = activity

    private fun findLauncherFragment(activity: Activity): LauncherFragment? {
        // Reuses any fragment already registered under TAG; the cast throws ClassCastException if
        // something other than a LauncherFragment holds that tag.
        val fragment = activity.fragmentManager.findFragmentByTag(TAG) ?: return null
        return fragment as LauncherFragment
    }

    private fun attachLauncherFragment(activity: Activity): LauncherFragment {
        var launcherFragment = findLauncherFragment(activity)
        if (launcherFragment == null) {
            launcherFragment = LauncherFragment.create()
            val fm = activity.fragmentManager
            fm.beginTransaction().add(launcherFragment, TAG).commitAllowingStateLoss()

            // Runs the add at once, so a launcher created right afterwards finds this fragment by
            // tag instead of adding a second one.
            fm.executePendingTransactions()
        }
        return launcherFragment
    }

    fun startActivityForResult(cls: Class<out Any>, callback: ResultCallback) {
        startActivityForResult(Intent(context, cls), callback)
    }

    fun startActivityForResult(intent: Intent, callback: ResultCallback) {
        fragment?.startActivityForResult(intent, callback)
                ?: throw RuntimeException("please do init first!")
    }

    interface ResultCallback {
        fun onResult(resultCode: Int, data: Intent?)
    }
}
