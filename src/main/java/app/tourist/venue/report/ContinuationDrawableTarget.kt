package app.tourist.venue.report

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Lets a suspending caller await a Glide load: the ready drawable resumes the continuation.
 */
class ContinuationDrawableTarget(private val continuation: Continuation<Drawable>) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        continuation.resume(resource)
    }

    /**
     * CustomTarget declares this abstract; nothing is held to release.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
