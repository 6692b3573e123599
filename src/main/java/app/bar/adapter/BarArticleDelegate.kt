/*
 * Binds a BarDetailsBean to an article row: author name and avatar, time, the forum's title, a
 * media area and a follow button. The media area depends on forum.category: category 1 shows a
 * video cover inside video_container, and any other value shows a nine-grid of images. Playback
 * waits for a tap on img_play, which VideoPlayClickListener handles using the cover layout, the
 * forum, this delegate and the holder. Each bind stops and hides the row's player, so a recycled
 * row always starts from its cover.
 */
package app.bar.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.login.GlideUtils
import app.login.StringUtil
import com.hjq.shape.view.ShapeButton
import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.NineGridTestLayout
import com.welrelor.solriro.model.bean.BarDetailsBean
import lib.recycler.adapter.delegate.BaseItemDelegate
import lib.recycler.adapter.delegate.ItemViewProvider
import xyz.doikki.videoplayer.player.VideoView

/**
 * context is public because VideoPlayClickListener reads delegate.context to build its video
 * controller.
 */
class BarArticleDelegate constructor(val context: Context) : BaseItemDelegate(R.layout.item_article){
    override fun bind(holder: ItemViewProvider, item: Any?, position: Int) {
        //个人icon 昵称 关注按钮
        //标题 九宫格图片
        val bean = item as BarDetailsBean
        val tvname = holder.getView(R.id.article_name) as TextView
        tvname.text = bean.name
        val imgavatar = holder.getView(R.id.article_bar_avatar) as ImageView
        // The avatar is loaded only when logo is non-empty; otherwise the ImageView is left as it
        // was.
        if (!TextUtils.isEmpty(bean.logo)) {
            GlideUtils.loadImageWithDefault(context, bean.logo, imgavatar)
        }
        //时间
        if (!TextUtils.isEmpty(bean.timeSt)) {
            holder.setText(R.id.article_time,bean.timeSt)
        }
        val tvtitle = holder.getView(R.id.tv_title) as TextView
        // The title is cleared before the forum check, so a bean with a null forum shows an empty
        // title.
        tvtitle.text=""
        val forum = bean.forum
        if(forum!=null) {
            //九宫格图片布局
            val ninelayout = holder.getView(R.id.ninelayout) as NineGridTestLayout
            val videoContainer = holder.getView(R.id.video_container) as FrameLayout
            if (!TextUtils.isEmpty(forum.title)) {
                tvtitle.setText(forum.title)
            } else {
                tvtitle.setText("")
            }
            // Only category 1 takes the video branch; 0 or any other value falls through to the
            // image grid.
            if (forum.category == 1) {
                //视频数据
                ninelayout.visibility = View.GONE
                // The same img string serves as the cover list here and as the playback URL in
                // VideoPlayClickListener, so an empty img hides the whole video container.
                if (!TextUtils.isEmpty(forum.img)) {
                    videoContainer.visibility=View.VISIBLE
                    val layout = holder.getView(R.id.layout_video) as RelativeLayout
                    // A recycled row shows its cover again, with the player of an earlier video stopped and hidden.
                    layout.visibility = View.VISIBLE
                    (holder.getView(R.id.player) as VideoView).apply { release(); visibility = View.GONE }

                    val imgvideo = holder.getView(R.id.iv_thumb) as ImageView
                    val imglist = StringUtil.splitImages(forum.img)
                    // The cover is the first entry of the split img string, for example "a.jpg"
                    // from a string holding "a.jpg" and "b.jpg".
                    GlideUtils.loadImageWithDefault(context, imglist[0], imgvideo)
                    val play = holder.getView(R.id.img_play) as ImageView
                             // A new listener is set on each bind and replaces the one from the
                             // previous item, so a tap plays this row's forum.
                             play.setOnClickListener(VideoPlayClickListener(layout,forum, this,holder,tvtitle))
                } else {
                    videoContainer.visibility=View.GONE
                }
            } else {
                videoContainer.visibility = View.GONE
                if (!TextUtils.isEmpty(forum.img)) {
                    ninelayout.visibility = View.VISIBLE
                    val imglist = StringUtil.splitImages(forum.img)
                    // The grid is told to show all images, and it gets the whole split list.
                    ninelayout.setIsShowAll(true)
                    ninelayout.setUrlList(imglist)
                } else {
                    ninelayout.visibility = View.GONE
                }
            }
        }
        //关注按钮
        val btnfollow = holder.getView(R.id.btn_follow) as ShapeButton
        // When isFollow is 1, the button reads "已关注" and its shape gets window_background; with 0
        // or any other value it reads "+关注" and gets red_main.
        if (bean.isFollow == 1) {
            btnfollow.setText("已关注")
            btnfollow.getShapeDrawableBuilder().c(ContextCompat.getColor(context, R.color.window_background))
            btnfollow.getShapeDrawableBuilder().b()
        } else {
            btnfollow.setText("+关注")
            btnfollow.getShapeDrawableBuilder().c(ContextCompat.getColor(context, R.color.red_main))
            btnfollow.getShapeDrawableBuilder().b()
        }
        // The follow tap is registered as a child click on the holder, so it is handled outside
        // this delegate.
        holder.addOnClickListener(R.id.btn_follow)
    }



}
