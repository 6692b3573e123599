/*
 * Collects a contact's name, mobile number and optional ID card number, and checks them when
 * submit is tapped. Each failed check shows a toast and returns before any request is made. Valid
 * input goes with the customer id and the stored org id to ContactsViewModel.addContacts. When
 * addResult emits, the screen shows a success toast, closes and posts a ContactAddedEvent on
 * EventBus.
 */
package com.welrelor.solriro.ui.common.ui.contacts

import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.View
import app.binding.ActivityAddContactsBinding
import app.event.ContactAddedEvent
import app.data.EventBus
import app.media.TitleBarListener
import i.a.a.e.session.UserSession
import app.util.SpUtils
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import java.util.regex.Pattern

class ContactsAddActivity : BaseVmActivity<ContactsViewModel>() {
    private lateinit var binding: ActivityAddContactsBinding

    override fun initView() {
        binding = ActivityAddContactsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View?) {
                finish()
            }
        })

        binding.submit.setOnClickListener {
            val name = binding.etName.text.toString()
            // Only an empty name is rejected; a name made only of spaces passes.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("名字不能为空")
                return@setOnClickListener
            }
            val phone = binding.etPhone.text.toString()
            // mobile number: 11 digits starting with 1
            var isMobilePhone = false
            // The number must be exactly 11 ISO digits starting with 1: 12345678901 passes, while
            // 22345678901 or 1234567890 fails.
            if (!TextUtils.isEmpty(phone) && phone.length == 11) {
                var allDigits = true
                for (i in 0..10) {
                    if (!PhoneNumberUtils.isISODigit(phone[i])) {
                        allDigits = false
                        break
                    }
                }
                if (allDigits) {
                    isMobilePhone = Pattern.compile("^1[0-9]{10}\$").matcher(phone).matches()
                }
            }
            if (!isMobilePhone) {
                ToastUtils.show(R.string.common_phone_input_error)
                return@setOnClickListener
            }

            val idCard = binding.etIdcard.text.toString()
            // The ID card is optional, but if given it must be 15 digits, 18 digits, or 17 digits
            // followed by a digit, X, x, Y or y. For example, 17 digits plus X passes, while 16
            // digits fails.
            if (!TextUtils.isEmpty(idCard) && !idCard.matches(Regex("(^\\d{15}\$)|(^\\d{18}\$)|(^\\d{17}(\\d|X|x|Y|y)\$)"))) {
                ToastUtils.show(R.string.common_idcard_input_error)
                return@setOnClickListener
            }

            val paramsMap = hashMapOf<String, Any>(
                "cusId" to UserSession.getCustomerId(),
                "userName" to name,
                "phone" to phone,
                "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
            )
            // cardNo is left out of the map when blank rather than sent as an empty string.
            if (!TextUtils.isEmpty(idCard)) {
                paramsMap["cardNo"] = idCard
            }
            viewModel.addContacts(paramsMap)
        }
    }

    override fun observeViewModel() {
        viewModel.addResult.observe(this) {
            // Any emission of addResult counts as success, whatever its value. The activity
            // finishes before the event is posted.
            ToastUtils.show("添加联系人成功")
            finish()
            EventBus.post(ContactAddedEvent(), 0L)
        }
    }

    override fun getViewModelClass(): Class<ContactsViewModel> {
        return ContactsViewModel::class.java
    }
}
