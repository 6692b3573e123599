/*
 * Builds the login screen and connects each of its entry points. The agreement notice is put
 * together from text parts, two of which are links that open DetailActivity. Back, WeChat,
 * password and code clicks go to LoginOptionClickListener with an index. One-click login checks
 * the agreement box and the phone-state permission, then calls AliAuthHelper with this activity as
 * its ActionListener. View model results go to LoginStateObserver, and two EventBus subscriptions
 * are made in initView under one tag that onDestroy unregisters. The listener and observer classes
 * read binding and checkLogin, so initView must run before any of them fire.
 */
package com.welrelor.solriro.ui.login

import android.Manifest
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.main.core.databinding.ActivityLoginBinding
import app.navigation.ActivityStack
import app.span.SpanBuilder
import app.span.SpanText
import app.login.ActionListener
import app.login.AliAuthHelper
import app.data.EventBus
import app.data.EventDispatchers
import app.data.LoginSuccessEvent
import app.util.SpUtils
import app.permission.PermissionCallback
import app.permission.PermissionHelper
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.WXGetTokenReq
import com.welrelor.solriro.ui.detail.DetailActivity

class LoginActivity : BaseVmActivity<LoginViewModel>(), ActionListener {

    /**
     * Assigned in initView. LoginOptionClickListener reads cbRead through it, and lateinit throws
     * if it is read before assignment.
     */
    lateinit var binding: ActivityLoginBinding
    /**
     * Taken from the "checkLogin" extra, and false when the extra is absent. It is forwarded to
     * the password, code and bind-phone screens. When it is true, a successful login finishes
     * without opening MainActivity.
     */
    var checkLogin: Boolean = DEFAULT_FLAG

    companion object {
        private const val DEFAULT_FLAG = false
    }

    override fun initView() {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkLogin = intent.getBooleanExtra("checkLogin", DEFAULT_FLAG)
        val remindView = binding.tvRegisterRemind
        // Parts are appended in display order: remind0, the user agreement link, remind2, then the
        // privacy agreement link.
        val spanBuilder: SpannableStringBuilder = SpanBuilder()
        // empty parts are never appended
        val leadingPart: SpannableString = SpanText("")
        if (leadingPart.length != 0) {
            spanBuilder.append(leadingPart)
        }
        val remindStart: SpannableString = SpanText(getString(R.string.login_remind0))
        if (remindStart.length != 0) {
            spanBuilder.append(remindStart)
        }
        val userAgreementPart = SpanText(getString(R.string.login_remind1))
        // A tap opens DetailActivity with the agreement title and the URL stored under
        // "userAgreement" in "sp_settings". The `as String` cast throws if the stored value is not
        // a String.
        val userAgreementClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ActivityStack.startActivity(
                    DetailActivity::class.java,
                    mapOf(
                        Pair("webTitle", getString(R.string.user_agreement)),
                        Pair(
                            "webUrl",
                            SpUtils.get("sp_settings", App.getContext(), "userAgreement", "") as String
                        )
                    )
                )
            }

            // Replaces the default link styling with colour c_18 and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.c_18)
                ds.isUnderlineText = false
            }
        }
        // LinkMovementMethod is what lets a TextView pass taps to its ClickableSpans. A highlight
        // colour of 0 is transparent, so a tapped link shows no background.
        binding.tvRegisterRemind.movementMethod = LinkMovementMethod.getInstance()
        binding.tvRegisterRemind.highlightColor = 0
        userAgreementPart.applySpan(userAgreementClick)
        if (userAgreementPart.length != 0) {
            spanBuilder.append(userAgreementPart)
        }
        val remindMiddle: SpannableString = SpanText(getString(R.string.login_remind2))
        if (remindMiddle.length != 0) {
            spanBuilder.append(remindMiddle)
        }
        val privacyAgreementPart = SpanText(getString(R.string.privacy_agreement))
        // Same behaviour as the user agreement link, but it uses the privacy title and the
        // "privacyAgreement" key.
        val privacyAgreementClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ActivityStack.startActivity(
                    DetailActivity::class.java,
                    mapOf(
                        Pair("webTitle", getString(R.string.privacy_agreement)),
                        Pair(
                            "webUrl",
                            SpUtils.get("sp_settings", App.getContext(), "privacyAgreement", "") as String
                        )
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.c_18)
                ds.isUnderlineText = false
            }
        }
        binding.tvRegisterRemind.movementMethod = LinkMovementMethod.getInstance()
        binding.tvRegisterRemind.highlightColor = 0
        privacyAgreementPart.applySpan(privacyAgreementClick)
        if (privacyAgreementPart.length != 0) {
            spanBuilder.append(privacyAgreementPart)
        }
        // Set once, after every part has been appended.
        remindView.text = spanBuilder
        // Each view gets its own listener instance, and the index passed in selects what onClick
        // does.
        binding.ivBack.setOnClickListener(
            LoginOptionClickListener(
                LoginOptionClickListener.FINISH_INDEX,
                this
            )
        )
        binding.tvRegister.setOnClickListener(RegisterClickListener)
        binding.ivWechat.setOnClickListener(
            LoginOptionClickListener(
                LoginOptionClickListener.WX_INDEX,
                this
            )
        )
        binding.llPasswordLogin.setOnClickListener(
            LoginOptionClickListener(
                LoginOptionClickListener.PASSWORD_INDEX,
                this
            )
        )
        binding.llCodeLogin.setOnClickListener(
            LoginOptionClickListener(
                LoginOptionClickListener.CODE_INDEX,
                this
            )
        )
        // one-click phone login needs READ_PHONE_STATE
        binding.btnOneKeyLogin.setOnClickListener {
            // The unchecked box blocks one-click login here and WeChat login in
            // LoginOptionClickListener. The password and code options open their screens without
            // this check.
            if (!binding.cbRead.isChecked) {
                ToastUtils.show(getString(R.string.please_agree_user_agreement_first))
                return@setOnClickListener
            }
            // If the permission is already held, auth starts at once. Otherwise it starts only
            // from onGranted, and only when `all` is true.
            if (PermissionHelper.hasPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE))) {
                AliAuthHelper.startAuth(this, this)
            } else {
                val permissionHelper = PermissionHelper(this)
                permissionHelper.permission(Manifest.permission.READ_PHONE_STATE)
                permissionHelper.request(object : PermissionCallback {
                    override fun onDenied(permission: List<String>, never: Boolean) {
                        // `never` separates a permanent denial from a single refusal. Each case
                        // shows its own toast, and auth does not start in either case.
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予读取通话状态和移动网络信息")
                        } else {
                            ToastUtils.show("读取通话状态和移动网络信息权限失败")
                        }
                    }

                    override fun onGranted(permission: List<String>, all: Boolean) {
                        // When `all` is false, only part of the request was granted, so only a
                        // toast is shown and auth is not started.
                        if (all) {
                            ToastUtils.show("授权成功")
                            AliAuthHelper.startAuth(this@LoginActivity, this@LoginActivity)
                        } else {
                            ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
                        }
                    }
                })
            }
        }
        // Both subscriptions are tagged with this class's simple name. A WXGetTokenReq carries the
        // WeChat code that is exchanged through loginForWeChat. The password and code screens opened
        // on top of this one exchange their own codes, so only a request sent from here is taken.
        EventBus.register(LoginActivity::class.java.simpleName, EventDispatchers.dispatcher, WXGetTokenReq::class.java) {
            // `===` compares identity with the top of ActivityStack. If the stack is empty,
            // lastOrNull returns null and the code is ignored.
            if (ActivityStack.activities.lastOrNull() === this) {
                viewModel.loginForWeChat(it.code)
            }
        }
        // LoginStateObserver posts a LoginSuccessEvent after a successful login, so this screen closes on
        // that event as well.
        EventBus.register(LoginActivity::class.java.simpleName, EventDispatchers.dispatcher, LoginSuccessEvent::class.java) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same tag as both register calls in initView.
        EventBus.unregister(LoginActivity::class.java.simpleName)
    }

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun observeViewModel() {
        // The two LiveData-style sources get separate observers. loginSuccess is handled by the
        // WeChat branch and phoneBound by the one-click branch.
        viewModel.loginSuccess.observe(
            this,
            LoginStateObserver(LoginStateObserver.WX_INDEX, this)
        )
        viewModel.phoneBound.observe(
            this,
            LoginStateObserver(LoginStateObserver.ALI_INDEX, this)
        )
    }

    /**
     * ActionListener callback; initView passes this activity as the listener to
     * AliAuthHelper.startAuth. A null or empty message counts as a failure. Any other message goes
     * to loginForMobileDev.
     */
    override fun onMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            ToastUtils.show(getString(R.string.operate_fail))
            return
        }
        viewModel.loginForMobileDev(message)
    }

    /**
     * Every call shows the generic failure toast and changes no state.
     */
    override fun onFinish() {
        ToastUtils.show(getString(R.string.operate_fail))
    }
}
