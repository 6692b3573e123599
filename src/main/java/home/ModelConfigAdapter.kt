/*
 * Binds a ModelConfigBean to item_model: tv_title gets the title, and ips_img gets the icon
 * through GlideUtils.
 */
package home

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.login.GlideUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ModelConfigBean
import x.a.a.f.b
import x.a.a.f.c

class ModelConfigAdapter : c<ModelConfigBean>(R.layout.item_model) {
    override fun f(itemViewProvider: b<ModelConfigBean>, data: ModelConfigBean, position: Int) {
        itemViewProvider.b<TextView>(R.id.tv_title).text = data.title
        val img = itemViewProvider.b<ImageView>(R.id.ips_img)
        // The icon is requested only when it is neither null nor empty.
        if (!TextUtils.isEmpty(data.icon))
            GlideUtils.loadImage(img, data.icon)
    }
}
