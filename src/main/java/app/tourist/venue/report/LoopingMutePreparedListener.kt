/*
 * Once a MediaPlayer is prepared, mutes both channels and sets it looping.
 */
package app.tourist.venue.report

import android.media.MediaPlayer

object LoopingMutePreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.setVolume(0f, 0f)
        mp.isLooping = true
    }
}
