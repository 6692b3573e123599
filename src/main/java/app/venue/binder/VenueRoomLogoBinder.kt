/*
 * Binds a venue room card with the room name, the first image from splitImages(item.img) loaded
 * through GlideUtils, and ticketsNo shown as text.
 */
package app.venue.binder

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.ext.dp2px
import app.login.GlideUtils
import app.login.StringUtil
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.VenueRoom
import x.a.a.f.b
import x.a.a.f.c

class VenueRoomLogoBinder(mContext: Context) : c<VenueRoom>(R.layout.umode_venue_room_item1) {

    override fun f(holder: b<VenueRoom>, item: VenueRoom, position: Int) {
        val tvName = holder.b(R.id.tv_name) as TextView
        tvName.text = item.name
        val ivLogo = holder.b(R.id.iv_logo) as ImageView
        // img must yield at least one entry from splitImages, since element 0 is read directly.
        GlideUtils.loadImage(ivLogo, StringUtil.splitImages(item.img)[0], 0, 0, 0, false, dp2px(5f))
        val tvNo = holder.b(R.id.tv_no) as TextView
        tvNo.text = item.ticketsNo.toString()

    }

}
