/*
 * Binds a need row: the title, optional content, a cover image, the manger text and the creation
 * time with a fixed prefix.
 */
package app.needs.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.login.GlideUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.NeedsBean
import lib.recycler.adapter.delegate.BaseItemDelegate
import lib.recycler.adapter.delegate.ItemViewProvider

class NeedsBeanDelegate(private val context: Context) : BaseItemDelegate(R.layout.need_ui_item) {
    override fun bind(holder: ItemViewProvider, item: Any?, position: Int) {
        // The item must be a NeedsBean; any other type throws a ClassCastException here.
        item as NeedsBean

        holder.setText(R.id.tv_title, item.title)

        val tvContent = holder.getView(R.id.tv_content) as TextView
        // Empty or null content hides the view with GONE, so the row closes up. Otherwise the view
        // is made visible again, because a recycled view may still be hidden from an earlier row.
        if (TextUtils.isEmpty(item.content)) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.visibility = View.VISIBLE
            holder.setText(R.id.tv_content, item.content)
        }

        val ivCover = holder.getView(R.id.iv_cover) as ImageView
        // Loads item.img into the cover through GlideUtils' variant with a default image.
        GlideUtils.loadImageWithDefault(context, item.img, ivCover)
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_need_item_sphere, item.manger)
        holder.setText(R.id.tv_create_time, "创建时间:" + item.createTime)
    }
}
