/*
 * Lets the user attach a phone number to the account cached in UserSession. Sending a code starts
 * a CountdownHandler on tvSendCode and asks SettingsViewModel for a code. Confirming validates
 * both fields and passes them, with the cached customer's fields, to wxBindPhoneCode behind a
 * progress dialog that doneFlag dismisses. A userInfo emission persists the result, closes the
 * screen, posts LoginSuccessEvent and, unless checkLogin is set, opens MainActivity.
 */
package com.welrelor.solriro.ui.settings

import android.telephony.PhoneNumberUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.UserInfo
import com.welrelor.solriro.ui.main.MainActivity
import app.navigation.ActivityStack
import i.a.a.e.session.UserSession
import app.shared.core.databinding.ActivityBdPhoneBinding
import app.login.CountdownHandler
import app.login.GsonHolder
import app.data.EventBus
import app.data.LoginSuccessEvent
import app.util.SpUtils
import com.hjq.toast.ToastUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

class BindPhoneActivity : BaseVmActivity<SettingsViewModel>() {

    private lateinit var binding: ActivityBdPhoneBinding

    override fun getViewModelClass(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    /**
     * Read from the intent's "checkLogin" extra; when false, a successful bind starts MainActivity
     * and finishes every activity except the main one.
     */
    private var checkLogin = false
    /**
     * Built on the first valid send tap and reused afterwards, so later taps call start on the
     * same handler.
     */
    private var codeTimer: CountdownHandler? = null

    override fun initView() {
        val inflate = ActivityBdPhoneBinding.inflate(layoutInflater)
        setContentView(inflate.root)
        binding = inflate

        checkLogin = intent.getBooleanExtra("checkLogin", false)

        binding.ivBack.setOnClickListener { finish() }

        binding.llConfirm.setOnClickListener {
            val phone = binding.etPhone.text.toString().trim()
            val code = binding.etCode.text.toString().trim()
            // Checks stop at the first failure: a bad phone, then an empty code, then a code under
            // four characters, so "123" shows msg_error_code while "1234" goes through.
            if (!phone.isPhone()) {
                ToastUtils.show(R.string.error_phone)
            } else if (code.isEmpty()) {
                ToastUtils.show(getString(R.string.msg_empty_code))
            } else if (code.length < 4) {
                ToastUtils.show(R.string.msg_error_code)
            } else {
                // 内存中没有用户信息时从本地缓存读取
                if (UserSession.cachedUserInfo == null) {
                    // Falls back to the JSON saved under "sp_user_info"/"userInfo". On any parse
                    // error the session stays null and that store is cleared.
                    try {
                        val json = SpUtils.get("sp_user_info", App.getContext(), "userInfo", "") as String
                        if (json.isNotEmpty()) {
                            UserSession.cachedUserInfo = GsonHolder.gson.fromJson(json, UserInfo::class.java)
                        }
                    } catch (e: Exception) {
                        UserSession.cachedUserInfo = null
                        SpUtils.clear("sp_user_info", App.getContext())
                    }
                }
                // If no customer is found even after the fallback, the tap sends nothing and shows
                // no dialog.
                val customer = UserSession.cachedUserInfo?.customer
                if (customer != null) {
                    // The cid comes from the same sp_settings/gtCid entry that registration uses,
                    // and is an empty string when unset.
                    val map = mapOf(
                        "phone" to phone,
                        "code" to code,
                        "unionId" to customer.unionId,
                        "openId" to customer.openId,
                        "nickName" to customer.userName,
                        "photo" to customer.photo,
                        "cid" to SpUtils.get("sp_settings", App.getContext(), "gtCid", "") as String
                    )
                    // Cleared by dismissProgressDialog when doneFlag emits.
                    showProgressDialog()
                    viewModel.wxBindPhoneCode(map)
                }
            }
        }

        binding.tvSendCode.setOnClickListener {
            val phone = binding.etPhone.text.toString().trim()
            if (phone.isPhone()) {
                if (null == codeTimer) {
                    codeTimer = CountdownHandler(binding.tvSendCode)
                }
                codeTimer?.start()
                getCode(phone)
            } else {
                ToastUtils.show(R.string.error_phone)
            }
        }
    }

    override fun observeViewModel() {
        // The session and the sp_user_info copy are updated before finishing and posting
        // LoginSuccessEvent, so handlers of that event can read the new UserInfo.
        viewModel.userInfo.observe(this) {
            ToastUtils.show("绑定手机号成功")
            //这里需要保持一下
            UserSession.cachedUserInfo = it
            SpUtils.put(
                "sp_user_info",
                App.getContext(),
                "userInfo",
                GsonHolder.gson.toJson(UserSession.cachedUserInfo)
            )

            finish()
            EventBus.post(LoginSuccessEvent())
            if (!checkLogin) {
                //如果不是触发登录的，这里要打开首页
                ActivityStack.startActivity(MainActivity::class.java)
                ActivityStack.finishAllExceptMain()
            }
        }
        viewModel.doneFlag.observe(this) {
            dismissProgressDialog()
        }
    }

    /**
     * 校验手机号
     */
    fun String.isPhone(): Boolean {
        // A valid number has exactly 11 ISO digits and matches 1 followed by ten digits:
        // "13800138000" passes, "23800138000" fails the pattern, and a 10-character string fails
        // the length check.
        if (!this.isNullOrEmpty()) {
            if (this.length == 11) {
                for (i in 0..10) {
                    if (!PhoneNumberUtils.isISODigit(this.get(i))) {
                        return false
                    }
                }
                val regExp = "^1[0-9]{10}$"
                val p: Pattern = Pattern.compile(regExp)
                val m: Matcher = p.matcher(this)
                return m.matches()
            }
        }
        return false
    }

    /**
     * 获取验证码
     */
    private fun getCode(phone: String) {
        // Nothing is returned here; the view model shows a toast only when sending fails, and the
        // countdown was already started by the click handler.
        viewModel.getCode(
            phone
        )
    }
}
