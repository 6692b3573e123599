/*
 * Starts inline playback when a banner's play button is tapped: it reveals the holder's player,
 * hides layoutVideo, attaches a fresh StandardVideoController built from the adapter's context,
 * sets the item's imageUrl as the source and starts.
 */
package app.banner

import android.view.View
import app.holder.VideoHolder
import com.welrelor.solriro.model.bean.BannerMultiple
import xyz.doikki.videocontroller.StandardVideoController

class VideoClickListener(
    val adapter: BannerMultipleAdapter,
    val videoHolder: VideoHolder,
    val bannerData: BannerMultiple
) : View.OnClickListener {

    override fun onClick(v: View?) {
        videoHolder.video.visibility = View.VISIBLE
        videoHolder.layoutVideo.visibility = View.GONE
        val mController = StandardVideoController(adapter.context)
        mController.addDefaultControlComponent("", false)
        videoHolder.video.setVideoController(mController)
        videoHolder.video.setUrl(bannerData.imageUrl)
        videoHolder.video.start()
    }
}
