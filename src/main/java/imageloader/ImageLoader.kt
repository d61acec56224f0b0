/*
 * Wraps a single Glide call behind an object method, an ImageView extension and a Java-friendly
 * function.
 */
package imageloader

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Loads a picture from a URL into an ImageView with Glide; errorRes (when not 0) shows when it
 * cannot be loaded.
 */
object ImageLoader {

    fun load(imageView: ImageView, url: String?, @DrawableRes errorRes: Int = 0) {
        // A non-zero errorRes also serves as the placeholder while loading.
        Glide.with(imageView).load(url).apply { if (errorRes != 0) error(errorRes).placeholder(errorRes) }.into(imageView)
    }
}

fun ImageView.loadImage(url: String?, @DrawableRes errorRes: Int = 0) = ImageLoader.load(this, url, errorRes)

/**
 * Without this name, this function and the extension above would both compile to
 * loadImage(ImageView, String, int) in the same class.
 */
@JvmName("loadImageInto")
fun loadImage(imageView: ImageView, url: String?, @DrawableRes errorRes: Int = 0) = ImageLoader.load(imageView, url, errorRes)
