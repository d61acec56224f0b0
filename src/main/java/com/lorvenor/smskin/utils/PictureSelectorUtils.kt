/*
 * Opens the PictureSelector gallery so the user can pick a single image from an Activity or a
 * single video from a Fragment. The picked items go to a caller's lambda. Both pickers draw
 * thumbnails through the shared GlideImageEngine. Each callback class logs the result before
 * passing it on. Every engine method first checks the Context with ContextAliveChecker and loads
 * nothing if that check fails.
 */
package com.lorvenor.smskin.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.lorvenor.smskin.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

object PictureSelectorUtils {

    const val TAG = "PictureSelectorUtils"

    /**
     * Allows only one image, with no camera entry, no preview and no GIFs. isDirectReturnSingle
     * returns on a single tap, so the listener normally gets a one-element list.
     */
    fun selectImages(activity: Activity, listener: (List<LocalMedia>?) -> Unit) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .isPreviewImage(false)
            .isGif(false)
            .isDirectReturnSingle(true)
            .forResult(ActivitySelectCallback(listener))
    }

    /**
     * Bound to a Fragment rather than an Activity. Videos shot with the picker's camera are saved
     * as MP4.
     */
    fun selectVideos(fragment: Fragment, listener: (List<LocalMedia>?) -> Unit) {
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMaxSelectNum(1)
            .isPreviewImage(false)
            .setCameraVideoFormat(PictureMimeType.MP4)
            .isDirectReturnSingle(true)
            .forResult(FragmentSelectCallback(listener))
    }

    /**
     * The listener gets the list exactly as given, which may be null. On cancel the listener is
     * not called, so the caller hears nothing when the user backs out.
     */
    private class FragmentSelectCallback(private val listener: (List<LocalMedia>?) -> Unit) :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            Log.i(TAG, result.toString())
            listener(result)
        }

        override fun onCancel() {
            Log.i(TAG, "取消")
        }
    }

    /**
     * Behaves the same as FragmentSelectCallback and is used by the Activity picker.
     */
    private class ActivitySelectCallback(private val listener: (List<LocalMedia>?) -> Unit) :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            Log.i(TAG, result.toString())
            listener(result)
        }

        override fun onCancel() {
            Log.i(TAG, "取消")
        }
    }

    class GlideImageEngine : ImageEngine {

        companion object {
            private var instance: GlideImageEngine? = null

            /**
             * The inner null check stops two threads that both passed the outer check from each
             * creating an engine. Once set, the instance is never cleared.
             */
            fun getInstance(): GlideImageEngine? {
                if (instance == null) {
                    synchronized(GlideImageEngine::class.java) {
                        if (instance == null) {
                            instance = GlideImageEngine()
                        }
                    }
                }
                return instance
            }
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            if (!ContextAliveChecker.isAlive(context)) return
            // override asks for 180x180 and sizeMultiplier halves that, so the cover is decoded at
            // about 90x90 and center-cropped.
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().sizeMultiplier(0.5f).placeholder(R.drawable.image_placeholder)
                .into(object : BitmapImageViewTarget(imageView) {
                    // Wraps the bitmap in a rounded drawable. The radius of 8 is in pixels, not
                    // dp.
                    override fun setResource(resource: Bitmap?) {
                        val circularBitmapDrawable: RoundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.resources, resource)
                        circularBitmapDrawable.cornerRadius = 8f
                        imageView.setImageDrawable(circularBitmapDrawable)
                    }
                })
        }

        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            if (!ContextAliveChecker.isAlive(context)) return
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            if (!ContextAliveChecker.isAlive(context)) return
            // Grid cells are decoded at 200x200 and cropped to fill. The three-argument loadImage
            // instead sizes to the view.
            Glide.with(context).load(url).override(200, 200).centerCrop().placeholder(R.drawable.image_placeholder)
                .into(imageView)
        }

        /**
         * Limits the decoded size to maxWidth by maxHeight instead of the view's size.
         */
        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            if (!ContextAliveChecker.isAlive(context)) return
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        /**
         * Pauses the requests of the Glide manager for this Context, not only the picker's own
         * requests.
         */
        override fun pauseRequests(context: Context) {
            if (!ContextAliveChecker.isAlive(context)) return
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            if (!ContextAliveChecker.isAlive(context)) return
            Glide.with(context).resumeRequests()
        }
    }

}
