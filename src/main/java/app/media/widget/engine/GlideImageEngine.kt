/*
 * Hands PictureSelector's loads to Glide. The preview load fetches a bitmap first, so it can use
 * the bitmap's size to choose between the plain ImageView and the long-image view, and it reports
 * load start and end to the optional callback. The folder and grid loads decode at a fixed size
 * and crop from the center.
 */
package app.media.widget.engine

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector's image loader, backed by Glide. One engine is shared through [instance].
 */
class GlideImageEngine : ImageEngine {

    /**
     * Loads the url straight into the view at Glide's default sizing, with no crop and no
     * callback.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Preview: a long image (much taller than wide) goes to the scaling view, anything else to
     * the plain one.
     */
    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
    ) {
        // Loads a Bitmap rather than a Drawable, because the width and height check and the
        // long-image view's ImageSource both need the raw bitmap.
        Glide.with(context).asBitmap().load(url).into(object : ImageViewTarget<Bitmap>(imageView) {
            override fun onLoadStarted(placeholder: android.graphics.drawable.Drawable?) {
                super.onLoadStarted(placeholder)
                callback?.onShowLoading()
            }

            // Failure also hides the loading indicator, so the indicator that onLoadStarted showed
            // is closed after either outcome.
            override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback?.onHideLoading()
            }

            override fun setResource(resource: Bitmap?) {
                callback?.onHideLoading()
                // A null bitmap leaves both views as they were; only the loading indicator has
                // been hidden.
                resource ?: return
                // With no long-image view, every bitmap goes to the ImageView, even a tall one.
                // With one, exactly one of the two views is left visible.
                val long = longImageView != null && MediaUtils.isLongImg(resource.width, resource.height)
                longImageView?.visibility = if (long) View.VISIBLE else View.GONE
                imageView.visibility = if (long) View.GONE else View.VISIBLE
                if (long) longImageView!!.setImage(ImageSource.cachedBitmap(resource)) else imageView.setImageBitmap(resource)
            }
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Glide decodes at 180x180 here and at 200x200 for the grid, then crops from the center.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    companion object {
        /** The shared engine; made when first asked for, so a caller never finds it null. */
        @JvmStatic
        var instance: GlideImageEngine? = null
            get() = field ?: GlideImageEngine().also { field = it }

        /**
         * Returns the engine held by instance, whose getter creates it on the first read, so this
         * call and instance give the same object.
         */
        @JvmStatic
        fun createGlideEngineInstance(): GlideImageEngine {
            if (instance == null) {
                synchronized(GlideImageEngine::class.java) {
                    if (instance == null) instance = GlideImageEngine()
                }
            }
            return instance!!
        }
    }
}
