/*
 * Reports every MediaPlayer error as handled, so no completion callback follows.
 */
package app.tourist.venue.report

import android.media.MediaPlayer

object SilentErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return true
    }
}
