/*
 * Binds a VenueOneContent to item_venue_list: name, first image with rounded corners, opening
 * hours, sold count and star score, with the image height alternating by position.
 */
package home

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.login.StringUtil
import app.ext.dp2px
import app.login.GlideUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.VenueOneContent
import x.a.a.f.b
import x.a.a.f.c

class VenueListAdapter : c<VenueOneContent>(R.layout.item_venue_list) {
    override fun f(itemViewProvider: b<VenueOneContent>, data: VenueOneContent, position: Int) {

        itemViewProvider.b<TextView>(R.id.tv_name).text = data.name
        val img = itemViewProvider.b<ImageView>(R.id.ips_img)
        if (!TextUtils.isEmpty(data.img)) {
            val images = StringUtil.splitImages(data.img)
            if (images.isNotEmpty())
                GlideUtils.loadImage(img, images[0], radius = dp2px(5.0f))
        } else {
            // No picture: the view drops the one a reused row may still show.
            GlideUtils.loadImage(img, null)
        }
        // With a start of "9:00" and an end of "18:00", the text is "营业时间:9:00-18:00".
        val time = "营业时间:${data.start}-${data.end}"
        itemViewProvider.d(R.id.tv_time, time)
        // Even positions get 120 and odd ones get 140, so positions 0, 1 and 2 give 120, 140 and
        // 120.
        if (position % 2 == 0) {
            img.layoutParams.height = dp2px(120.0).toInt()
        } else {
            img.layoutParams.height = dp2px(140.0).toInt()
        }
        val sellCount = itemViewProvider.b<TextView>(R.id.tv_sellCount)
        // A count of zero or less shows as 0, and a count of 35 shows as "当前已售 35".
        if (data.sellCount>0){
            sellCount.text = StringBuilder("当前已售 ").append(data.sellCount).toString()
        }else{
            sellCount.text ="当前已售 0"
        }
        // A star of 4 shows as "4.0".
        itemViewProvider.b<TextView>(R.id.tv_count).text = data.star.toFloat().toString()

    }

}
