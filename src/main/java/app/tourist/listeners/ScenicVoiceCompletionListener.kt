/*
 * When voice playback ends, marks the scenic voice screen as not playing and switches its second
 * image to the pause icon.
 */
package app.tourist.listeners

import com.welrelor.solriro.R
import android.media.MediaPlayer
import com.welrelor.solriro.ui.tourist.ScenicVoiceActivity

/**
 * @功能描述 景点语音监听播放完成
 */

class ScenicVoiceCompletionListener(private val activity: ScenicVoiceActivity) :
    MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        activity.playing = false
        activity.binding.imageSecond.setImageResource(R.mipmap.icon_voice_pause)
    }
}
