/*
 * Binds a VenueOneContent to item_venue: name, address, the first of its images with rounded
 * corners, and a rank badge on the first three positions.
 */
package home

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

/***
 * 场馆
 */
class VenueAdapter : c<VenueOneContent>(R.layout.item_venue) {
    override fun f(itemViewProvider: b<VenueOneContent>, data: VenueOneContent, position: Int) {
        itemViewProvider.b<TextView>(R.id.tv_title).run {
            text = data.name
        }
        val img = itemViewProvider.b<ImageView>(R.id.ips_img)
        // Only the first image after StringUtil.splitImages is shown, drawn with a corner radius
        // of dp2px(5.0f).
        if (!TextUtils.isEmpty(data.img)) {
            val imgs = StringUtil.splitImages(data.img)
            if (imgs.isNotEmpty())
                GlideUtils.loadImage(img, imgs[0], radius = dp2px(5.0f))
        } else {
            // No picture: the view drops the one a reused row may still show.
            GlideUtils.loadImage(img, null)
        }
        itemViewProvider.b<TextView>(R.id.tv_address).text = data.address
        val tag = itemViewProvider.b<ImageView>(R.id.img_tag)
        // Positions 0, 1 and 2 get bg_hot_no_1, bg_hot_no_2 and bg_hot_no_3; any later position
        // hides the badge with GONE, so a reused row from the top three does not carry its badge
        // down.
        if (position <= 2) {
            tag.visibility = View.VISIBLE
            when (position) {
                0 -> tag.setImageResource(R.mipmap.bg_hot_no_1)
                1 -> tag.setImageResource(R.mipmap.bg_hot_no_2)
                2 -> tag.setImageResource(R.mipmap.bg_hot_no_3)
            }
        } else {
            tag.visibility = View.GONE
        }
    }
}
