/*
 * Shows strategy posts in two row kinds, chosen by each item's type. Type 1 rows show a video
 * cover that VideoPlayClickListener swaps for a player. Every other type shows a grid of images.
 * Both holders first call the adapter's bindCommonFields for the shared title, author, time,
 * avatar, like icon, counts, address and comment preview. They then fill their own media area.
 * getItemViewType and onCreateViewHolder must agree on the numbers, since the type returned for a
 * position decides which layout and holder class are built.
 */
package app.ui.list.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.login.GlideUtils
import app.login.StringUtil
import home.StrategyCommentAdapter

import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseActivity
import com.welrelor.solriro.common.widget.NineGridTestLayout
import com.welrelor.solriro.model.bean.StrategyContent
import com.welrelor.solriro.ui.strategy.HomeCommentDialogFragment

import me.jingbin.library.ByRecyclerView
import xyz.doikki.videoplayer.player.VideoView

class StrategyAdapter(val context: Context) : x.a.a.f.a<StrategyContent, x.a.a.f.b<StrategyContent>>() {

    override fun getItemViewType(position: Int): Int {
        //判断数据类型的方法
        val item = b?.get(position)
        return item!!.type
    }

    /**
     * Declared inner so it can reach bindCommonFields and the adapter's context. The
     * strategyAdapter getter hands the adapter to VideoPlayClickListener, which builds its video
     * controller from that context.
     */
    inner class VideoViewHolder(viewGroup: ViewGroup, layoutId: Int) :
        x.a.a.f.b<StrategyContent>(viewGroup, layoutId) {
        // gives the play button listener access to the enclosing adapter
        val strategyAdapter: StrategyAdapter
            get() = this@StrategyAdapter

        override fun c(holder: x.a.a.f.b<StrategyContent>, item: StrategyContent, position: Int) {
            // The check keeps the binding to rows created as VideoViewHolder; any other holder
            // passed in is left untouched.
            if (holder is VideoViewHolder) {
                bindCommonFields(holder, item, position)
                val videoViewLayout = holder.b(R.id.video_view_parent) as RelativeLayout
                // A recycled row shows its cover again, with the player of an earlier video stopped and hidden.
                videoViewLayout.visibility = View.VISIBLE
                (holder.b(R.id.video_view) as VideoView).apply { release(); visibility = View.GONE }
                val coverImgView = holder.b(R.id.iv_video_cover) as ImageView
                // The img string is split into a list and its first entry becomes the cover
                // picture, with the default image as fallback.
                val imageList = StringUtil.splitImages(item.img)
                val firstImg = imageList[0]
                GlideUtils.loadImageWithDefault(context, firstImg, coverImgView)
                val playBtn = holder.b(R.id.iv_start_play) as ImageView
                // A new listener is set on each bind, so a tap always plays the item currently
                // bound to this row. The listener later passes the whole img string, not the split
                // first entry, as the video URL.
                playBtn.setOnClickListener(VideoPlayClickListener(this, holder, videoViewLayout, item))

            }


        }

    }

    inner class ImageViewHolder(viewGroup: ViewGroup, layoutId: Int) :
        x.a.a.f.b<StrategyContent>(viewGroup, layoutId) {
        override fun c(holder: x.a.a.f.b<StrategyContent>, item: StrategyContent, position: Int) {
            if (holder is ImageViewHolder) {
                bindCommonFields(holder, item, position)

                //图片
                val imageLayout = holder.b(R.id.imageLayout) as NineGridTestLayout
                // An empty img hides the grid, so a recycled row never shows a previous post's
                // pictures. Otherwise every split URL is shown.
                if (!TextUtils.isEmpty(item.img)) {
                    imageLayout.visibility = View.VISIBLE
                    val imageUrlList = StringUtil.splitImages(item.img)
                    imageLayout.setIsShowAll(true) //设置是否显示所有图片
                    imageLayout.setUrlList(imageUrlList)
                } else {
                    imageLayout.visibility = View.GONE
                }
            }


        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): x.a.a.f.b<StrategyContent> {
        // Only view type 1 builds the video row; every other value, including 0 or unknown types,
        // falls back to the image row.
        return if (1 == viewType) {
            //视频
            VideoViewHolder(parent, R.layout.item_strategy_video_layout)
        } else {
            //图文
            ImageViewHolder(parent, R.layout.item_strategy_layout)
        }
    }

    /**
     * Each optional view is set in both branches, either visible with new content or hidden, so
     * recycled rows carry nothing over from the previous item.
     */
    fun bindCommonFields(
        holder: x.a.a.f.b<StrategyContent>,
        item: StrategyContent,
        position: Int
    ) {
        val titleView = holder.b(R.id.tv_title) as TextView
        if (TextUtils.isEmpty(item.title)) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = item.title
        }
        val cusNameView = holder.b(R.id.tv_follow_name) as TextView
        cusNameView.text = item.cusName
        val timeView = holder.b(R.id.tv_time_str) as TextView
        timeView.text = item.timeStr
        //用户头像
        val headView = holder.b(R.id.iv_venue_img) as ImageView
        val userImg = item.photo
        GlideUtils.loadImage(context, userImg, headView)
        val praiseIconView = holder.b(R.id.iv_start) as ImageView
        // Only isDz equal to 1 shows the liked icon; 0 or any other value shows the unliked one.
        if (item.isDz == 1) { //已点赞
            praiseIconView.setImageResource(R.mipmap.icon_home_like)
        } else {
            praiseIconView.setImageResource(R.mipmap.icon_home_like_no)
        }
        val praiseCountView = holder.b(R.id.tv_dz_count) as TextView
        praiseCountView.text = "${item.dzCount}"
        val commentCountView = holder.b(R.id.tv_comment_count) as TextView
        commentCountView.text = "${item.plCount}"
        val addressView = holder.b(R.id.tv_address) as TextView
        // An empty or null address is replaced by a fixed anonymous-address placeholder text
        // rather than hiding the field.
        if (TextUtils.isEmpty(item.address)) {
            addressView.text = "匿名地址"
        } else {
            addressView.text = item.address
        }
        //评论
        val commentRecyclerView = holder.b(R.id.comment_recyclerView) as ByRecyclerView
        val commentLayout = holder.b(R.id.layout_comment) as RelativeLayout
        //点赞
        holder.a(R.id.layout_praise)
        //评论
        holder.a(R.id.layout_comment_click)

        val evaluateList = item.introEvaluateList
        // A null or empty evaluation list hides the whole comment block. Otherwise a fresh
        // StrategyCommentAdapter is built on every bind, and refresh and load-more are switched
        // off so the preview stays a fixed list.
        if (evaluateList == null || evaluateList.isEmpty()) {
            commentLayout.visibility = View.GONE
        } else {
            val mStrategyCommentAdapter = StrategyCommentAdapter(context)
            commentLayout.visibility = View.VISIBLE
            commentRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            commentRecyclerView.adapter = mStrategyCommentAdapter
            commentRecyclerView.setRefreshEnabled(false)
            commentRecyclerView.setLoadMoreEnabled(false)
            mStrategyCommentAdapter.setNewData(item.introEvaluateList)
            commentRecyclerView.setOnItemClickListener(object :
                ByRecyclerView.h {
                override fun a(customView: View?, itemPosition: Int) {
                    // The dialog needs a BaseActivity's supportFragmentManager. With any other
                    // context a tap on a comment does nothing. The dialog gets the comment count,
                    // post id and this row's bind position.
                    if (context is BaseActivity) {
                        val bottomDialog =
                            HomeCommentDialogFragment(item.plCount, item.id, position)
                        bottomDialog.show((context as BaseActivity).supportFragmentManager, "rich")
                    }
                }
            })
        }


    }

}
