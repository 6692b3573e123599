/*
 * Binds one line of an order: the title, name as the description, the price with a yen prefix, the
 * quantity prefixed with x, and the goods image loaded through GlideUtils with its default
 * fallback. OrderAdapter uses it as the nested adapter in each order row.
 */
package app.goods.ui

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.GoodsODetails

import app.login.GlideUtils

import x.a.a.f.b
import x.a.a.f.c

class OrderDetailAdapter(var context: Context) :
    c<GoodsODetails>(R.layout.item_order_detail) {
    override fun f(
        holder: b<GoodsODetails>,
        bean: GoodsODetails,
        position: Int
    ) {
        val tvTitle =
            holder.b(R.id.tv_title) as TextView
        tvTitle.setText(bean.title)
        val tvDesc =
            holder.b(R.id.tv_desc) as TextView
        tvDesc.setText(bean.name)
        val tvPrice =
            holder.b(R.id.tv_price) as TextView
        tvPrice.setText(
            StringBuilder().append('￥').append(bean.price).toString()
        )
        val tvCount =
            holder.b(R.id.tv_count) as TextView

        // For example, quantity 3 shows "x3". The price above is shown as given and is not
        // multiplied by the quantity.
        tvCount.setText(StringBuilder().append('x').append(bean.quantity).toString())
        val rvCover =
            holder.b(R.id.iv_cover) as ImageView
        GlideUtils.loadImageWithDefault(
            context,
            bean.goodsImgs,
            rvCover
        )
    }
}
