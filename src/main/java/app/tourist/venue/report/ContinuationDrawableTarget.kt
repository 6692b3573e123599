package app.tourist.venue.report

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Lets a suspending caller await a Glide load: the ready drawable, or null when the load fails,
 * resumes the continuation once (Glide may restart a failed load later).
 */
class ContinuationDrawableTarget(private val continuation: Continuation<Drawable?>) :
    CustomTarget<Drawable>() {
    private var resumed = false

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (!resumed) continuation.resume(resource)
        resumed = true
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (!resumed) continuation.resume(null)
        resumed = true
    }

    /**
     * CustomTarget declares this abstract; nothing is held to release.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
