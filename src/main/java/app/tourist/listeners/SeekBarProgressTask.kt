/*
 * Timer task that copies the player's current position into the voice seek bar.
 */
package app.tourist.listeners

import com.welrelor.solriro.ui.tourist.ScenicVoiceActivity
import java.util.TimerTask

/**
 * @功能描述 语音进度条更新任务
 */

class SeekBarProgressTask(private val activity: ScenicVoiceActivity) : TimerTask() {

    override fun run() {
        // getCurrentPosition is in milliseconds, so the seek bar's max must use the same unit.
        activity.binding.seekBar.progress = activity.player.currentPosition
    }

}
