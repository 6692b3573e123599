/*
 * Binds a VenueOneContent to item_venue_rating: name, address, first image with rounded corners,
 * sold count, the star score as text and a RatingBar.
 */
package home

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.login.StringUtil
import app.ext.dp2px
import app.login.GlideUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.RatingBar
import com.welrelor.solriro.model.bean.VenueOneContent
import x.a.a.f.b
import x.a.a.f.c

class VenueRatingAdapter : c<VenueOneContent>(R.layout.item_venue_rating) {
    override fun f(itemViewProvider: b<VenueOneContent>, data: VenueOneContent, position: Int) {
        itemViewProvider.b<TextView>(R.id.tv_name).text = data.name

        val img = itemViewProvider.b<ImageView>(R.id.ips_img)
        // Only the first image from StringUtil.splitImages is loaded, with a corner radius of
        // dp2px(5.0f).
        if (!TextUtils.isEmpty(data.img)) {
            val imgs = StringUtil.splitImages(data.img)
            if (imgs.isNotEmpty())
                GlideUtils.loadImage(img, imgs[0], radius = dp2px(5.0f))
        } else {
            // No picture: the view drops the one a reused row may still show.
            GlideUtils.loadImage(img, null)
        }
        val tvcount = itemViewProvider.b<TextView>(R.id.tv_sellCount)
        // A positive count shows as the bare number, such as "35"; zero or less shows "当前已售0".
        if (data.sellCount>0){
            tvcount.text= data.sellCount.toString()
        }else{
            tvcount.text ="当前已售0"
        }
        itemViewProvider.b<TextView>(R.id.tv_address).text = data.address
        itemViewProvider.b<TextView>(R.id.tv_count).run {
            // A star of 4 shows as "4.0".
            text = data.star.toFloat().toString()
        }
        // The RatingBar gets the same star value as tv_count, with setMotion(false) called on
        // every bind.
        itemViewProvider.b<RatingBar>(R.id.ratingBar).apply {
            setSelectedNumber(data.star)  //选中的星星
            setMotion(false)
        }
    }
}
