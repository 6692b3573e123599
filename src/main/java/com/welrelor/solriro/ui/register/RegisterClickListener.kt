/*
 * Handles clicks on the registration screen according to an integer type. Type 0 closes the
 * activity. Type 1 validates the phone and requests a verification code while a countdown runs on
 * the send-code view. Type 2 hides the keyboard, checks the form fields in order and submits the
 * registration through the view model. Every branch casts target to RegisterActivity, so target
 * must be that activity. isMobile backs both phone checks.
 */
package com.welrelor.solriro.ui.register

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.login.CountdownHandler
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.R
import java.util.regex.Pattern

class RegisterClickListener(type: Int, target: Any) : View.OnClickListener {

    /**
     * Fixed at construction; any value other than 0, 1 or 2 makes onClick throw
     * NullPointerException.
     */
    private val type: Int = type
    private val target: Any = target

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as RegisterActivity
                activity.finish()
            }
            1 -> {
                val activity = target as RegisterActivity
                val phone = activity.binding.etPhone.text.toString().trim()
                if (isMobile(phone)) {
                    // The handler is created once and stored on the activity, so repeated taps
                    // reuse the same countdown.
                    if (activity.sendCodeTimer == null) {
                        activity.sendCodeTimer = CountdownHandler(activity.binding.tvSendCode)
                    }
                    // The countdown starts before the code request is made and does not wait for
                    // its result.
                    activity.sendCodeTimer?.start()

                    activity.viewModel.getCode(phone)
                } else {
                    ToastUtils.show(R.string.phone_tips)
                }
            }
            2 -> {
                val activity = target as RegisterActivity

                // 隐藏键盘
                val view = activity.currentFocus
                // currentFocus is null when no view has focus, and then the keyboard step is
                // skipped.
                if (view != null) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }

                val userName = activity.binding.etName.text.toString().trim()
                val pwd = activity.binding.etPwd.text.toString().trim()
                val verificationCode = activity.binding.etCode.text.toString().trim()
                val phone = activity.binding.etPhone.text.toString().trim()

                // The checks run in this order and stop at the first failure with one toast; all
                // values are trimmed, so surrounding spaces never count.
                if (userName.isEmpty()) {
                    ToastUtils.show(R.string.plz_input_real_username)
                    return
                }

                if (!isMobile(phone)) {
                    ToastUtils.show(R.string.phone_tips)
                    return
                }

                if (pwd.isEmpty()) {
                    ToastUtils.show(activity.getString(R.string.plz_input_pwd))
                    return
                }
                // For example, a 5-character password is rejected and a 6-character one passes;
                // there is no upper limit.
                if (pwd.length < 6) {
                    ToastUtils.show(activity.getString(R.string.pwd_length_err))
                    return
                }

                if (verificationCode.isEmpty()) {
                    ToastUtils.show(R.string.plz_input_code)
                    return
                }
                // At least 4 characters are required, for example "123" fails and "1234" passes.
                if (verificationCode.length < 4) {
                    ToastUtils.show(R.string.code_length_err)
                    return
                }
                // The consent checkbox must be ticked before the request is sent.
                if (!activity.binding.cbRead.isChecked) {
                    ToastUtils.show(R.string.check_protocol)
                    return
                }
                // 调用接口注册
                activity.viewModel.register(userName, pwd, phone, verificationCode)
            }
            else -> throw NullPointerException()
        }
    }

    // 11 digits, starting with 1
    private fun isMobile(phoneNo: String): Boolean {
        // Empty input, or any length other than exactly 11, fails at once.
        if (TextUtils.isEmpty(phoneNo) || phoneNo.length != 11) {
            return false
        }
        // Every character must be an ISO digit; the regex then also requires a leading 1, so
        // "23456789012" passes this loop but fails the final match.
        for (i in 0..10) {
            if (!PhoneNumberUtils.isISODigit(phoneNo[i])) {
                return false
            }
        }
        return Pattern.compile("^1[0-9]{10}$").matcher(phoneNo).matches()
    }
}
