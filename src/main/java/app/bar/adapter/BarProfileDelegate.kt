/*
 * Binds a bar's profile header from a BarDetailsBean: its name, content as subtitle and logo, with
 * a follow button whose clicks are handled outside.
 */
package app.bar.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import app.login.GlideUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.BarDetailsBean
import lib.recycler.adapter.delegate.BaseItemDelegate
import lib.recycler.adapter.delegate.ItemViewProvider

class BarProfileDelegate constructor(val context: Context) : BaseItemDelegate(R.layout.item_bar_profile){
    override fun bind(holder: ItemViewProvider, item: Any?, position: Int) {
        val bean = item as BarDetailsBean
        holder.setText(R.id.bar_name,bean.name)
        holder.setText(R.id.bar_title,bean.content)
        val imgavatar = holder.getView(R.id.bar_avatar) as ImageView
        if (!TextUtils.isEmpty(bean.logo)) {
            // This uses loadImage rather than the default-image variant used by the other
            // delegates.
            GlideUtils.loadImage(context, bean.logo, imgavatar)
        }
        // The follow tap is registered as a child click on the holder.
        holder.addOnClickListener(R.id.btn_follow)
    }

}
