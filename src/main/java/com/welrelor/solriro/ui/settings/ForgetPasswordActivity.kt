/*
 * Resets a password by phone. It validates the number to request an SMS code, then validates the
 * new password, its confirmation and the code before calling forgetByPwd. Button taps are routed
 * through one listener class, and LiveData results through one observer class. Each instance is
 * told what to do by an integer kind: 0, 1 or 2 for clicks, 0 or 1 for observers. Any other kind
 * throws. The progress dialog is shown only once every check passes. It is closed on success,
 * which also finishes the screen, and on the view model's doneFlag.
 */
package com.welrelor.solriro.ui.settings

import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.hjq.toast.ToastUtils
import app.solriro.core.databinding.ActivityForgetPasswordBinding
import app.login.CountdownHandler
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import java.util.regex.Pattern

class ForgetPasswordActivity : BaseVmActivity<SettingsViewModel>() {
    lateinit var binding: ActivityForgetPasswordBinding
    /**
     * Created on the first valid send-code tap and reused afterwards; it receives tvSendCode so it
     * can drive that view.
     */
    var codeTimer: CountdownHandler? = null

    override fun initView() {
        binding = ActivityForgetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener(ForgetPasswordClickListener(0, this))
        binding.tvSendCode.setOnClickListener(ForgetPasswordClickListener(1, this))
        binding.btnSubmit.setOnClickListener(ForgetPasswordClickListener(2, this))
    }

    override fun observeViewModel() {
        viewModel.pwdForgetResult.observe(this, ForgetPasswordObserver(0, this))
        viewModel.doneFlag.observe(this, ForgetPasswordObserver(1, this))
    }

    override fun getViewModelClass() = SettingsViewModel::class.java


    /**
     * kind selects the button: 0 is back, 1 sends the code, 2 submits the reset.
     */
    class ForgetPasswordClickListener(private val kind: Int, private val activity: ForgetPasswordActivity) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (kind) {
                0 -> activity.finish()
                1 -> {
                    val phone = activity.binding.etPhone.text.toString().trim()
                    // A phone passes only if it is non-empty, exactly 11 characters, all ISO
                    // digits and matches a leading 1 followed by ten digits. For example,
                    // "13800000000" passes, while "23800000000" passes the digit test but fails
                    // the pattern.
                    val isPhone = !TextUtils.isEmpty(phone) &&
                            phone.length == 11 &&
                            (0..10).all {
                                PhoneNumberUtils.isISODigit(phone[it])
                            }.let { isPhoneNumberValid ->
                                if (isPhoneNumberValid) {
                                    Pattern.compile("^1[0-9]{10}\$")
                                        .matcher(phone)
                                        .matches()
                                } else {
                                    isPhoneNumberValid
                                }
                            }
                    if (isPhone) {
                        if (activity.codeTimer == null)
                            activity.codeTimer = CountdownHandler(activity.binding.tvSendCode)
                        // The timer starts before the SMS request on every valid tap, whatever the
                        // request's outcome.
                        activity.codeTimer?.start()
                        activity.viewModel.forgetBySMS(phone)
                    } else {
                        ToastUtils.show(R.string.phone_regex_error)
                    }
                }

                2 -> {
                    val pwd = activity.binding.etPwd.text.toString().trim()
                    val pwdAgain = activity.binding.etPwdAgain.text.toString().trim()
                    val code = activity.binding.etCode.text.toString().trim()
                    val phone = activity.binding.etPhone.text.toString().trim()
                    // Same phone rule as the send-code branch, since the number may have been
                    // edited after the code was sent.
                    val isPhone = !TextUtils.isEmpty(phone) &&
                            phone.length == 11 &&
                            (0..10).all {
                                PhoneNumberUtils.isISODigit(phone[it])
                            }.let { isPhoneNumberValid ->
                                if (isPhoneNumberValid) {
                                    Pattern.compile("^1[0-9]{10}\$")
                                        .matcher(phone)
                                        .matches()
                                } else {
                                    isPhoneNumberValid
                                }
                            }
                    // Checks run in a fixed order, and the first failure shows its message and
                    // returns. For example, a valid phone with password "abc12" stops at the
                    // length check because 5 < 6.
                    if (!isPhone) {
                        ToastUtils.show(R.string.phone_regex_error)
                        return
                    }
                    if (pwd.isEmpty()) {
                        ToastUtils.show(activity.getString(R.string.pwd_empty_error))
                        return
                    }
                    if (pwd.length < 6) {
                        ToastUtils.show(activity.getString(R.string.pwd_length_error))
                        return
                    }
                    if (pwdAgain.isEmpty()) {
                        ToastUtils.show(activity.getString(R.string.pwd_empty_error))
                        return
                    }
                    if (pwdAgain.length < 6) {
                        ToastUtils.show(activity.getString(R.string.pwd_length_error))
                        return
                    }
                    if (pwd != pwdAgain) {
                        ToastUtils.show(activity.getString(R.string.pwd_confirm_error))
                        return
                    }
                    // The code must be at least 4 characters; no upper limit is checked here.
                    if (code.isEmpty()) {
                        ToastUtils.show(R.string.code_empty_error)
                        return
                    }
                    if (code.length < 4) {
                        ToastUtils.show(R.string.code_length_error)
                        return
                    }

                    activity.showProgressDialog()
                    // pwdAgain is passed, but by this point it equals pwd because of the earlier
                    // comparison.
                    activity.viewModel.forgetByPwd(pwdAgain, phone, code)
                }

                else -> throw NullPointerException()
            }
        }

    }

    /**
     * kind 0 handles a successful reset and closes the screen; kind 1 reacts to doneFlag and only
     * closes the progress dialog.
     */
    class ForgetPasswordObserver(private val kind: Int, private val activity: ForgetPasswordActivity) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            when (kind) {
                0 -> {
                    ToastUtils.show("修改密码成功")
                    activity.dismissProgressDialog()
                    activity.finish()
                }

                1 -> {
                    activity.dismissProgressDialog()
                }

                else -> throw NullPointerException()
            }
        }

    }
}
