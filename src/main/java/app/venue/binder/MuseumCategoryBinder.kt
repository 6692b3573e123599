/*
 * Shows a museum category as only its cover image. The image is loaded into iv_cover through
 * GlideUtils when img is non-empty, and nothing is loaded for a null or empty img.
 */
package app.venue.binder

import android.text.TextUtils
import android.widget.ImageView
import app.ext.dp2px
import app.login.GlideUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.MuseumCategory
import x.a.a.f.b
import x.a.a.f.c

class MuseumCategoryBinder : c<MuseumCategory>(R.layout.umode_item_museum_category) {
    override fun f(holder: b<MuseumCategory>, item: MuseumCategory, position: Int) {
        val imgv = holder.b(R.id.iv_cover) as ImageView
        if (!TextUtils.isEmpty(item.img)) {
            GlideUtils.loadImage(imgv, item.img, 0, 0, 0, false, dp2px(5f))
        }
    }


}
