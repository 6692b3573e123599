/*
 * Binds a monitor row with its user name, the first image parsed from img, and a check mark. A row
 * is drawn as checked only when its position equals selectedIndex. Every other row gets the plain
 * circle and the normal text color.
 */
package app.venue.binder

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.login.GlideUtils
import app.login.StringUtil
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.MonitorBean
import x.a.a.f.b
import x.a.a.f.c

class MonitorItemBinder(var context: Context) : c<MonitorBean>(R.layout.umode_monitor_item) {
    /**
     * Starts at 10000, so no row shows as checked until this is set, unless a list reaches
     * position 10000.
     */
    var selectedIndex = 10000

    override fun f(holder: b<MonitorBean>, item: MonitorBean, position: Int) {
        val name = holder.b(R.id.tv_name) as TextView
        name.text = item.ueserName
        var imgv = holder.b(R.id.iv_monitor_cover) as ImageView
        if (!TextUtils.isEmpty(item.img)) {
            val str = StringUtil.splitImages(item.img)
            // The image is loaded only when splitImages yields at least one entry, and only the
            // first entry is shown.
            if (str.isNotEmpty()) {
                GlideUtils.loadImageWithDefault(context, str[0], imgv)

            }
        }
        val mImageView = holder.b(R.id.iv_check) as ImageView
        if (position == selectedIndex) {
            mImageView.setImageResource(R.mipmap.umode_ic_check_circle)
            name.setTextColor(ContextCompat.getColor(context, R.color.setting_radio_mark_text_color_day_selector))
        } else {
            mImageView.setImageResource(R.mipmap.umode_ic_circle_selectpoint)
            name.setTextColor(ContextCompat.getColor(context, R.color.text_color_normal))
        }


    }

}
