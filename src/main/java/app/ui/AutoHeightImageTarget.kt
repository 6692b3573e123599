/*
 * Glide target that shows the loaded bitmap, then sets the ImageView's layout height so the view
 * keeps the bitmap's aspect ratio at its current width.
 */
package app.ui

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

/**
 *@Description:自适应图片
 **/
class AutoHeightImageTarget(val imageView: ImageView) : ImageViewTarget<Bitmap>(imageView) {

    override fun setResource(resource: Bitmap?) {
        if (resource == null) return
        view.setImageBitmap(resource)
        //调整控件宽高
        val thisbitmapWidth = resource.width
        val thisbitmapHeight = resource.height
        var thisimagViewWidth = imageView.width

        if (thisimagViewWidth <= 0) thisimagViewWidth = view.layoutParams.width  //ImageView未初始化完成时，否则为负值
        val params = view.layoutParams
        // The 0.2 factors cancel, so a 400x300 bitmap in a 1080-wide view gets height 300 * 1080 /
        // 400 = 810.
        params.height = (thisbitmapHeight * (thisimagViewWidth * 0.2 / (thisbitmapWidth * 0.2))).toInt()  //在宽满屏的情况下，适配高度，根据比例
        view.layoutParams = params
    }
}
