package app.venue.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.login.StringUtil
import app.ext.dp2px
import app.login.GlideUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.VenueOneContent
import x.a.a.f.b
import x.a.a.f.c

/**
 * 排行榜-场馆分类adapter
 */
class VenueRankAdapter : c<VenueOneContent>(R.layout.item_venue_rank) {
    /**
     * Binds one ranked venue. position is the zero-based row index, so only rows 0 to 2 get a
     * medal icon.
     */
    override fun f(holder: b<VenueOneContent>, bean: VenueOneContent, position: Int) {
        (holder.b(R.id.tv_name) as TextView).text = bean.name

        val img = holder.b(R.id.iv_icon) as ImageView
        // A null or empty img clears the ImageView. When several images are listed, only
        // the first is shown, with 5dp corners.
        if (!TextUtils.isEmpty(bean.img)) {
            val images = StringUtil.splitImages(bean.img)
            if (images.isNotEmpty()) {
                GlideUtils.loadImage(img, images[0], radius = dp2px(5F))
            }
        } else {
            // No picture: the view drops the one a reused row may still show.
            GlideUtils.loadImage(img, null)
        }

        // 前三名显示排名图标
        val gotoPosition = holder.b(R.id.iv_icon_top) as ImageView
        if (position <= 2) {
            gotoPosition.visibility = View.VISIBLE
            when (position) {
                0 -> gotoPosition.setImageResource(R.mipmap.top_one)
                1 -> gotoPosition.setImageResource(R.mipmap.top_two)
                2 -> gotoPosition.setImageResource(R.mipmap.top_three)
            }
        } else {
            // Rows from index 3 on hide the medal and give up its space.
            gotoPosition.visibility = View.GONE
        }
    }
}
