/*
 * Fills a venue row laid out by item_venue_one from a VenueOneContent: it sets the venue name and
 * loads the first image from the img string with 5dp rounded corners.
 */
package app.venue.binder

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.login.GlideUtils
import app.login.StringUtil
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.VenueOneContent
import app.ext.dp2px
import x.a.a.f.b
import x.a.a.f.c

class VenueOneBinder(var context: Context) : c<VenueOneContent>(R.layout.item_venue_one) {

    override fun f(holder: b<VenueOneContent>, item: VenueOneContent, position: Int) {
        //场馆标题
        val content = holder.b(R.id.tv_venue_name) as TextView
        content.text = item.name

        //场馆头图
        val picIv = holder.b(R.id.iv_venue_icon) as ImageView

        // When img is null or empty, no image load is started.
        if (!TextUtils.isEmpty(item.img)) {
            val picList = StringUtil.splitImages(item.img)
            // Only the first entry of the split list is shown.
            if (!picList.isEmpty()) {
                GlideUtils.loadRoundedImage(
                    context,
                    picList[0],
                    picIv,
                    dp2px(5f).toInt()
                )
            }
        }
    }
}
