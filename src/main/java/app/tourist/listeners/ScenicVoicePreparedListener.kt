/*
 * Once the MediaPlayer is prepared, starts playback at once, sets both prepared and playing on the
 * activity, and shows the spot voice icon.
 */
package app.tourist.listeners

import com.welrelor.solriro.R
import android.media.MediaPlayer
import com.welrelor.solriro.ui.tourist.ScenicVoiceActivity

/**
 * @功能描述 景点语音监听就绪
 */

class ScenicVoicePreparedListener(private val activity: ScenicVoiceActivity) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        activity.prepared = true
        activity.player.start()
        activity.playing = true
        activity.binding.imageSecond.setImageResource(R.mipmap.icon_spot_voice)
    }

}
