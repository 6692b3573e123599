package app.login

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welrelor.solriro.R

/**
 * The app's image loading (Glide). An empty url counts as none, so the fallback image shows.
 */
object GlideUtils {

    /** A user's photo: the default avatar shows while loading, on failure and when there is none. */
    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        val avatar = R.mipmap.icon_default_avatar
        load(Glide.with(context), imageView, url, avatar, avatar, avatar, false, 0f)
    }

    /** A picture: the placeholder shows while loading, on failure and when there is none. */
    @JvmStatic
    fun loadImageWithDefault(context: Context, url: String?, imageView: ImageView) {
        val placeholder = R.mipmap.icon_placeholder
        load(Glide.with(context), imageView, url, placeholder, placeholder, placeholder, false, 0f)
    }

    /** A picture cropped to the view with its corners rounded by radius px, over the placeholder. */
    @JvmStatic
    fun loadRoundedImage(context: Context, url: String?, imageView: ImageView, radius: Int) {
        val placeholder = R.mipmap.icon_placeholder
        load(Glide.with(context), imageView, url, placeholder, placeholder, placeholder, false, radius.toFloat())
    }

    /**
     * The general form: placeholder while loading, error on failure, fallback when the url is null
     * or empty (0 = no image); isCircle crops to a circle, a radius (px) above 0 rounds the corners.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        imageView: ImageView,
        url: String?,
        placeholder: Int = 0,
        error: Int = 0,
        fallback: Int = 0,
        isCircle: Boolean = false,
        radius: Float = 0f
    ) {
        load(Glide.with(imageView), imageView, url, placeholder, error, fallback, isCircle, radius)
    }

    private fun load(
        glide: RequestManager,
        imageView: ImageView,
        url: String?,
        placeholder: Int,
        error: Int,
        fallback: Int,
        isCircle: Boolean,
        radius: Float
    ) {
        var options = RequestOptions()
        if (placeholder != 0) options = options.placeholder(placeholder)
        if (error != 0) options = options.error(error)
        if (fallback != 0) options = options.fallback(fallback)
        if (isCircle) {
            options = options.transform(CenterCrop(), CircleCrop())
        } else if (radius > 0f) {
            options = options.transform(CenterCrop(), RoundedCorners(radius.toInt()))
        }
        glide.load(url?.takeIf { it.isNotEmpty() }).apply(options).into(imageView)
    }
}
