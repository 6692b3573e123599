/*
 * Binds one guide entry for the nested grid built by GuideInfoAdapter, writing only the bean's
 * name into tv_brief_des; GuideItemClickListener shows the content when the entry is tapped.
 */
package app.ui.venue

import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.OfficialGuideBean
import x.a.a.f.b
import x.a.a.f.c

internal class GuideItemAdapter : c<OfficialGuideBean>(R.layout.item_official_guide_text) {

    override fun f(holder: b<OfficialGuideBean>, bean: OfficialGuideBean, position: Int) {
        val tvName = holder.b<TextView>(R.id.tv_brief_des)
        tvName.text = bean.name
    }
}
