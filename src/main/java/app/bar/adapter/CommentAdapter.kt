/*
 * Fills item_rv_article_comment rows from an ArticleCommentBean: commenter name and photo, time,
 * text, a media area chosen by category, the floor number, an author tag, and the like icon and
 * count. Category 1 shows a video cover wired to CommentVideoClickListener. Category 3 shows a
 * voice bar with its duration in place of the text. Category 0 shows the image grid, and any other
 * value hides all media. At the end of each bind, layout_dz, layout_reply and layout_voice are
 * passed to holder.a.
 */
package app.bar.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import coil.load
import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.NineGridTestLayout
import com.welrelor.solriro.model.bean.ArticleCommentBean
import app.login.GlideUtils
import app.login.StringUtil
import x.a.a.f.b
import x.a.a.f.c
import xyz.doikki.videoplayer.player.VideoView

/**
 * 评论适配器
 */
class CommentAdapter(val context: Context) : c<ArticleCommentBean>(R.layout.item_rv_article_comment) {

    @SuppressLint("SetTextI18n")
    override fun f(holder: b<ArticleCommentBean>, any: ArticleCommentBean, position: Int) {
        val bean = any as ArticleCommentBean
        (holder.b(R.id.tv_cus_name) as TextView).text = bean.cusName
        GlideUtils.loadImage(context, bean.photo,
                holder.b(R.id.iv_photo) as ImageView)
        if (!TextUtils.isEmpty(bean.timeSt)) {
            holder.d(R.id.tv_time, bean.timeSt)
        }
        val tvContent = holder.b(R.id.tv_content) as TextView
        tvContent.text = bean.content
        val nineGridTestLayout = holder.b(R.id.layout_nine_grid) as NineGridTestLayout
        val layoutVideo = holder.b(R.id.layout_video) as FrameLayout
        val layoutVoice = holder.b(R.id.layout_voice) as LinearLayout
        // The text is shown and the voice bar hidden before the branch, so only category 3 has to
        // change them, and a recycled voice row is reset for every other category.
        tvContent.visibility = View.VISIBLE
        layoutVoice.visibility = View.GONE
        when (bean.category) {
        /**
         * 0：文字+图片
         *1：文字+视频
         *3：语音
         */
            1 -> {
                nineGridTestLayout.visibility = View.GONE
                if (!TextUtils.isEmpty(bean.img)) {
                    layoutVideo.visibility = View.VISIBLE
                    val realLayout = holder.b(R.id.layout_real) as RelativeLayout
                    // A recycled row shows its cover again, with the player of an earlier video stopped and hidden.
                    realLayout.visibility = View.VISIBLE
                    (holder.b(R.id.player) as VideoView).apply { release(); visibility = View.GONE }
                    val videoView = holder.b(R.id.iv_preview) as ImageView
                    val images = StringUtil.splitImages(bean.img)
                    // The cover is the first path from splitImages. CommentVideoClickListener
                    // plays bean.img unsplit.
                    GlideUtils.loadImageWithDefault(context, images[0], videoView)
                    (holder.b(R.id.iv_player) as ImageView).setOnClickListener(CommentVideoClickListener(this, holder, realLayout, bean))
                } else {
                    layoutVideo.visibility = View.GONE
                }
            }
            3 -> {
                nineGridTestLayout.visibility = View.GONE
                layoutVideo.visibility = View.GONE
                tvContent.visibility = View.GONE
                layoutVoice.visibility = View.VISIBLE
                // A duration of 15 is shown as "15 秒".
                holder.d(R.id.tv_duration, "${bean.duration} 秒")
            }

            // Unlike category 3, this branch leaves tvContent visible, so text and images show
            // together.
            0 -> {
                layoutVideo.visibility = View.GONE
                if (!TextUtils.isEmpty(bean.img)) {
                    nineGridTestLayout.visibility = View.VISIBLE
                    val allList = StringUtil.splitImages(bean.img)
                    nineGridTestLayout.setIsShowAll(true)
                    nineGridTestLayout.setUrlList(allList)
                } else {
                    nineGridTestLayout.visibility = View.GONE
                }
            }

            else -> {
                // An unknown category keeps only the text, which is still visible from the reset
                // before the branch.
                nineGridTestLayout.visibility = View.GONE
                layoutVideo.visibility = View.GONE
                layoutVoice.visibility = View.GONE
            }
        }
        // Floors count from 1: position 0 shows "1楼" and position 4 shows "5楼".
        holder.d(R.id.tv_position, "${position + 1}楼")

        val tvAuthor = holder.b(R.id.tv_author) as TextView
        // Only isAuthor == 1 shows the tag; any other value hides it.
        if (bean.isAuthor == 1) {
            tvAuthor.visibility = View.VISIBLE
        } else {
            tvAuthor.visibility = View.GONE

        }

        val ivDz = holder.b(R.id.iv_dz) as ImageView
        // The like icon is loaded from a mipmap with coil's load: red when isDz is 1, gray for any
        // other value.
        if (bean.isDz == 1) {
            ivDz.load(R.mipmap.dz_red)
        } else {
            ivDz.load(R.mipmap.dz_gray)
        }

        // tv_dz_count is filled from dzCount.
        holder.d(R.id.tv_dz_count, bean.dzCount.toString())
        holder.a(R.id.layout_dz)
        holder.a(R.id.layout_reply)
        holder.a(R.id.layout_voice)
    }
}
