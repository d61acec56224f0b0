/*
 * Shows a list of ColorModel entries as color swatches in a RecyclerView and reports every choice
 * through one OnColorSelectedListener. Each row is inflated through data binding. onBindViewHolder
 * either makes the first row a picker button or fills it with a 50x50 bitmap of the model's color.
 * The picker opens a ColorPickerDialog whose confirm button reports the chosen color through the
 * same listener and position. The list passed to the constructor is kept and changed in place by
 * updateColors, so the caller shares it.
 */
package app.colorpicker

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.smalls.chaoren.q.R
import com.lorvenor.smskin.view.model.ColorModel
import com.lorvenor.smskin.view.widget.BindingViewHolder

import androidx.annotation.ColorInt

import app.skin.binding.SkinColorBinding

class ColorAdapter(
    private val context: Context,
    private val colors: MutableList<ColorModel>
) : RecyclerView.Adapter<BindingViewHolder<SkinColorBinding>>() {

    /**
     * Called both for a tapped swatch and for a color confirmed in the picker dialog; position is
     * the position given at bind time.
     */
    interface OnColorSelectedListener {
        fun onColorChanged(position: Int, @ColorInt color: Int)
    }

    /**
     * Stays null until setOnColorSelectedListener is called; taps before then report nothing,
     * because of the safe call.
     */
    private var listener: OnColorSelectedListener? = null
    private val inflater = LayoutInflater.from(this.context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<SkinColorBinding> {
        val binding = DataBindingUtil.inflate<SkinColorBinding>(
            inflater,
            R.layout.item_color,
            parent,
            false
        )
        return BindingViewHolder<SkinColorBinding>(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<SkinColorBinding>, position: Int) {
        val model = this.colors[position]
        // The first item opens the color picker instead of holding a color
        if (model.isFirst && position == 0) {
            holder.binding.color.setImageResource(R.drawable.ic_color_picker)
            // Both branches set an image and a click listener, so a recycled holder never keeps
            // the other branch's handler or picture.
            holder.binding.color.setOnClickListener { view -> showColorPicker(this, position, view) }
        } else {
            // A new ARGB_8888 bitmap is made on every bind, and eraseColor fills all 2500 pixels
            // with colorInt, alpha included.
            val bmp = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
            bmp.eraseColor(model.colorInt)
            holder.binding.color.setImageBitmap(
                bmp
            )
            holder.binding.color.setOnClickListener {
                listener?.onColorChanged(
                    position,
                    model.colorInt
                )
            }
        }

    }

    override fun getItemCount(): Int {
        return colors.size
    }

    fun updateColors(colors: List<ColorModel>) {
        // Copied before clearing, so passing this adapter's own list back in keeps its items.
        val copy = ArrayList(colors)
        this.colors.clear()
        this.colors.addAll(copy)
        // Every row is redrawn, since no per-item difference is worked out.
        notifyDataSetChanged()
    }

    fun setOnColorSelectedListener(listener: OnColorSelectedListener) {
        this.listener = listener
    }

    /**
     * The helper takes the adapter as an argument and reads its listener only when the confirm
     * button is pressed, so a listener set after the dialog opens still gets the color.
     */
    private companion object {
        @JvmStatic
        private fun showColorPicker(adapter: ColorAdapter, position: Int, view: View) {
            ColorPickerDialog.Builder(adapter.context)
                .setTitle("请选择颜色")
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton("确定", ColorEnvelopeListener { selection: ColorEnvelope, fromUser: Boolean ->
                    adapter.listener?.onColorChanged(
                        position,
                        selection.color
                    )
                })
                .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                .attachAlphaSlideBar(true)
                .attachBrightnessSlideBar(true)
                .setBottomSpace(12)
                .show()
        }
    }
}
