/*
 * Starts a row's video when its play icon is tapped. It swaps the cover layout for the player,
 * builds a new StandardVideoController from the delegate's context and plays forum.img.
 */
package app.bar.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ArticleBean
import lib.recycler.adapter.delegate.ItemViewProvider
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

class VideoPlayClickListener(
    private val layout: RelativeLayout,
    private val bean: ArticleBean,
    private val delegate: BarArticleDelegate,
    private val holder: ItemViewProvider,
    tv: TextView?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The player is fetched from the holder at click time, and each click attaches a new
        // controller.
        val mVideoView1: VideoView = holder.getView(R.id.player) as VideoView
        mVideoView1.visibility = View.VISIBLE
        layout.visibility = View.GONE
        val controller = StandardVideoController(delegate.context)
        controller.addDefaultControlComponent("", false)
        mVideoView1.setVideoController(controller)
        // The whole img string is used as the URL, whereas the cover uses only the first split
        // entry.
        mVideoView1.setUrl(bean.img)
        mVideoView1.start()
    }

}
