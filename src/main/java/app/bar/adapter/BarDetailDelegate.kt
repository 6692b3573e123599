package app.bar.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.login.GlideUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.BarDetailsBean
import lib.recycler.adapter.delegate.BaseItemDelegate
import lib.recycler.adapter.delegate.ItemViewProvider

/**
 * Binds a header item's bar name and logo from a BarDetailsBean.
 */
class BarDetailDelegate constructor(val context: Context) : BaseItemDelegate(R.layout.item_bar_detail){
    override fun bind(holder: ItemViewProvider, item: Any?, position: Int) {
        val bean = item as BarDetailsBean
        val tvname = holder.getView(R.id.bar_name) as TextView
        tvname.text = bean.name
        val imgavatar = holder.getView(R.id.article_bar_avatar) as ImageView
        // The logo loads with a default image only when it is non-empty; otherwise the ImageView
        // keeps its earlier image.
        if (!TextUtils.isEmpty(bean.logo)) {
            GlideUtils.loadImageWithDefault(context, bean.logo, imgavatar)
        }
    }

}
