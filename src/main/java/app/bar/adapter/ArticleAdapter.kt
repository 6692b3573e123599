/*
 * Fills each item_rv_article row from an ArticleBean: the title, the photo, an optional time, the
 * content text, and then a media area chosen by category. Category 1 shows layout_video with a
 * cover image and gives the play icon an ArticleVideoClickListener that starts playback. Any other
 * category shows NineGridTestLayout with the split image list. Content text goes through i.u.c.b.a
 * together with an ImagePreviewClickListener, which later reads this adapter's context.
 */
package app.bar.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.NineGridTestLayout
import com.welrelor.solriro.model.bean.ArticleBean
import app.login.GlideUtils
import app.login.StringUtil
import x.a.a.f.b
import x.a.a.f.c
import xyz.doikki.videoplayer.player.VideoView

/**
 * 文章列表
 */
class ArticleAdapter(val context: Context) : c<ArticleBean>(R.layout.item_rv_article) {

    override fun f(holder: b<ArticleBean>, any: ArticleBean, position: Int) {
        val bean = any as ArticleBean
        (holder.b(R.id.tv_name) as TextView).text = bean.title
        GlideUtils.loadImage(context, bean.photo,
                holder.b(R.id.iv_photo) as ImageView)
        if (!TextUtils.isEmpty(bean.timeSt)) {
            holder.d(R.id.tv_time, bean.timeSt)
        }
        val tvContent = holder.b(R.id.tv_content) as TextView
        val nineGridTestLayout = holder.b(R.id.layout_nine_grid) as NineGridTestLayout
        val layoutVideo = holder.b(R.id.layout_video) as FrameLayout
        if (!TextUtils.isEmpty(bean.content)) {
            // Non-empty content is passed to i.u.c.b.a with d set to an ImagePreviewClickListener
            // built on this adapter. That listener casts context to BaseActivity, so the adapter
            // must be created with a BaseActivity.
            i.u.c.b.a(bean.content).apply {
                d = ImagePreviewClickListener(this@ArticleAdapter)
            }.a(tvContent)
        } else {
            // Clearing the text stops a recycled row from keeping the content of an earlier
            // article.
            tvContent.text = ""
        }
        // Each branch sets both layout_video and the grid, so a recycled row never keeps the other
        // category's media visible.
        when (bean.category) {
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
                    // The cover is the first entry of splitImages(img). ArticleVideoClickListener
                    // later plays bean.img unsplit, so the two match only when img holds a single
                    // path.
                    GlideUtils.loadImageWithDefault(context, images[0], videoView)
                    (holder.b(R.id.iv_player) as ImageView).setOnClickListener(ArticleVideoClickListener(this, holder, realLayout, bean))
                } else {
                    layoutVideo.visibility = View.GONE
                }
            }

            else -> {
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
        }

    }
}
