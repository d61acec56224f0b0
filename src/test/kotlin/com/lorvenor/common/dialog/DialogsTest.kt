/*
 * Checks the shared dialogs and the UI helpers they use, each test in a fresh AppCompatActivity.
 * MessageDialog takes its texts by position or by name; the tests map title to R.id.action_text,
 * content to R.id.summary_text, positive to R.id.info_text and negative to R.id.header_text.
 * ChoiceBottomSheet is laid out by hand, tapped and idled past its delayed callback. SpanBuilder's
 * span ranges and bullet colour are read back from the built text. MultiTypeAdapter is driven
 * through its data, footer and a staggered layout.
 */
package com.lorvenor.common.dialog

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.BulletSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorvenor.common.utils.SpanBuilder
import com.smalls.chaoren.q.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import smalls.ui.adapter.BaseBannerAdapter
import smalls.ui.adapter.MultiTypeAdapter
import testing.Launch

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * Each call builds a new activity, so dialogs and spans never share one.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun messageDialogShowsItsTextsAndReportsTheButton() {
        val clicks = ArrayList<String>()
        // By position: content, title, positive text, negative text.
        val dialog = MessageDialog(activity()).setup(
            "body", "head", "yes", "no",
            positiveListener = object : MessageDialog.OnButtonClickListener {
                override fun onClick(view: View, dialog: MessageDialog) {
                    clicks += "ok"
                }
            }
        )
        dialog.show()
        val root = dialog.window!!.decorView
        assertEquals("head", root.text(R.id.action_text))
        assertEquals("body", root.text(R.id.summary_text))
        assertEquals("yes", root.text(R.id.info_text))
        assertEquals("no", root.text(R.id.header_text))

        root.findViewById<View>(R.id.info_text).performClick()
        assertEquals(listOf("ok"), clicks)
        assertTrue("the positive button leaves closing to its listener", dialog.isShowing)
        root.findViewById<View>(R.id.header_text).performClick()
        assertFalse("the negative button always closes", dialog.isShowing)
    }

    @Test
    fun messageDialogTakesTheCallersOtherArgumentNames() {
        // Only content and confirmText are given, so the dialog has a single button.
        val dialog = MessageDialog(activity()).setup(content = "content text", confirmText = "watch", isCancel = true)
        dialog.show()
        val root = dialog.window!!.decorView
        assertEquals("content text", root.text(R.id.summary_text))
        assertEquals("watch", root.text(R.id.info_text))
        assertEquals("a single-button dialog hides the negative button", View.GONE,
            root.findViewById<View>(R.id.header_text).visibility)
    }

    @Test
    fun choiceBottomSheetReportsThePickedItemThenCloses() {
        val picked = ArrayList<Int>()
        val sheet = ChoiceBottomSheet(activity(), listOf("创建赛车", "创建机甲", "教程"),
            object : ChoiceBottomSheet.OnItemClickListener {
                override fun onItemSelected(position: Int, view: View, dialog: ChoiceBottomSheet) {
                    picked += position
                }
            })
        sheet.show()
        val root = sheet.window!!.decorView
        assertEquals("请选择一项", root.text(R.id.header_text))
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        // The list is measured and laid out by hand, so the RecyclerView creates its row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.childCount)
        val second = list.getChildAt(1)
        assertEquals("创建机甲", second.text(R.id.item_text))

        second.performClick()
        // The item callback is delayed, so the main looper is run for 200 ms before it is checked.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(listOf(1), picked)
        // After reporting the pick, the sheet is no longer showing.
        assertFalse(sheet.isShowing)
    }

    @Test
    fun messageSpansStyleEveryMatchAndTheTextBetweenMarkersAndABulletTakesTheTextColour() {
        // In 看帮助，再看帮助 the two matches start at indices 1 and 6, and each gets its own underline.
        val twice = SpanBuilder(activity(), "看帮助，再看帮助").highlightAll("帮助").underline()
        assertEquals(listOf(1, 6), twice.getSpans(0, twice.length, UnderlineSpan::class.java).map { twice.getSpanStart(it) }.sorted())

        val between = SpanBuilder(activity(), "[ab]").highlightBetween("[", "]").underline()
        val span = between.getSpans(0, between.length, UnderlineSpan::class.java).single()
        // The span covers only "ab" (1 until 3), not the markers themselves.
        assertEquals(1 to 3, between.getSpanStart(span) to between.getSpanEnd(span))
        val unmarked = SpanBuilder(activity(), "ab").highlightBetween("[", "]").underline()
        assertEquals(0, unmarked.getSpans(0, unmarked.length, UnderlineSpan::class.java).size)

        // A null colour makes the bullet use the paint's colour.
        val bullet = SpanBuilder(activity(), "item").bullet(4, null)
        var drawn = 0
        // Records the colour of the paint the bullet circle is drawn with.
        val canvas = object : Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
                drawn = paint.color
            }
        }
        bullet.getSpans(0, 4, BulletSpan::class.java).single()
            .drawLeadingMargin(canvas, Paint().apply { color = Color.BLACK }, 0, 1, 0, 10, 20, bullet, 0, 4, true, null)
        assertEquals(Color.BLACK, drawn)
    }

    /**
     * A row whose data is the given string; Row(null) stands for a row with no data.
     */
    private class Row(data: String?) : BaseBannerAdapter<String, MultiTypeAdapter.DefaultViewHolder>(data) {
        override fun createItemView(parent: ViewGroup) = View(parent.context)
        override fun bindViewHolder(holder: MultiTypeAdapter.DefaultViewHolder, position: Int) {}
    }

    @Test
    fun listAdapterKeepsDataInLineAndItsFooterAtTheEndAcrossAStaggeredRow() {
        val adapter = MultiTypeAdapter(activity())
        val empty = Row(null)
        adapter.addItems(listOf(Row("a"), empty, Row("c")), false)
        // The row is removed as an object, and dataObjects then lists only the data of the rows
        // left.
        adapter.removeItem(empty)
        assertEquals(listOf<Any>("a", "c"), adapter.dataObjects)

        val inserted = ArrayList<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserted += positionStart
            }
        })
        val footer = View(activity())
        adapter.addFooter(footer)
        // The footer is inserted at position 2, right after the two data rows.
        assertEquals(listOf(2), inserted)

        val list = RecyclerView(activity())
        list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        list.adapter = adapter
        Launch.rows(list)
        // In a two-span staggered grid, the footer must take the whole width.
        assertTrue((footer.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan)
    }
}
