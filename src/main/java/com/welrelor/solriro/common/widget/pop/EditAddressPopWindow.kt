/*
 * Shows a centered form for adding or editing a delivery address; addressType 1 means editing the
 * given AddressBean, and any other value means adding. Tapping the location row opens
 * ChooseAddressActivity through the host AddressListActivity's launcher. A place picked there
 * comes back through the view model's poiItemResult, which fills the address field and
 * selectedPoi. Save builds a request map from the inputs and selectedPoi, passes it to
 * updateAddress or addAddress on the view model, then dismisses. One handler class serves close,
 * location and save, told apart by index 0, 1 and 2.
 */
package com.welrelor.solriro.common.widget.pop

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import i.a.a.e.session.UserSession
import com.amap.api.services.core.PoiItem
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.AddressBean
import com.welrelor.solriro.ui.common.ui.ChooseAddressActivity
import com.welrelor.solriro.ui.shop.AddressListActivity
import com.welrelor.solriro.ui.shop.ShopViewModel
import com.hjq.toast.ToastUtils
import razerdp.basepopup.BasePopupWindow

class EditAddressPopWindow(
    mContext: Context,
    private val viewModel: ShopViewModel,
    private val addressType: Int,
    titleRes: Int,
    private var address: AddressBean?
) : BasePopupWindow(mContext) {

    private lateinit var closeLayout: RelativeLayout
    private lateinit var nameInput: EditText
    private lateinit var phoneInput: EditText
    private lateinit var addressInput: EditText
    private lateinit var locationLayout: LinearLayout
    private lateinit var saveButton: Button
    private lateinit var titleView: TextView
    /**
     * Set only by the poiItemResult observer. While it is null, save falls back to the stored
     * address fields in edit mode and sends no address keys in add mode.
     */
    private var selectedPoi: PoiItem? = null


    init {
        setContentView(R.layout.pop_address_edit)
        setOutSideTouchable(false)
        setPopupGravity(Gravity.CENTER)

        closeLayout = findViewById(R.id.layout_close)
        closeLayout.setOnClickListener(EditAddressClickHandler(0, this))

        nameInput = findViewById(R.id.et_name)
        phoneInput = findViewById(R.id.et_phone)
        addressInput = findViewById(R.id.et_address)
        locationLayout = findViewById(R.id.layout_location)
        saveButton = findViewById(R.id.btn_save)
        titleView = findViewById(R.id.tv_title)


        locationLayout.setOnClickListener(EditAddressClickHandler(1, this))

        // Fields are filled only when editing and address is non-null. The address line joins
        // province, city, area and street with no separators, so parts A, B, C and D show as ABCD.
        if (addressType == 1) {
            address?.let { addressBean ->
                nameInput.setText(addressBean.name)
                phoneInput.setText(addressBean.phone)
                addressInput.setText(
                    StringBuffer().apply {
                        append(addressBean.province)
                        append(addressBean.city)
                        append(addressBean.area)
                        append(addressBean.address)
                    }
                )
            }
            titleView.text="修改收货地址"
        }else{
            titleView.text="添加收货地址"
        }

        saveButton.setOnClickListener(EditAddressClickHandler(2, this))

        // The context must be an AddressListActivity, or this cast fails while the popup is being
        // built. The observer follows the activity's lifecycle, not the popup's, so it takes only a
        // place picked while this popup is showing, not an earlier pick LiveData still holds.
        viewModel.poiItemResult.observe((context as AddressListActivity), Observer {
            if (!isShowing) return@Observer
            selectedPoi = it
            // Uses the same joining as the prefill, so a picked place shows as province, city,
            // district name and title run together.
            addressInput.setText(StringBuffer().apply {
                append(it.provinceName)
                append(it.cityName)
                append(it.adName)
                append(it.title)
            })
        })

    }

    /**
     * Index 0 closes, 1 opens the place picker and 2 saves. The save branch reads the window's
     * private inputs through owner.
     */
    class EditAddressClickHandler(private val index: Int, private val owner: EditAddressPopWindow) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    owner.dismiss()

                }
                1 -> {

                    // The launch needs the activity's chooseAddressLauncher, so any other host
                    // context makes this tap do nothing.
                    if (owner.context is AddressListActivity) {

                        try {
                            (owner.context!! as AddressListActivity).apply {
                                val intent = Intent(this, ChooseAddressActivity::class.java)
                                chooseAddressLauncher.launch(intent)
                            }
                        } catch (e: Exception) {
                        }
                    }

                }
                2 -> {

                    // Editing: name, phone and customer id come from the inputs and the session,
                    // while id and the location fields start from the stored bean.
                    if (owner.addressType == 1) {
                        val requestParams = mutableMapOf<String, Any>(
                            "phone" to owner.phoneInput.text.toString(),
                            "name" to owner.nameInput.text.toString(),
                            "cusId" to UserSession.getCustomerId()
                        )

                        owner.address?.let {
                            requestParams["id"]=it.id
                            requestParams["address"]=it.address
                            requestParams["province"]=it.province
                            requestParams["city"]=it.city
                            requestParams["area"]=it.area
                            // The bean is updated in place, so the same object passed to
                            // updateAddress below already carries the new name, phone and customer
                            // id.
                            it.phone=owner.phoneInput.text.toString()
                            it.name=owner.nameInput.text.toString()
                            it.cusId=UserSession.getCustomerId()
                        }

                        // A picked place overrides the stored location fields in both the bean and
                        // the request, so the two stay in step.
                        owner.selectedPoi?.let {poiItem->
                            owner.address?.address=poiItem.title
                            owner.address?.province=poiItem.provinceName
                            owner.address?.city=poiItem.cityName
                            owner.address?.area=poiItem.adName
                            requestParams["address"]=poiItem.title
                            requestParams["province"]=poiItem.provinceName
                            requestParams["city"]=poiItem.cityName
                            requestParams["area"]=poiItem.adName
                        }


                        if (TextUtils.isEmpty(owner.addressInput.text.toString())) {
                            ToastUtils.show("地址不能为空")
                            return
                        }

                        // address must be non-null here, or the !! throws.
                        owner.viewModel.updateAddress(requestParams, owner.address!!)
                        owner.dismiss()

                    }else{

                        // Adding: name, phone and address are checked in that order. The first
                        // empty one shows a toast and stops the save without dismissing.
                        if (TextUtils.isEmpty(owner.nameInput.text.toString())) {
                            ToastUtils.show("名字不能为空")
                            return
                        }
                        if (TextUtils.isEmpty(owner.phoneInput.text.toString())) {
                            ToastUtils.show("号码不能为空")
                            return
                        }
                        if (TextUtils.isEmpty(owner.addressInput.text.toString())) {
                            ToastUtils.show("地址不能为空")
                            return
                        }
                        // New addresses are always sent with isDefault 0.
                        val requestParams = mutableMapOf<String, Any>(
                            "phone" to owner.phoneInput.text.toString(),
                            "name" to owner.nameInput.text.toString(),
                            "cusId" to UserSession.getCustomerId(),
                            "isDefault" to 0
                        )

                        // Only a picked place supplies the address keys. Text typed into the
                        // address field passes the emptiness check but is not sent.
                        owner.selectedPoi?.let {
                            requestParams["address"]=it.title
                            requestParams["province"]=it.provinceName
                            requestParams["city"]=it.cityName
                            requestParams["area"]=it.adName
                        }

                        owner.viewModel.addAddress(requestParams)
                        owner.dismiss()
                    }

                }
                else -> throw NullPointerException()
            }
        }

    }
}
