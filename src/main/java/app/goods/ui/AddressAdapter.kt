/*
 * Binds one saved address per row. The name and phone are joined with a comma, and the four
 * address parts are concatenated. A default marker's icon, enabled state, label and text color are
 * chosen by whether isDefault equals 1. After the views are filled, holder.a is called with the
 * same five view ids on every bind, whatever the default state.
 */
package app.goods.ui

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.AddressBean

import x.a.a.f.b
import x.a.a.f.c

class AddressAdapter(var context: Context) :
    c<AddressBean>(R.layout.item_address) {
    override fun f(
        holder: b<AddressBean>,
        bean: AddressBean,
        position: Int
    ) {
        val tvName = holder.b(R.id.tv_name_phone) as TextView
        tvName.setText(
            java.lang.StringBuffer(bean.name)
                .append(",")
                .append(bean.phone)
        )
        val tvAddress =
            holder.b(R.id.tv_address) as TextView
        // The parts are joined with no separator. For example, province "A", city "B", area "C"
        // and address "12" give "ABC12".
        var address: String =
            java.lang.StringBuffer()
                .append(bean.province)
                .append(bean.city)
                .append(bean.area)
                .append(bean.address).toString()
        tvAddress.setText(address)
        val tvDefault: TextView
        tvDefault =
            holder.b(R.id.tv_default_mark_text) as TextView
        val ivDefault =
            holder.b(R.id.iv_default) as ImageView
        // Only the value 1 counts as default. Zero and any other code take the else branch.
        if (bean.isDefault == 1) {
            // The icon is disabled on the already-default row. The else branch turns it back on.
            // Both branches set the image, enabled state, text and color, so a recycled row never
            // keeps the previous address's look.
            ivDefault.setEnabled(false)
            ivDefault.setImageResource(R.drawable.icons_unchecked)
            tvDefault.setText("已设默认")
            tvDefault.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.setting_radio_mark_text_color_night_selector
                )
            )
        } else {
            ivDefault.setImageResource(R.drawable.icons_radio)
            ivDefault.setEnabled(true)
            tvDefault.setText("默认")
            tvDefault.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.setting_radio_default_text_color_selector
                )
            )
        }
        holder.a(R.id.iv_edit)
        holder.a(R.id.iv_del)
        holder.a(R.id.iv_default)
        holder.a(R.id.tv_default_mark_text)
        holder.a(R.id.shop_copy_address)
    }
}
