/*
 * Handles taps on controls inside one address row. It looks up the row's address by position and
 * then acts on the tapped view's id. It can ask the activity's view model to make the address the
 * default, open EditAddressPopWindow to edit it, or pass its contact text to SpUtils.copyText and
 * show a toast.
 */
package app.shop.goods

import android.view.View
import app.util.SpUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.pop.EditAddressPopWindow
import com.welrelor.solriro.model.bean.AddressBean
import com.welrelor.solriro.ui.shop.AddressListActivity
import com.hjq.toast.ToastUtils
import x.a.a.i.a

/**
 * 地址 - 子控件的点击
 */
internal class AddressItemChildClickListener(private val activity: AddressListActivity) : a() {
    override fun b(view: View, position: Int) {
        val addressBean = activity.addressAdapter.b_3!![position]
        // Taps on view ids not listed below do nothing.
        when (view.id) {
            // 设置默认地址
            R.id.iv_default, R.id.tv_default_mark_text -> {
                // Both the default icon and its text label send the same request: this address id
                // with isDefault set to 1.
                val params = mapOf<String, Any>(
                    "id" to addressBean.id,
                    "isDefault" to 1
                )
                activity.viewModel.updateDefaultAddress(params)
            }
            // 编辑
            R.id.iv_edit -> {
                EditAddressPopWindow(activity, activity.viewModel, 1, position, addressBean).showPopupWindow()
            }
            // 复制
            R.id.shop_copy_address -> {
                // Produces name,phone,address, for example "Name,Phone,ProvinceCityAreaDetail".
                // The four address parts are joined with no separator between them.
                SpUtils.copyText(activity, StringBuffer(addressBean.name)
                    .append(",").append(addressBean.phone)
                    .append(",").append(addressBean.province + addressBean.city + addressBean.area + addressBean.address))
                ToastUtils.show("复制成功")
            }
        }
    }
}
