/*
 * Login screen for sign-in by SMS code or by WeChat authorization, with both gated on the
 * agreement checkbox. initView builds the consent text with two clickable agreement links, wires
 * the buttons and registers two EventBus listeners under the class's simple name; observeViewModel
 * reacts to the view model's loading, loginSuccess and phoneBound results. The WeChat path runs
 * from a SendAuth request, through a WXGetTokenReq event, into loginForWeChat, and ends in
 * phoneBound. The checkLogin intent flag decides whether MainActivity is opened after login, and
 * it is forwarded to the password and bind-phone screens. onDestroy removes the listeners under
 * the same key.
 */
package com.welrelor.solriro.ui.login

import android.telephony.PhoneNumberUtils
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import app.span.SpanBuilder
import app.span.SpanText
import app.navigation.ActivityStack
import com.welrelor.solriro.databinding.ActivityLoginCodeBinding
import com.welrelor.solriro.model.bean.WXGetTokenReq
import com.welrelor.solriro.ui.detail.DetailActivity
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.ui.settings.BindPhoneActivity
import app.login.CountdownHandler
import app.login.WxApiHolder
import app.data.EventBus
import app.data.EventDispatchers
import app.data.LoginSuccessEvent
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.hjq.toast.ToastUtils
import java.util.regex.Pattern

class LoginCodeActivity : BaseVmActivity<LoginViewModel>() {
    lateinit var binding: ActivityLoginCodeBinding
    /**
     * Created on the first valid send-code tap, then reused, so later taps call start on the same
     * instance instead of building a new handler.
     */
    private var codeTimer: CountdownHandler? = null

    /**
     * Read from the intent, defaulting to false; when true, a successful login only finishes this
     * screen and opens no MainActivity.
     */
    private var checkLogin: Boolean = false

    override fun initView() {
        binding = ActivityLoginCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        checkLogin = intent.getBooleanExtra("checkLogin", false)

        // 注册提示：用户协议与隐私政策可点击
        val span = SpanBuilder()
        val prefix = SpanText("")
        if (prefix.isNotEmpty()) {
            span.append(prefix)
        }
        val registerMessage = SpanText(getString(R.string.main_register_message))
        if (registerMessage.isNotEmpty()) {
            span.append(registerMessage)
        }
        val userAgreement = SpanText(getString(R.string.COMMON_USER_AGREEMENT))
        // ClickableSpan clicks only fire when the TextView has LinkMovementMethod; a
        // highlightColor of 0 hides the tap highlight on the link.
        binding.tvRegisterRemind.movementMethod = LinkMovementMethod.getInstance()
        binding.tvRegisterRemind.highlightColor = 0
        userAgreement.applySpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens DetailActivity with the URL stored under "userAgreement" in the
                // "sp_settings" preferences, falling back to the empty default when nothing is
                // stored.
                ActivityStack.startActivity(
                    DetailActivity::class.java,
                    mapOf(
                        "webTitle" to getString(R.string.user_agreement_title),
                        "webUrl" to SpUtils.get("sp_settings", App.getContext(), "userAgreement", "") as String
                    )
                )
            }

            // Replaces the default link look with colour c_18 and no underline; the privacy link
            // below repeats this.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@LoginCodeActivity, R.color.c_18)
                ds.isUnderlineText = false
            }
        })
        if (userAgreement.isNotEmpty()) {
            span.append(userAgreement)
        }
        val andText = SpanText(getString(R.string.COMMON_AND_TEXT))
        if (andText.isNotEmpty()) {
            span.append(andText)
        }
        val privacyAgreement = SpanText(getString(R.string.STRING_COMMON_PRIVACY_AGREEMENT))
        binding.tvRegisterRemind.movementMethod = LinkMovementMethod.getInstance()
        binding.tvRegisterRemind.highlightColor = 0
        privacyAgreement.applySpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ActivityStack.startActivity(
                    DetailActivity::class.java,
                    mapOf(
                        "webTitle" to getString(R.string.STRING_COMMON_PRIVACY_AGREEMENT),
                        "webUrl" to SpUtils.get("sp_settings", App.getContext(), "privacyAgreement", "") as String
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@LoginCodeActivity, R.color.c_18)
                ds.isUnderlineText = false
            }
        })
        if (privacyAgreement.isNotEmpty()) {
            span.append(privacyAgreement)
        }
        binding.tvRegisterRemind.text = span
        binding.imageFirst.setOnClickListener { finish() }
        // The checkbox is checked first; if WxApiHolder.api is null, the safe call skips the block
        // and the tap does nothing.
        binding.actionText.setOnClickListener {
            if (!binding.cbRead.isChecked) {
                ToastUtils.show(getString(R.string.main_read_protocol))
                return@setOnClickListener
            }
            WxApiHolder.api?.let {
                if (!it.isWXAppInstalled) {
                    ToastUtils.show("您的设备未安装微信客户端")
                } else {
                    // A scope of snsapi_userinfo asks WeChat for profile access; the result comes
                    // back as a WXGetTokenReq event handled further down.
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "login"
                    // send oauth request
                    WxApiHolder.api?.sendReq(req)
                }
            }
        }
        // Checks run in order: checkbox, then phone format, then empty code, then code length. For
        // example, a valid phone with code "123" passes the empty check and stops at
        // failed_code_hint.
        binding.imageSecond.setOnClickListener {
            if (!binding.cbRead.isChecked) {
                ToastUtils.show(getString(R.string.main_read_protocol))
                return@setOnClickListener
            }
            val phone = binding.etPhone.text.toString().trim()
            val code = binding.etCode.text.toString().trim()
            if (!isChinaPhoneLegal(phone)) {
                ToastUtils.show(R.string.failed_phone_hint)
                return@setOnClickListener
            }
            if (code.isEmpty()) {
                ToastUtils.show(getString(R.string.common_code_hint))
                return@setOnClickListener
            }
            if (code.length < 4) {
                ToastUtils.show(R.string.failed_code_hint)
                return@setOnClickListener
            }
            viewModel.loginForSmsCode(phone, code)
        }
        binding.tvSendCode.setOnClickListener {
            // return@let leaves only this block, so an invalid number neither starts the countdown
            // nor requests a code.
            binding.etPhone.text.toString().trim().let { phone ->
                if (!isChinaPhoneLegal(phone)) {
                    ToastUtils.show(R.string.failed_phone_hint)
                    return@let
                }

                if (codeTimer == null) {
                    codeTimer = CountdownHandler(binding.tvSendCode)
                }
                codeTimer?.start()
                viewModel.getCode(phone)
            }
        }
        // The registration key is the simple class name, LoginCodeActivity, and onDestroy
        // unregisters by that same key; the event's code is handed to the WeChat login.
        EventBus.register(javaClass.simpleName, EventDispatchers.dispatcher, WXGetTokenReq::class.java) {
            viewModel.loginForWeChat(it.code)
        }
        // A login finished elsewhere (BindPhoneActivity after WeChat) posts a LoginSuccessEvent; this screen,
        // left open beneath it, closes then as well.
        EventBus.register(javaClass.simpleName, EventDispatchers.dispatcher, LoginSuccessEvent::class.java) {
            finish()
        }
        // Switching to password login finishes this screen first and passes checkLogin on, so the
        // new screen makes the same choice about MainActivity.
        binding.labelFirst.setOnClickListener {
            finish()
            ActivityStack.startActivity(
                LoginPasswordActivity::class.java,
                mapOf("checkLogin" to checkLogin)
            )
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            // The progress dialog tracks the view model's loading flag, shown on true and
            // dismissed on false.
            loading.observe(this@LoginCodeActivity) { isLoading ->
                if (isLoading) {
                    showProgressDialogWithMessage(R.string.loading)
                } else {
                    dismissProgressDialog()
                }
            }
            // 登录成功回调
            loginSuccess.observe(this@LoginCodeActivity) { isSuccess ->
                if (isSuccess) {
                    // The LoginSuccessEvent is posted before navigation and finish.
                    EventBus.post(LoginSuccessEvent())
                    // With checkLogin true, the screen that opened this one stays beneath it, so
                    // finishing here returns to it.
                    if (!checkLogin) {
                        ActivityStack.startActivity(
                            MainActivity::class.java
                        )
                    }
                    finish()
                }
            }

            // A true value is handled like loginSuccess. A false value opens BindPhoneActivity and
            // keeps this screen open, to be closed later by the LoginSuccessEvent listener.
            phoneBound.observe(this@LoginCodeActivity) { hasBound ->
                if (hasBound) {
                    EventBus.post(LoginSuccessEvent())
                    if (!checkLogin) {
                        ActivityStack.startActivity(
                            MainActivity::class.java
                        )
                    }
                    finish()
                } else {
                    ActivityStack.startActivity(
                        BindPhoneActivity::class.java,
                        mapOf("checkLogin" to checkLogin)
                    )
                }
            }
        }
    }

    override fun getViewModelClass() = LoginViewModel::class.java

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters both listeners registered in initView, since they share this one key.
        EventBus.unregister(javaClass.simpleName)
    }

    // 11 位数字且以 1 开头
    private fun isChinaPhoneLegal(phoneNo: String): Boolean {
        // Rejects empty input or any length other than 11 before the per-character checks.
        if (TextUtils.isEmpty(phoneNo) || phoneNo.length != 11) {
            return false
        }
        // PhoneNumberUtils.isISODigit accepts only '0' to '9', so "1380013800a" is rejected here.
        // "23800138000" passes this loop but fails the regex, which requires a leading 1.
        for (index in 0..10) {
            if (!PhoneNumberUtils.isISODigit(phoneNo[index])) {
                return false
            }
        }
        return Pattern.compile("^1[0-9]{10}$").matcher(phoneNo).matches()
    }
}
