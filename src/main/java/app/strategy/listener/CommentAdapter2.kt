/*
 * Binds one top-level strategy comment per row: author name and avatar, text, then a nine-grid of
 * images or a video cover with a play button chosen by category, the like icon and counts, and a
 * nested list of sub-comments. Each bind builds a fresh CommentAdapter for that row's sub-comments
 * and records it in subAdapters under the row position. addComment puts a comment at the head of
 * the data and rebinds the list.
 */
package app.strategy.listener

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.login.GlideUtils
import app.login.StringUtil
import coil.load
import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.NineGridTestLayout
import com.welrelor.solriro.model.bean.StrategyCommentBean
import me.jingbin.library.ByRecyclerView
import x.a.a.f.b
import x.a.a.f.c
import xyz.doikki.videoplayer.player.VideoView

class CommentAdapter2(val context: Context) : c<StrategyCommentBean>(
    R.layout.item_comment_common_video
) {

    /**
     * Keyed by adapter position at bind time, so a later bind of the same position overwrites its
     * entry.
     */
    var subAdapters: MutableMap<Int, CommentAdapter> = mutableMapOf()

    override fun f(
        helper: b<StrategyCommentBean>,
        data: StrategyCommentBean,
        position: Int
    ) {
        val comment = data
        (helper.b(R.id.tvCusName) as TextView).text = comment.cusName
        val ivPhoto = helper.b(R.id.iv_photo) as ImageView
        GlideUtils.loadImage(context, comment.photo, ivPhoto)
        if (!TextUtils.isEmpty(comment.timeStr)) {
            helper.d(R.id.createTime, comment.timeStr)
        }
        (helper.b(R.id.tvContent) as TextView).text = comment.content
        val rvPhoto = helper.b(R.id.rvPhoto) as NineGridTestLayout
        val videoLayout = helper.b(R.id.video_layout) as FrameLayout
        // category 0 shows images, 1 shows a video cover, and any other value hides both; each
        // branch hides the unused view so a recycled row never keeps the other kind of media.
        when (comment.category) {
            0 -> {
                videoLayout.visibility = View.GONE
                if (!TextUtils.isEmpty(comment.img)) {
                    rvPhoto.visibility = View.VISIBLE
                    // 显示多张图片
                    val urlList = StringUtil.splitImages(comment.img)
                    rvPhoto.setIsShowAll(true)
                    rvPhoto.setUrlList(urlList)
                } else {
                    rvPhoto.visibility = View.GONE
                }
            }
            1 -> {
                // 视频
                rvPhoto.visibility = View.GONE
                // The img string is split, and its first entry is loaded as the video cover.
                if (!TextUtils.isEmpty(comment.img)) {
                    videoLayout.visibility = View.VISIBLE
                    val videoContainer = helper.b(R.id.rl_video) as RelativeLayout
                    // A recycled row shows its cover again, with the player of an earlier video stopped and hidden.
                    videoContainer.visibility = View.VISIBLE
                    (helper.b(R.id.player) as VideoView).apply { release(); visibility = View.GONE }
                    val videoView = helper.b(R.id.video_image_view) as ImageView
                    val urlList = StringUtil.splitImages(comment.img)
                    GlideUtils.loadImageWithDefault(context, urlList[0], videoView)
                    val playBtn = helper.b(R.id.iv_start) as ImageView
                    // A new listener is set on each bind, so a click carries this row's holder,
                    // container and comment rather than those of the item the view showed before.
                    playBtn.setOnClickListener(VideoPlayClickListener(this, helper, videoContainer, comment))
                } else {
                    videoLayout.visibility = View.GONE
                }
            }
            else -> {
                rvPhoto.visibility = View.GONE
                videoLayout.visibility = View.GONE
            }
        }
        // 点赞
        val ivDz = helper.b(R.id.iv_dz) as ImageView
        // Only the value 1 counts as liked; any other value shows the normal icon.
        if (comment.isDz == 1) {
            ivDz.load(R.drawable.bottom_like_icon_checked)
        } else {
            ivDz.load(R.drawable.bottom_like_icon_normal)
        }
        helper.d(R.id.tv_plCount, comment.plCount.toString())
        helper.d(R.id.tv_dzCount, comment.dzCount.toString())

        helper.a(R.id.ll_dz)
        helper.a(R.id.iv_photo)

        // 子评论
        val rcvSubComment = helper.b(R.id.rcv_sub_comment) as ByRecyclerView
        rcvSubComment.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // A fresh adapter per bind means a recycled row starts with no sub-comments; it gets data
        // only when subEvaluateList has entries.
        val subAdapter = CommentAdapter(context)
        rcvSubComment.adapter = subAdapter
        val tvLoadMore = helper.b(R.id.tv_load_more) as TextView // 加载更过
        if (!comment.subEvaluateList.isNullOrEmpty()) {
            // Load-more appears only when sub-comments exist and plCount exceeds 10: plCount 11
            // with three loaded replies shows it, and plCount 10 hides it.
            if (comment.plCount > 10) {
                tvLoadMore.visibility = View.VISIBLE
            } else {
                tvLoadMore.visibility = View.GONE
            }
            subAdapter.setNewData(comment.subEvaluateList)
        } else {
            tvLoadMore.visibility = View.GONE
        }
        subAdapters[position] = subAdapter
        // 子评论点击事件
        try {
            // The listener gets the row position, this row's own sub-adapter and its parent
            // comment.
            CommentDetailClickListener(position, subAdapter, comment).let {
                rcvSubComment.setOnItemClickListener(it)
            }
        } catch (e: Exception) {
        }
        // 全部点击事件
        helper.a(R.id.tv_load_more)

    }

    /** Puts a newly published top-level comment at the head of the list. */
    fun addComment(comment: StrategyCommentBean) {
        // Inserting at index 0 shifts every existing item down by one, and each row that rebinds
        // after notifyDataSetChanged rewrites its subAdapters entry under its new position.
        b_3.add(0, comment)
        notifyDataSetChanged()
    }

}
