/*
 * Runs the skin editor's bitmap jobs on AsyncExecutor and reports each one to an
 * ImageOperationCallback on the main thread. updateModule and applyPicture only pick a full-size
 * layer and hand it to paint, which blends it over the part's original texture; previewModule
 * stacks the body layers. Every job goes through run, which calls onStart at once and posts the
 * outcome back.
 */
package presenter

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.ViewModel
import com.lorvenor.library.common.MainThreadUtils
import com.lorvenor.library.executor.AsyncExecutor
import com.lorvenor.smskin.view.model.ImageType
import com.lorvenor.smskin.view.model.ProducerModel

/** Hears of one image operation on the main thread: onSuccess only when an image came out, onFinish always. */
interface ImageOperationCallback {
    fun onStart()
    fun onSuccess(bitmap: Bitmap)
    fun onFinish()
}

/**
 * The skin editor's image work, done off the main thread: a part's colour or gallery picture laid
 * over its original texture, and the preview of the whole body.
 */
class ProducerPresenter : ViewModel() {

    /** Lays the selected part's colour over its original texture. */
    fun updateModule(model: ProducerModel, callback: ImageOperationCallback) {
        // A missing colour becomes 0, whose colour channels are all zero; paint ignores the
        // layer's alpha, so covered pixels come out black in either mode.
        val color = model.module.color ?: 0
        paint(model, callback) { w, h -> Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) } }
    }

    /** Lays the selected part's gallery picture, scaled to the texture, over its original texture. */
    fun applyPicture(model: ProducerModel, callback: ImageOperationCallback) {
        // Without a picture it returns before run, so the callback gets neither onStart nor
        // onFinish.
        val picture = model.module.pictureImage ?: return
        paint(model, callback) { w, h -> Bitmap.createScaledBitmap(picture, w, h, true) }
    }

    /** The body as the game shows it: the three body layers drawn in order, as the saved preview is. */
    fun previewModule(model: ProducerModel, callback: ImageOperationCallback) = run(callback) {
        // The output takes Body1's size; if Body1 is absent the !! throws inside the work, so the
        // callback hears only onFinish.
        val body = model.map[ImageType.Body1]!!.currentImage
        Bitmap.createBitmap(body.width, body.height, Bitmap.Config.ARGB_8888).also { out ->
            val canvas = Canvas(out)
            listOf(ImageType.Body1, ImageType.Body2, ImageType.Body3)
                .forEach { type -> model.map[type]?.let { canvas.drawBitmap(it.currentImage, 0f, 0f, null) } }
        }
    }

    /**
     * The layer covers the texture's own pixels, and of a body part only those its assist mask
     * covers; with multiply on, the texture's shading shows through. The result becomes the part's
     * image, which the tone sliders then adjust.
     */
    private fun paint(model: ProducerModel, callback: ImageOperationCallback, layer: (Int, Int) -> Bitmap) {
        // Module, mask and multiply are read on the caller's thread before the job starts, so the
        // result goes to this module even if model.module changes meanwhile.
        val module = model.module
        val mask = model.getAssistImage()
        val multiply = model.multiply
        run(callback, { module.tempImage = it; module.currentImage = it }) {
            val source = module.originalImage
            val w = source.width
            val h = source.height
            fun pixels(b: Bitmap) = IntArray(w * h).also { b.getPixels(it, 0, w, 0, 0, w, h) }
            val base = pixels(source)
            val top = pixels(layer(w, h))
            // A mask of another size is ignored, so the whole texture is painted.
            val cover = mask?.takeIf { it.width == w && it.height == h }?.let { pixels(it) }
            for (i in base.indices) {
                // A pixel with zero alpha in the texture, or in the mask, keeps its original
                // value.
                if (base[i] ushr 24 == 0 || (cover != null && cover[i] ushr 24 == 0)) continue
                // The texture's alpha is kept; only red (shift 16), green (8) and blue (0) are
                // replaced.
                var out = base[i] and -0x1000000
                for (shift in intArrayOf(16, 8, 0)) {
                    val b = base[i] shr shift and 0xFF
                    val t = top[i] shr shift and 0xFF
                    // Multiply example: texture 200 and layer 100 give 200*100/255 = 78 by integer
                    // division; without multiply the layer's 100 replaces the channel.
                    out = out or ((if (multiply) b * t / 255 else t) shl shift)
                }
                base[i] = out
            }
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(base, 0, w, 0, 0, w, h) }
        }
    }

    /**
     * done stores paint's result on the module, on the main thread and before onSuccess, and runs
     * only when work returned a bitmap.
     */
    private fun run(callback: ImageOperationCallback, done: (Bitmap) -> Unit = {}, work: () -> Bitmap) {
        callback.onStart()
        AsyncExecutor.execute {
            // Any exception is printed and becomes null, so the callback then gets onFinish alone.
            val bitmap = runCatching(work).onFailure { it.printStackTrace() }.getOrNull()
            MainThreadUtils.post {
                if (bitmap != null) {
                    done(bitmap)
                    callback.onSuccess(bitmap)
                }
                callback.onFinish()
            }
        }
    }
}
