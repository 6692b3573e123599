/*
 * Fills each item_everyday_see row's ips_img with the bean's localRes through Coil's load
 * extension; no text or click handling is set here.
 */
package home

import android.widget.ImageView
import coil.load
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.CultureMenuBean
import x.a.a.f.b
import x.a.a.f.c

class CultureMenuAdapter : c<CultureMenuBean>(R.layout.item_everyday_see) {
    override fun f(itemViewProvider: b<CultureMenuBean>, data: CultureMenuBean, position: Int) {
        val ips = itemViewProvider.b<ImageView>(R.id.ips_img)
        ips.load(data.localRes)
    }
}
