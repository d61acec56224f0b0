package com.lorvenor.smskin.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.lorvenor.smskin.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.b_2
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import engine.ImageLoadEngine
import listener.ImageLoadCallback
import listener.SelectResultListener
import tools.ImageSizeUtils

object PictureSelectorUtils {

    const val TAG = "PictureSelectorUtils"

    /**
     * The picked list, possibly null, reaches the listener through ActivitySelectCallback;
     * selectVideos does the same for a Fragment.
     */
    fun selectImages(activity: Activity, listener: (List<LocalMedia>?) -> Unit) {
        PictureSelector.create(activity)
            .k(b_2.A())
            .J(GlideImageEngine.getInstance())
            .f1(1)
            .I(false)
            .S(false)
            .c0(true)
            .r(1024, 1024)
            .F(true)
            .a0(true)
            .Y(false)
            .w0(false)
            .N(true)
            .E(ActivitySelectCallback(listener))
    }

    fun selectVideos(fragment: Fragment, listener: (List<LocalMedia>?) -> Unit) {
        PictureSelector.create(fragment)
            .k(b_2.F())
            .J(GlideImageEngine.getInstance())
            .f1(1)
            .S(false)
            .w0(true)
            .j1(".mp4")
            .N(true)
            .E(FragmentSelectCallback(listener))
    }

    private class FragmentSelectCallback(private val listener: (List<LocalMedia>?) -> Unit) :
        SelectResultListener<LocalMedia> {
        override fun onResult(result: List<LocalMedia>?) {
            // The result list may be null; it is logged as the text "null" and passed on
            // unchanged.
            Log.i(TAG, result.toString())
            listener(result)
        }

        /**
         * Cancel only logs, so the listener never hears about it and callers get no result at all.
         */
        override fun onCancel() {
            Log.i(TAG, "取消")
        }
    }

    private class ActivitySelectCallback(private val listener: (List<LocalMedia>?) -> Unit) :
        SelectResultListener<LocalMedia> {
        override fun onResult(result: List<LocalMedia>?) {
            Log.i(TAG, result.toString())
            listener(result)
        }

        override fun onCancel() {
            Log.i(TAG, "取消")
        }
    }

    class GlideImageEngine : ImageLoadEngine {

        companion object {
            private var instance: GlideImageEngine? = null

            /**
             * This lazily creates the single engine shared by both pickers; the check is repeated
             * inside the lock so two threads cannot both create one.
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

        override fun loadGifImage(context: Context, url: String, imageView: ImageView) {
            // Every load returns silently when the context is no longer alive. The ImageView keeps
            // whatever it showed before, and no callback fires.
            if (!ContextAliveChecker.isAlive(context)) return
            Glide.with(context).y().load(url).into(imageView)
        }

        override fun loadRoundedThumbnail(context: Context, url: String, imageView: ImageView) {
            if (!ContextAliveChecker.isAlive(context)) return
            // Glide scales the 180x180 override by the 0.5f multiplier, so the decoded thumbnail
            // is about 90x90 px.
            Glide.with(context).v().load(url).override(180, 180).c().sizeMultiplier(0.5f).D0(R.drawable.image_placeholder)
                .into(object : BitmapImageViewTarget(imageView) {
                    // This replaces the default bitmap handling so the thumbnail is drawn rounded
                    // instead of square.
                    override fun setResource(resource: Bitmap?) {
                        val circularBitmapDrawable: RoundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.resources, resource)
                        // The radius is in pixels, not dp, so the corners look smaller on denser
                        // screens.
                        circularBitmapDrawable.cornerRadius = 8f
                        imageView.setImageDrawable(circularBitmapDrawable)
                    }
                })
        }

        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            if (!ContextAliveChecker.isAlive(context)) return
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadPreviewImage(
            context: Context,
            url: String,
            imageView: ImageView,
            longImageView: SubsamplingScaleImageView
        ) {
            if (!ContextAliveChecker.isAlive(context)) return
            Glide.with(context).v().load(url)
                .into(object : ImageViewTarget<Bitmap>(imageView) {
                    override fun setResource(resource: Bitmap?) {
                        // A null bitmap leaves both views' visibility and content untouched.
                        if (resource != null) {
                            val eqLongImage = ImageSizeUtils.isLongImage(resource.width, resource.height)
                            // Exactly one of the two views ends up visible. Long images go to the
                            // subsampling view and all others to the plain ImageView.
                            longImageView.setVisibility(if (eqLongImage) View.VISIBLE else View.GONE)
                            imageView.setVisibility(if (eqLongImage) View.GONE else View.VISIBLE)
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true)
                                longImageView.setZoomEnabled(true)
                                longImageView.setDoubleTapZoomDuration(100)
                                longImageView.setMinimumScaleType(2)
                                longImageView.setDoubleTapZoomDpi(2)
                                longImageView.setImage(
                                    ImageSource.c(resource),
                                    ImageViewState(
                                        0f, PointF(
                                            0f, 0f
                                        ), 0
                                    )
                                )
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource)
                            }
                        }
                    }
                })
        }

        override fun loadThumbnail(context: Context, url: String, imageView: ImageView) {
            if (!ContextAliveChecker.isAlive(context)) return
            // Unlike the rounded thumbnail, this one uses a 200x200 override with square corners.
            Glide.with(context).load(url).override(200, 200).c().D0(R.drawable.image_placeholder)
                .into(imageView)
        }

        /**
         * With a callback, onLoadUpdated can fire twice: once from the k override and again when
         * the bitmap arrives, so callers must tolerate repeats. Failure reaches them only through
         * the n override.
         */
        override fun loadPreviewImage(
            context: Context,
            url: String,
            imageView: ImageView,
            longImageView: SubsamplingScaleImageView,
            callback: ImageLoadCallback?
        ) {
            if (!ContextAliveChecker.isAlive(context)) return
            Glide.with(context).v().load(url)
                .into(object : ImageViewTarget<Bitmap>(imageView) {
                    override fun k(placeholder: Drawable?) {
                        super.k(placeholder)
                        callback?.onLoadUpdated()
                    }

                    override fun n(errorDrawable: Drawable?) {
                        super.n(errorDrawable)
                        callback?.onLoadFailed()
                    }

                    override fun setResource(resource: Bitmap?) {
                        // This fires before the null check, so a null bitmap still reports an
                        // update while neither view changes.
                        callback?.onLoadUpdated()
                        if (resource != null) {
                            val eqLongImage = ImageSizeUtils.isLongImage(resource.width, resource.height)
                            longImageView.setVisibility(if (eqLongImage) View.VISIBLE else View.GONE)
                            imageView.setVisibility(if (eqLongImage) View.GONE else View.VISIBLE)
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true)
                                longImageView.setZoomEnabled(true)
                                longImageView.setDoubleTapZoomDuration(100)
                                longImageView.setMinimumScaleType(2)
                                longImageView.setDoubleTapZoomDpi(2)
                                longImageView.setImage(
                                    ImageSource.c(resource),
                                    ImageViewState(
                                        0f, PointF(
                                            0f, 0f
                                        ), 0
                                    )
                                )
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource)
                            }
                        }
                    }
                })
        }
    }

}
