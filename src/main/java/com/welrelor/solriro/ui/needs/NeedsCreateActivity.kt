/*
 * Builds a demand-creation form from a ProgramBean passed in the launching intent, prefilled with
 * the session user's name and phone. Tapping the address field asks NeedsViewModel for addresses,
 * and the addressList observer opens a ProgramAddressPopWindow with them. Tapping the time field
 * opens a ProgramTimePopWindow that writes the chosen time back and sets timeSelected. Submit
 * stays blocked until both addressSelected and timeSelected are true, then posts a parameter map
 * through addDemand behind a progress dialog. The addDemandResult observer closes the dialog,
 * shows a success toast and finishes the activity.
 */
package com.welrelor.solriro.ui.needs

import com.welrelor.solriro.R
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.SpUtils
import app.login.GlideUtils
import i.a.a.e.session.UserSession
import app.binding.DetailFormBinding
import app.media.TitleBarListener
import app.popup.listener.ProgramAddressClickListener
import app.needs.ui.NeedsAddressSelectListener
import app.needs.adapter.ProgramAddressDelegate
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.pop.ProgramAddressPopWindow
import com.welrelor.solriro.common.widget.pop.ProgramTimePopWindow
import com.welrelor.solriro.model.bean.ProgramBean
import com.hjq.toast.ToastUtils

class NeedsCreateActivity : BaseVmActivity<NeedsViewModel>() {

    lateinit var binding: DetailFormBinding
    private var programCategory: String = ""
    private lateinit var programBean: ProgramBean
    /**
     * Never set inside this class; it is public and the activity is passed to
     * NeedsAddressSelectListener, so submission can only proceed once it is set from outside.
     */
    var addressSelected: Boolean = false
    var timeSelected: Boolean = false
    /**
     * -1 means no town has been chosen.
     */
    var townId: Int = -1

    override fun initView() {
        binding = DetailFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.onTitleBarListener = object :
                TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        }

        programCategory = intent.extras?.getString("programCategory").toString()
        if (!TextUtils.isEmpty(programCategory)) {
            binding.textThird.text = programCategory
        }
        // Both !! operators make the activity throw a NullPointerException if it is launched
        // without a "programObject" parcelable.
        programBean = intent.extras!!.getParcelable<ProgramBean>("programObject")!!
        binding.inputFirst.setText(UserSession.getUserInfo()?.customer?.realName)
        binding.inputSecond.setText(UserSession.getUserInfo()?.customer?.phone)
        binding.textFifth.text = programBean.name
        binding.textSecond.text = programBean.content
        GlideUtils.loadImage(binding.imageView, programBean.img)

        binding.textFirst.setOnClickListener {
            // orgId comes from the sp_settings preference with 9 as the fallback; the result is
            // cast to Number, so a non-numeric stored value would throw ClassCastException.
            viewModel.getAddress(
                mapOf(
                    "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
                )
            )
        }

        binding.textFourth.setOnClickListener {
            // A new time popup is built on each tap; its listener updates the field text and marks
            // the time as chosen.
            val popupWindow = ProgramTimePopWindow(this@NeedsCreateActivity)
            popupWindow.timeSelectListener = object :
                    ProgramTimePopWindow.OnTimeSelectListener {
                override fun onTimeSelected(time: String) {
                    binding.textFourth.text = time
                    timeSelected = true
                }
            }
            popupWindow.showPopupWindow()
        }


        binding.submitButton.setOnClickListener {
            // Address is checked before time, so with neither chosen only the address toast
            // appears.
            if (!addressSelected) {
                ToastUtils.show("请先选择地址")
            } else if (!timeSelected) {
                ToastUtils.show("请先选择时间")
            } else {
                showProgressDialog()
                // address and startTimeStr take the TextView text as a CharSequence, and userName
                // and manger are both filled from the first input.
                val param = mutableMapOf<String, Any>(
                    "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt(),
                    "userName" to binding.inputFirst.text.toString(),
                    "userId" to UserSession.getCustomerId(),
                    "title" to programBean.name,
                    "manger" to binding.inputFirst.text.toString(),
                    "mangerTel" to binding.inputSecond.text.toString(),
                    "address" to binding.textFirst.text,
                    "startTimeStr" to binding.textFourth.text,
                    "fieldId" to programBean.fieldId,
                    "tipsId" to programBean.id,
                    "itemId" to programBean.itemId,
                    "content" to programBean.content
                )
                // Example: townId 12 adds "townId" mapped to 12; at the default -1 the key is left
                // out entirely.
                if (townId != -1){
                    param["townId"] = townId
                }

                // The progress dialog shown above is dismissed by either the addDemandResult or
                // the addDemandSuccess observer.
                viewModel.addDemand(param)
            }
        }
    }

    override fun observeViewModel() {
        viewModel.addressList.observe(this) {
            // Null or empty lists open nothing, so the address tap gives no visible response when
            // no addresses come back.
            if (!it.isNullOrEmpty()) {
                // A fresh popup is created for every non-empty emission, and the activity is
                // handed to the selection listener.
                val popupWindow = ProgramAddressPopWindow(this@NeedsCreateActivity)
                popupWindow.selectListener = NeedsAddressSelectListener(this)
                // The address list is set up only the first time it is filled
                if (popupWindow.isFirstLoad) {
                    popupWindow.leftAdapter = ProgramAddressDelegate(popupWindow.mContext)
                    popupWindow.recyclerView.layoutManager =
                        LinearLayoutManager(popupWindow.mContext, LinearLayoutManager.VERTICAL, false)
                    popupWindow.recyclerView.adapter = popupWindow.leftAdapter
                    popupWindow.recyclerView.setRefreshEnabled(false)
                    popupWindow.recyclerView.setLoadMoreEnabled(false)
                    val divider = x.a.a.g.b(popupWindow.mContext, 1)
                    divider.e(R.color.strategy_list_divider, 1, 0.0f, 0.0f)
                    popupWindow.recyclerView.addItemDecoration(divider)
                    popupWindow.recyclerView.setOnItemClickListener(ProgramAddressClickListener(popupWindow))
                    popupWindow.isFirstLoad = false
                    if (it.isNotEmpty()) {
                        popupWindow.leftAdapter.b.clear()
                        popupWindow.leftAdapter.setNewData(it)
                    }
                } else {
                    popupWindow.leftAdapter.b.clear()
                    popupWindow.leftAdapter.setNewData(it)
                }
                popupWindow.showPopupWindow()
            }
        }

        viewModel.addDemandResult.observe(this) {
            dismissProgressDialog()
            ToastUtils.show("发布成功")
            finish()
        }

        // Only closes the dialog; unlike addDemandResult it neither toasts nor finishes, leaving
        // the form open.
        viewModel.addDemandSuccess.observe(this) {
            dismissProgressDialog()
        }

    }

    override fun getViewModelClass(): Class<NeedsViewModel> {
        return NeedsViewModel::class.java
    }

    companion object {
        const val DEFAULT_ID = 0
    }


}
