/*
 * Plays a comment's video in place when the row's play icon is clicked. The row's player becomes
 * visible and the cover layout given as layoutVideo is hidden. A new StandardVideoController built
 * from the CommentAdapter's context is attached before bean.img is set as the URL and start is
 * called.
 */
package app.bar.adapter

import android.view.View
import android.widget.RelativeLayout
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ArticleCommentBean
import x.a.a.f.b
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

/**
 * 点击封面后播放评论视频
 */
class CommentVideoClickListener(private val adapter: CommentAdapter, private val holder: b<ArticleCommentBean>, private val layoutVideo: RelativeLayout, private val bean: ArticleCommentBean) : View.OnClickListener {

    override fun onClick(v: View?) {
        val videoView = holder.b(R.id.player) as VideoView
        videoView.visibility = View.VISIBLE
        layoutVideo.visibility = View.GONE
        val controller = StandardVideoController(adapter.context)
        controller.addDefaultControlComponent("", false)
        videoView.setVideoController(controller)
        videoView.setUrl(bean.img)
        videoView.start()
    }
}
