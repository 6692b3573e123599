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
import app.shared.core.utils.event.AppEventBus
import app.data.Tracker
import i.c.a.a.a.d8
import i.j.c.j
import java.util.regex.Matcher
import java.util.regex.Pattern

class BindPhoneActivity : BaseVmActivity<SettingsViewModel>() {

    private lateinit var binding: ActivityBdPhoneBinding

    override fun getViewModelClass(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    private var checkLogin = false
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
            if (!phone.isPhone()) {
                j.c(R.string.error_phone)
            } else if (code.isEmpty()) {
                j.d(getString(R.string.msg_empty_code))
            } else if (code.length < 4) {
                // Codes need at least 4 characters. Longer codes and non-digits are not rejected
                // here.
                j.c(R.string.msg_error_code)
            } else {
                // 内存中没有用户信息时从本地缓存读取
                if (UserSession.cachedUserInfo == null) {
                    // Falls back to the JSON saved under "sp_user_info"/"userInfo". On any parse
                    // error the session stays null and d8.U is called for that store.
                    try {
                        val json = d8.q0("sp_user_info", App.instance, "userInfo", "")
                        if (json.isNotEmpty()) {
                            UserSession.cachedUserInfo = GsonHolder.gson.fromJson(json, UserInfo::class.java)
                        }
                    } catch (e: Exception) {
                        UserSession.cachedUserInfo = null
                        d8.U("sp_user_info", App.instance)
                    }
                }
                val customer = UserSession.cachedUserInfo?.customer
                // With no cached customer the tap does nothing: no loading, no request and no
                // message.
                if (customer != null) {
                    val map = mapOf(
                        "phone" to phone,
                        "code" to code,
                        "unionId" to customer.unionId,
                        "openId" to customer.openId,
                        "nickName" to customer.userName,
                        "photo" to customer.photo,
                        "cid" to d8.q0("sp_settings", App.instance, "gtCid", "")
                    )
                    // Cleared by hideLoading when doneFlag emits.
                    showLoading()
                    viewModel.wxBindPhoneCode(map)
                }
            }
        }

        binding.tvSendCode.setOnClickListener {
            val phone = binding.etPhone.text.toString().trim()
            if (phone.isPhone()) {
                // One handler is created and reused across taps instead of a new one per tap.
                if (null == codeTimer) {
                    codeTimer = CountdownHandler(binding.tvSendCode)
                }
                codeTimer?.start()
                getCode(phone)
            } else {
                j.c(R.string.error_phone)
            }
        }
    }

    override fun observeViewModel() {
        viewModel.userInfo.observe(this) {
            j.d("绑定手机号成功")
            //这里需要保持一下
            UserSession.cachedUserInfo = it
            // Same key the confirm handler reads back when the session is empty.
            d8.S0(
                "sp_user_info",
                App.instance,
                "userInfo",
                GsonHolder.gson.toJson(UserSession.cachedUserInfo)
            )

            finish()
            AppEventBus.post(Tracker())
            // checkLogin defaults to false when the extra is missing, so MainActivity is opened
            // and the rest of the stack except main is finished.
            if (!checkLogin) {
                //如果不是触发登录的，这里要打开首页
                ActivityStack.startActivity(MainActivity::class.java)
                ActivityStack.finishAllExceptMain()
            }
        }
        viewModel.doneFlag.observe(this) {
            hideLoading()
        }
    }

    /**
     * 校验手机号
     */
    fun String.isPhone(): Boolean {
        if (!this.isNullOrEmpty()) {
            // Exactly 11 digits starting with 1, e.g. "13800000000" passes, while "23800000000"
            // and "1380000000" fail.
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
        viewModel.getCode(
            phone
        )
    }
}
