/*
 * Starts playback when a strategy video's play button is tapped. It shows the VideoView and hides
 * the cover layout. It then attaches a new StandardVideoController built from the adapter's
 * context and plays the item's img string as the URL.
 */
package app.ui.list.adapter

import android.view.View
import android.widget.RelativeLayout

import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.StrategyContent

import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

class VideoPlayClickListener(
    val holder: StrategyAdapter.VideoViewHolder,
    val baseHolder: x.a.a.f.b<*>,
    val videoLayout: RelativeLayout,
    val content: StrategyContent
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val videoView = baseHolder.b(R.id.video_view) as VideoView
        videoView.visibility = View.VISIBLE
        videoLayout.visibility = View.GONE
        // A fresh controller is made on every tap, so repeated taps replace the previous one on
        // this player.
        val controller = StandardVideoController(holder.strategyAdapter.context)
        controller.addDefaultControlComponent("", false)
        videoView.setVideoController(controller)
        videoView.setUrl(content.img)
        videoView.start()
    }
}
