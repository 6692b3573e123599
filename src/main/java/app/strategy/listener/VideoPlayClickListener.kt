/*
 * Plays a comment's video when its cover layout is tapped. The cover is hidden, the row's
 * VideoView is shown, and a new StandardVideoController built from the adapter's context is
 * attached before bean.img is played as the URL.
 */
package app.strategy.listener

import android.view.View
import android.widget.RelativeLayout
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.StrategyCommentBean
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

class VideoPlayClickListener(
    adapter: CommentAdapter2,
    holder: x.a.a.f.b<StrategyCommentBean>,
    view: RelativeLayout,
    bean: StrategyCommentBean
) :
    View.OnClickListener {
    val adapter = adapter
    val holder = holder
    val layoutVideo = view
    val bean = bean

    override fun onClick(v: View?) {
        // The player and the bean come from construction, so the listener stays tied to the row it
        // was built for.
        val videoView = holder.b(R.id.player) as VideoView
        videoView.visibility = View.VISIBLE
        layoutVideo.visibility = View.GONE
        // A new controller is built and attached on every click.
        val controller = StandardVideoController(adapter.context)
        controller.addDefaultControlComponent("", false)
        videoView.setVideoController(controller)
        videoView.setUrl(bean.img)
        videoView.start()
    }

}
