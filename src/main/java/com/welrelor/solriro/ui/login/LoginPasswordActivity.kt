/*
 * Password login screen: it checks the phone number, the password and the agreement box, then
 * hands them to LoginViewModel, or it starts a WeChat authorisation. The WeChat result comes back
 * as a WXGetTokenReq event on the EventBus, and its code is passed to the view model. LiveData
 * observers drive the progress dialog and the exit path: after success a LoginSuccessEvent is
 * posted, then the screen either opens MainActivity (checkLogin false) or just finishes. If the
 * WeChat account has no bound phone, BindPhoneActivity is opened instead. The event subscriptions
 * made in initView are dropped in onDestroy under the class's simple name.
 */
package com.welrelor.solriro.ui.login

import android.telephony.PhoneNumberUtils
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.welrelor.solriro.R
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.WXGetTokenReq
import com.welrelor.solriro.ui.detail.DetailActivity
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.ui.settings.BindPhoneActivity
import com.welrelor.solriro.ui.settings.ForgetPasswordActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import app.util.SpUtils
import app.binding.ActivityLoginPasswordBinding
import app.login.WxApiHolder
import app.data.EventBus
import app.data.EventDispatchers
import app.data.LoginSuccessEvent
import app.navigation.ActivityStack
import app.span.SpanBuilder
import app.span.SpanText
import com.hjq.toast.ToastUtils
import java.util.regex.Pattern

/**
 * 密码登录
 * 传入的checkLogin:false 表示直接进入首页， true表示返回上一页
 */
class LoginPasswordActivity : BaseVmActivity<LoginViewModel>() {

    companion object {
        /**
         * Base for the index switch in ButtonClickListener (0 close, 1 login, 2 WeChat, 3 eye, 4
         * code login) and LiveDataObserver (0 loading, 1 loginSuccess, 2 phoneBound); an index
         * outside these matches no branch and does nothing.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Set in initView; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityLoginPasswordBinding
    /**
     * Mirrors the eye toggle; true means etPwd masks its text, which must match the icon shown.
     */
    private var passwordHidden = true
    /**
     * Read once from the intent, default false, and forwarded to LoginCodeActivity and
     * BindPhoneActivity so that they follow the same exit rule.
     */
    private var checkLogin = false

    override fun initView() {
        binding = ActivityLoginPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkLogin = intent.getBooleanExtra("checkLogin", false)
        // Builds the agreement line as label_register_hyt1, a user-agreement link, "and", then a
        // privacy link; each piece is appended only when non-empty.
        binding.tvRegisterRemind.text = SpanBuilder().also { builder ->
            SpanText("").also { spanText ->
                if (spanText.isNotEmpty()) builder.append(spanText)
                SpanText(getString(R.string.label_register_hyt1)).let { if (it.isNotEmpty()) builder.append(it) }
                SpanText(getString(R.string.label_register_hyt2)).also {
                    it.applySpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Opens the web page whose URL is read from the sp_settings
                            // preferences under userAgreement, with "" as the default.
                            ActivityStack.startActivity(
                                DetailActivity::class.java,
                                mapOf(
                                    "webTitle" to getString(R.string.user_agreement),
                                    "webUrl" to SpUtils.get("sp_settings", App.getContext(), "userAgreement", "") as String
                                )
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Link colour is c_18 with no underline, so the links look unlike
                            // plain underlined text.
                            ds.color = ContextCompat.getColor(this@LoginPasswordActivity, R.color.c_18)
                            ds.isUnderlineText = false
                        }
                    }.also { _ ->
                        binding.tvRegisterRemind.apply {
                            // LinkMovementMethod is what makes ClickableSpan taps reach onClick;
                            // highlightColor 0 turns off the tinted box shown on press.
                            movementMethod = LinkMovementMethod.getInstance()
                            highlightColor = 0
                        }
                    })
                }.let { if (it.isNotEmpty()) builder.append(it) }
                SpanText(getString(R.string.and)).let { if (it.isNotEmpty()) builder.append(it) }
                SpanText(getString(R.string.privacy_agreement)).also {
                    it.applySpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            ActivityStack.startActivity(
                                DetailActivity::class.java,
                                mapOf(
                                    "webTitle" to getString(R.string.privacy_agreement),
                                    "webUrl" to SpUtils.get("sp_settings", App.getContext(), "privacyAgreement", "") as String
                                )
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(this@LoginPasswordActivity, R.color.c_18)
                            ds.isUnderlineText = false
                        }
                    }.also { _ ->
                        binding.tvRegisterRemind.apply {
                            movementMethod = LinkMovementMethod.getInstance()
                            highlightColor = 0
                        }
                    })
                }.let { if (it.isNotEmpty()) builder.append(it) }
            }
        }
        binding.ivClose.setOnClickListener(ButtonClickListener(DEFAULT_INDEX))
        binding.btnLogin.setOnClickListener(ButtonClickListener(DEFAULT_INDEX + 1))
        binding.ivWechat.setOnClickListener(ButtonClickListener(DEFAULT_INDEX + 2))
        // Events of type WXGetTokenReq carry the WeChat auth code; the view model logs in with it,
        // and the outcome arrives through phoneBound.
        EventBus.register(
            LoginPasswordActivity::class.java.simpleName,
            EventDispatchers.dispatcher,
            WXGetTokenReq::class.java,
        ) {
            viewModel.loginForWeChat(it.code)
        }
        // A login finished elsewhere (BindPhoneActivity after WeChat) posts a LoginSuccessEvent; this screen,
        // left open beneath it, closes then as well.
        EventBus.register(javaClass.simpleName, EventDispatchers.dispatcher, LoginSuccessEvent::class.java) {
            finish()
        }
        binding.ivEye.setOnClickListener(ButtonClickListener(DEFAULT_INDEX + 3))
        binding.tvLoginCode.setOnClickListener(ButtonClickListener(DEFAULT_INDEX + 4))
        binding.tvForgetPassword.setOnClickListener(ForgetPasswordClickListener)
    }

    /**
     * An object, so one shared instance that holds no reference to the activity.
     */
    object ForgetPasswordClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            ActivityStack.startActivity(ForgetPasswordActivity::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both subscriptions in initView used this same key, since the final class's
        // javaClass.simpleName equals LoginPasswordActivity::class.java.simpleName.
        EventBus.unregister(javaClass.simpleName)
    }

    /**
     * Inner class so that it can reach binding, viewModel, checkLogin and passwordHidden of the
     * enclosing activity.
     */
    inner class ButtonClickListener(private val index: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                DEFAULT_INDEX -> finish()
                DEFAULT_INDEX + 1 -> {
                    // The agreement box gates both password and WeChat login before any input is
                    // checked.
                    if (!binding.cbRead.isChecked) {
                        ToastUtils.show(getString(R.string.please_agree_user_agreement_first))
                        return
                    }
                    val phone = binding.etPhone.text.toString().trim()
                    val pwd = binding.etPwd.text.toString().trim()
                    // 11 位数字且以 1 开头
                    val isPhoneNumber = !TextUtils.isEmpty(phone) && phone.length == 11 &&
                            (0..10).all { PhoneNumberUtils.isISODigit(phone[it]) } &&
                            Pattern.compile("^1[0-9]{10}$").matcher(phone).matches()
                    if (!isPhoneNumber) {
                        ToastUtils.show(R.string.phone_regex_error)
                        return
                    }
                    // The password is trimmed first, so "   " hits the empty case and " 12345 "
                    // (length 5) hits the length-under-6 case.
                    if (pwd.isEmpty()) {
                        ToastUtils.show(getString(R.string.pwd_empty_error))
                        return
                    }
                    if (pwd.length < 6) {
                        ToastUtils.show(getString(R.string.pwd_length_error))
                        return
                    }
                    // Only a valid phone number and a password of 6 or more trimmed characters
                    // reach the view model; the result shows up through loading and loginSuccess.
                    viewModel.login(phone, pwd)
                }
                DEFAULT_INDEX + 2 -> {
                    if (!binding.cbRead.isChecked) {
                        ToastUtils.show(getString(R.string.please_agree_user_agreement_first))
                        return
                    }
                    // 微信 API 尚未初始化时不处理
                    val api = WxApiHolder.api
                    // When WxApiHolder.api is null the tap does nothing and shows no message.
                    api?.run {
                        if (!isWXAppInstalled) {
                            ToastUtils.show("您的设备未安装微信客户端")
                            return
                        }
                        // The request only asks WeChat for authorisation; the reply is not handled
                        // here but through the WXGetTokenReq subscription.
                        val req = SendAuth.Req().apply {
                            scope = "snsapi_userinfo"
                            state = "login"
                        }
                        sendReq(req)
                    }
                }
                DEFAULT_INDEX + 3 -> {
                    if (passwordHidden) {
                        passwordHidden = false
                        binding.ivEye.setImageResource(R.mipmap.icon_eye_open)
                        //显示为普通文本
                        val method = HideReturnsTransformationMethod.getInstance()
                        binding.etPwd.transformationMethod = method
                    } else {
                        passwordHidden = true
                        binding.ivEye.setImageResource(R.mipmap.icon_eye_close)
                        //隐藏为点点
                        val method = PasswordTransformationMethod.getInstance()
                        binding.etPwd.transformationMethod = method
                    }
                    // Switching the transformation method is followed by moving the cursor to the
                    // trimmed text's length, e.g. "abc123" gives 6, so it sits at the end.
                    val length = binding.etPwd.text.toString().trim().length
                    binding.etPwd.setSelection(length)
                }
                DEFAULT_INDEX + 4 -> {
                    // Replaces this screen with code login instead of stacking on it, passing
                    // checkLogin along.
                    finish()
                    ActivityStack.startActivity(
                        LoginCodeActivity::class.java,
                        mapOf("checkLogin" to checkLogin)
                    )
                }
            }
        }
    }


    override fun observeViewModel() {
        viewModel.apply {
            // Indices 0, 1 and 2 pick the branch in LiveDataObserver for each LiveData.
            loading.observe(this@LoginPasswordActivity, LiveDataObserver(0))
            loginSuccess.observe(this@LoginPasswordActivity, LiveDataObserver(1))
            phoneBound.observe(this@LoginPasswordActivity, LiveDataObserver(DEFAULT_INDEX + 2))
        }
    }


    override fun getViewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java

    inner class LiveDataObserver(private val index : Int): Observer<Boolean>{
        override fun onChanged(response: Boolean) {
            when(index){
                DEFAULT_INDEX -> { //加载中
                    // true shows the loading dialog and false dismisses it, so each true needs a
                    // later false.
                    if (response) showProgressDialogWithMessage(R.string.loading)
                    else dismissProgressDialog()
                }
                DEFAULT_INDEX + 1 -> {
                    // false is ignored; an error message, if any, is not shown from here.
                    if (response) {
                        EventBus.post(LoginSuccessEvent())
                        // checkLogin true just finishes, which returns to the screen that asked
                        // for login.
                        if (!checkLogin) ActivityStack.startActivity(MainActivity::class.java)
                        finish()
                    }
                }
                DEFAULT_INDEX + 2 -> {
                    if (response) {
                        EventBus.post(LoginSuccessEvent())
                        if (!checkLogin) ActivityStack.startActivity(MainActivity::class.java)
                        finish()
                    } else { //否则跳转绑定手机号
                        ActivityStack.startActivity(
                            BindPhoneActivity::class.java,
                            mapOf("checkLogin" to checkLogin)
                        )
                    }
                }
            }
        }
    }
}
