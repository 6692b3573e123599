/*
 * Binds one product per row of item_goods_item. It shows the name, a cover image loaded through
 * GlideUtils with its default fallback, and two prices prefixed with the fullwidth yen sign: price
 * as the selling price and counterPrice as the original.
 */
package app.goods.ui

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.GoodsBean

import app.login.GlideUtils

import x.a.a.f.b
import x.a.a.f.c

class GoodsAdapter(var context: Context) :
    c<GoodsBean>(R.layout.item_goods_item) {
    override fun f(
        holder: b<GoodsBean>,
        bean: GoodsBean,
        position: Int
    ) {
        (holder.b(R.id.tv_name) as TextView)
            .setText(bean.name)
        val mIvCover =
            holder.b(R.id.iv_cover) as ImageView
        GlideUtils.loadImageWithDefault(
            context,
            bean.logo,
            mIvCover
        )
        //设置价格
        (holder.b(R.id.tv_price) as TextView).apply {
            // The price is appended without formatting, so its own string form decides the digits.
            // For example, 9.9 shows as "￥9.9".
            this.setText(StringBuilder().append('￥').append(bean.price).toString())
        }

        //原价
        (holder.b(R.id.tv_price_old) as TextView)
            .apply {
                this.setText(
                    StringBuilder().append('￥').append(bean.counterPrice).toString()
                )
            }


    }
}
