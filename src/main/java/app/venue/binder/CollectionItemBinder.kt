/*
 * Fills a collection row: the name goes into tv_name, and when img is non-empty the cover is
 * loaded into iv_cover through GlideUtils.
 */
package app.venue.binder

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.ext.dp2px
import app.login.GlideUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.CollectionBean
import x.a.a.f.b
import x.a.a.f.c

class CollectionItemBinder : c<CollectionBean>(R.layout.umode_museum_item_model) {
    override fun f(holder: b<CollectionBean>, item: CollectionBean, position: Int) {
        val name = holder.b(R.id.tv_name) as TextView
        name.text = item.name
        var im = holder.b(R.id.iv_cover) as ImageView
        // With a null or empty img no load call is made, so iv_cover is left unchanged.
        if (!TextUtils.isEmpty(item.img)) {
            GlideUtils.loadImage(im, item.img, 0, 0, 0, false, dp2px(5f))
        }
    }
}
