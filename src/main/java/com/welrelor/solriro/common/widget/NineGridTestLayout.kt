/*
 * Loads grid images through `GlideUtils` and Glide, and opens an image preview through
 * `MediaUtils` when a cell is clicked. Both constructors assert that the context is non-null, and
 * the context is stored in `mContext` by the parent.
 */
package com.welrelor.solriro.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import app.login.GlideUtils
import app.media.MediaUtils
import com.welrelor.solriro.base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NineGridTestLayout : NineGridLayout {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun loadImage(iv: RatioImageView, url: String) {
        GlideUtils.loadImageWithDefault(mContext!!, url, iv)
    }

    /**
     * Sizes the view and this layout's height asynchronously once Glide delivers the bitmap; the
     * method itself returns false straight away.
     */
    override fun loadImageSize(iv: RatioImageView, url: String, itemSize: Int): Boolean {
        val requestBuilder = Glide.with(mContext!!).asBitmap()
        requestBuilder.load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val w = resource.width
                    val h = resource.height
                    val width: Int
                    val height: Int
                    // With an `itemSize` of 300: a bitmap more than three times taller than wide
                    // becomes 150 × 250, a wider-than-tall one becomes 300 × 200, and otherwise
                    // the width is 150 with the height scaled to keep the aspect ratio (400 × 600
                    // gives 150 × 225).
                    if (h > w * 3) {
                        width = itemSize / 2
                        height = width * 5 / 3
                    } else if (h < w) {
                        width = itemSize
                        height = width * 2 / 3
                    } else {
                        width = itemSize / 2
                        height = h * width / w
                    }
                    iv.layoutParams = ViewGroup.LayoutParams(width, height)
                    iv.layout(0, 0, width, height)
                    // This layout's own height is set to the single image's height.
                    val params = this@NineGridTestLayout.layoutParams
                    params.height = height
                    this@NineGridTestLayout.layoutParams = params
                    iv.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        return false
    }

    override fun onImageClick(pos: Int, url: String?, urlList: List<String>?) {
        // Clicks do nothing unless the context is a `BaseActivity`.
        if (mContext is BaseActivity) {
            MediaUtils.previewImages(mContext as BaseActivity, pos, urlList)
        }
    }
}
