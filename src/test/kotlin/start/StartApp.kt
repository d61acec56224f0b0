package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testing.GameData
import testing.Launch
import testing.Stub
import java.io.File

/**
 * The start command (tools/start.sh), not a test: starts the stub server, registers the document
 * provider stand-in with the game's data folder, launches the app from the
 * launcher, accepts the terms as a user would, lets the start flow run to the main screen, and
 * writes target/start/start.log (one line per screen or dialog reached) and target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    private val dir = File("target/start").apply { mkdirs() }
    private val log = File(dir, "start.log").apply { writeText("") }

    private fun line(text: String) {
        log.appendText(text + "\n")
        println(text)
    }

    private fun shownDialog() = Launch.dialog()?.let { Launch.texts(it.window!!.decorView).filter(String::isNotBlank) }

    @Test
    fun start() {
        line("stub server: ${Stub.server.url()}")
        line("game data: ${GameData.install()}")
        val splash = Launch.splash().get()
        line("screen: ${splash.javaClass.simpleName}")
        if (Launch.runUntil { shownDialog()?.contains("使用条款") == true }) {
            line("dialog: 使用条款 -> 同意")
            Launch.tap("同意")
        }
        val main = Launch.main()?.get()
        if (main == null) shownDialog()?.let { line("dialog: ${it.joinToString(" | ")}") }
        assertNotNull("the main screen was not reached", main)
        Launch.runUntil(2_000) { false }
        val tabs = Launch.texts(main!!.window.decorView).filter { it in listOf("赛车", "进阶", "服装", "我的") }.distinct()
        line("screen: ${main.javaClass.simpleName} (tabs: ${tabs.joinToString(", ")})")
        shownDialog()?.let { line("dialog: ${it.joinToString(" | ")}") }

        val view = main.window.decorView
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        File(dir, "screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        line("screenshot: ${File(dir, "screen.png").absolutePath}")
    }
}
