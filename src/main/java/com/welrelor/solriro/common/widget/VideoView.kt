package com.welrelor.solriro.common.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The platform VideoView with start / stop / seek that survive a stop: once stopped (the player is
 * released), starting again reopens the same video.
 */
class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.VideoView(context, attrs) {

    private var stopped = false

    fun startVideo() {
        if (stopped) {
            stopped = false
            resume()
        }
        start()
    }

    fun stopVideo() {
        stopped = true
        stopPlayback()
    }

    fun seekVideo(position: Int) {
        seekTo(position)
    }
}
