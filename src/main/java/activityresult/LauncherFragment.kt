/*
 * A headless fragment that holds the pending result callbacks. Each start call stores its callback
 * under a request code and launches the intent from this fragment. onActivityResult looks the
 * callback up by that code, calls it and drops it. Retaining the instance keeps the callback map
 * across configuration changes.
 */
package activityresult

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import java.util.Random

internal class LauncherFragment : Fragment() {
    private val callbacks = SparseArray<ActivityLauncher.ResultCallback>()
    private val random = Random()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    // Picks a random request code not yet in use, giving up after 10 tries
    private fun generateRequestCode() : Int{
        var requestCode : Int
        var tries = 0
        do {
            // Codes fall between 0 and 65534; after 10 tries the last code is returned even if it
            // is still taken.
            requestCode = random.nextInt(65535)
            tries++
        } while (callbacks.indexOfKey(requestCode) >= 0 && tries < 10)
        return requestCode
    }

    fun startActivityForResult(intent: Intent?, callback: ActivityLauncher.ResultCallback) {
        startActivityForResult(intent, generateRequestCode(), callback)
    }

    fun startActivityForResult(intent: Intent?, requestCode: Int, callback: ActivityLauncher.ResultCallback) {
        // Stored before launching so the callback is in place when the result arrives; a callback
        // already stored under the same code is replaced.
        callbacks.put(requestCode, callback)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbacks.get(requestCode)?.onResult(resultCode, data)
        // Removed even when no callback was found, so each code serves a single result.
        callbacks.remove(requestCode)
    }

    companion object {
        fun create(): LauncherFragment {
            return LauncherFragment()
        }
    }
}
