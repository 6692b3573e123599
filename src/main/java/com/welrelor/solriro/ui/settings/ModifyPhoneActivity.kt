/*
 * Lets the user change their phone number with an SMS-style verification code. The send-code
 * button checks the phone format, starts a countdown on itself and asks SettingsViewModel.getCode
 * for a code. Submit checks the phone and code again and calls updateByPhone with the session's
 * customer id. On success the cached user is loaded from preferences if needed, its phone is
 * replaced with the entered number, the result is saved as JSON and the screen closes.
 */
package com.welrelor.solriro.ui.settings

import android.telephony.PhoneNumberUtils
import i.a.a.e.session.UserSession
import app.binding.ActivityModifyPhoneBinding
import app.login.CountdownHandler
import app.login.GsonHolder
import app.util.SpUtils
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.UserInfo
import java.util.regex.Pattern

class ModifyPhoneActivity : BaseVmActivity<SettingsViewModel>() {

    lateinit var binding: ActivityModifyPhoneBinding

    override fun getViewModelClass(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    /**
     * Created on the first valid send-code tap and reused afterwards, so later valid taps call
     * start on the same countdown bound to tvSendCode.
     */
    var codeTimer: CountdownHandler? = null

    override fun initView() {

        binding = ActivityModifyPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
        binding.btnSubmit.setOnClickListener { modifyPhone() }
        // A code is sent only when the phone has 11 characters, all ISO digits, and matches
        // ^1[0-9]{10}$; 12345678901 passes, while 22345678901 fails the leading-1 rule and only
        // shows the format toast.
        binding.tvSendCode.setOnClickListener { 
            val phone = binding.etPhone.text.toString().trim()
            if (phone.isNotEmpty() && phone.length == 11 && phone.all { i -> PhoneNumberUtils.isISODigit(i) } && Pattern.compile("^1[0-9]{10}$").matcher(phone).matches()) {
                if (codeTimer == null) {
                    codeTimer = CountdownHandler(binding.tvSendCode)
                }
                // The countdown starts before the code request is made and does not wait for its
                // result.
                codeTimer?.start()
                viewModel.getCode(phone)
            } else {
                ToastUtils.show(R.string.toast_phone_format)
            }
        }
    }

    /**
     * Applies the same phone check as the send-code handler, then requires a non-empty code of at
     * least four characters; a three-character code stops here with the code-format toast.
     */
    private fun modifyPhone() {
        val phone = binding.etPhone.text.toString().trim()
        val code = binding.etCode.text.toString().trim()

        if (phone.isEmpty() || phone.length != 11 || !phone.all { i -> PhoneNumberUtils.isISODigit(i) } || !Pattern.compile("^1[0-9]{10}$").matcher(phone).matches()) {
            ToastUtils.show(R.string.toast_phone_format)
            return
        }
        if (code.isEmpty()) {
            ToastUtils.show(getString(R.string.toast_empty_code))
            return
        }
        if (code.length < 4) {
            ToastUtils.show(R.string.toast_code_format)
            return
        }

        // Only the doneFlag observer closes this dialog, because the phoneUpdateResult observer
        // does not dismiss it.
        showProgressDialog()
        viewModel.updateByPhone(phone, code, UserSession.getCustomerId())
    }

    override fun observeViewModel() {
        viewModel.phoneUpdateResult.observe(this) { 
            ToastUtils.show("修改手机号成功")
            // Load the cached user from preferences if it is not in memory yet
            val userInfo = UserSession.cachedUserInfo ?: run {
                try {
                    try {
                        val json = (SpUtils.get(
                            "sp_user_info",
                            App.getContext(),
                            "userInfo",
                            ""
                        ) as String)
                        if (json.isNotEmpty()) {
                            val ui = GsonHolder.gson.fromJson(json, UserInfo::class.java)
                            UserSession.cachedUserInfo = ui
                            ui
                        } else null
                    } catch (e: Exception) {
                        UserSession.cachedUserInfo = null
                        SpUtils.clear("sp_user_info", App.getContext())
                        null
                    }
                } catch (e: Throwable) {
                    null
                }
            }
            // The new phone is read from the input field when the result arrives, and the changed
            // copy both replaces the cached user and is saved under the same key.
            val updatedUser = userInfo!!.copy()
            updatedUser.customer.phone = binding.etPhone.text.toString().trim()
            UserSession.cachedUserInfo = updatedUser
            val json = GsonHolder.gson.toJson(updatedUser)
            SpUtils.put("sp_user_info", App.getContext(), "userInfo", json)

            finish()
        }
        // Closes the progress dialog opened by modifyPhone.
        viewModel.doneFlag.observe(this) { dismissProgressDialog() }
    }
}
