package testing

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lorvenor.beautify.app.view.activity.MainActivity
import com.lorvenor.beautify.app.view.activity.splash.SplashActivity
import com.lorvenor.library.executor.AsyncExecutor
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Starts the app as the launcher does and drives it as a user would (dialog buttons by their text);
 * the network work runs on other threads, so waits run the main looper until a condition holds.
 */
object Launch {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun splash(): ActivityController<SplashActivity> = Robolectric.buildActivity(
        SplashActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
    ).setup()

    /** Runs the main looper until the condition holds (at most [millis]); gives whether it did. */
    fun runUntil(millis: Long = 30_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) {
            val looper = shadowOf(Looper.getMainLooper())
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
        return condition()
    }

    /**
     * Runs the main looper, letting its clock advance [stepMillis] a round (what timers and polls
     * need), until the condition holds; fails after 1500 rounds.
     */
    fun waitFor(stepMillis: Long = 0, condition: () -> Boolean) {
        var rounds = 1500
        while (!condition()) {
            assertTrue("timed out", rounds-- > 0)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
            Thread.sleep(20)
        }
    }

    /**
     * Runs the main looper until it and the app's executor have been quiet 200 ms (at most 5 s), so
     * the answers and posts a test's screens still await land in that test, not in the next one's
     * setup.
     */
    fun settle() {
        var quiet = 0
        val end = System.currentTimeMillis() + 5_000
        while (quiet < 10 && System.currentTimeMillis() < end) {
            val looper = shadowOf(Looper.getMainLooper())
            quiet = if (executorCaughtUp(20) && looper.isIdle) quiet + 1 else 0
            looper.idle()
            Thread.sleep(20)
        }
    }

    /** Whether the app's executor has run all that was queued before this call (waits at most [millis]). */
    fun executorCaughtUp(millis: Long = Long.MAX_VALUE): Boolean =
        CountDownLatch(1).also { done -> AsyncExecutor.execute { done.countDown() } }.await(millis, TimeUnit.MILLISECONDS)

    /** Lays out a list as on a 1080x1920 screen and gives its rows. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The dialog showing now, if any. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the view of the showing dialog whose text is [text]. */
    fun tap(text: String) {
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(dialog()!!.window!!.decorView)!!.performClick()
    }

    /** The main screen, once something started it: set up as the system would. */
    fun main(): ActivityController<MainActivity>? {
        var next: Intent? = null
        runUntil {
            val started = shadowOf(app).nextStartedActivity
            if (started?.component?.className == MainActivity::class.java.name) next = started
            next != null
        }
        return next?.takeIf { it.component?.className == MainActivity::class.java.name }
            ?.let { Robolectric.buildActivity(MainActivity::class.java, it).setup() }
    }

}
