/*
 * The settings screen: it links each row to a dialog, a pref change or another screen, and shows
 * or hides the account entries by login state. The "sp_settings" prefs hold the push flag and the
 * agreement URLs, and "sp_user_info" is cleared on logout or cancellation. Account deletion runs
 * through the view model: the confirm dialog calls cancelCustomer, and observeViewModel reacts to
 * cancelResult by clearing the session and opening login. A LoginSuccessEvent on the event bus
 * reveals the logout and cancellation entries while the screen is open.
 */
package com.welrelor.solriro.ui.settings

import android.annotation.SuppressLint
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.util.SpUtils
import app.media.TitleBarListener
import app.navigation.ActivityStack
import i.a.a.e.session.UserSession
import app.main.core.databinding.ActivitySettingsBinding
import app.data.EventBus
import app.data.EventDispatchers
import app.data.LoginSuccessEvent
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.detail.DetailActivity
import com.welrelor.solriro.ui.login.LoginActivity

@SuppressLint("SetTextI18n")
class SettingsActivity : BaseVmActivity<SettingsViewModel>() {
    /**
     * Assigned in initView and read by every listener. Any access before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySettingsBinding


    //推送开关状态
    private var pushEnabled = false


    override fun getViewModelClass(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    override fun initView() {
        // The layout is inflated with no parent and not attached, then bound, so the binding root
        // can be passed to setContentView.
        binding = ActivitySettingsBinding.bind(layoutInflater.inflate(R.layout.activity_settings, null, false))
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View) {
                ActivityStack.finishActivities(SettingsActivity::class.java)
            }
        })
        binding.layoutClearCache.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage(R.string.tips_clear_temporary_file)
                .setPositiveButton(R.string.confirm) { dialog, which ->
                    //清除内部缓存（/data/data/包名/cache）
                    SpUtils.deleteDir(this.cacheDir)
                    // Internal cache is always deleted, but external cache only when the storage
                    // state equals MEDIA_MOUNTED.
                    val state = Environment.getExternalStorageState()
                    if (Environment.MEDIA_MOUNTED == state) {
                        //清除外部缓存（/mnt/sdcard/android/data/包名/cache）
                        SpUtils.deleteDir(this.externalCacheDir)
                    }
                    // The size is recomputed after deletion, so the label shows what is left, not
                    // the earlier total.
                    binding.tvClearCache.text = SpUtils.getCacheSize(this)
                }
                .setNegativeButton(R.string.label_cancel) { dialog, which -> }
                .show()
        }

        // 退出登录
        binding.tvLogout.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage(R.string.quit_certain_tips)
                .setPositiveButton(R.string.confirm) { dialog, which ->
                    UserSession.cachedUserInfo = null
                    // Logout clears the in-memory user info first, then the "sp_user_info" prefs.
                    // LoginActivity is started before finishAllExceptLogin runs.
                    SpUtils.clear("sp_user_info", App.getContext())
                    ActivityStack.startActivity(LoginActivity::class.java)
                    ActivityStack.finishAllExceptLogin()
                }
                .setNegativeButton(R.string.label_cancel) { dialog, which -> }
                .show()
        }
        // The initial visibility comes from SpUtils.isLogin(), and it is set again further down
        // together with the cancellation entry.
        binding.tvLogout.visibility = if (SpUtils.isLogin()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        //缓存大小
        binding.tvClearCache.text = SpUtils.getCacheSize(this)

        //修改用户信息
        binding.layoutModifyUser.setOnClickListener {
            // These account rows only navigate through runIfLoggedIn, unlike the common problem
            // and about-us rows, which open with no guard.
            runIfLoggedIn {
                ActivityStack.startActivity(ModifyUserActivity::class.java)
            }
        }
        //修改手机号
        binding.layoutModifyPhone.setOnClickListener {
            runIfLoggedIn {
                ActivityStack.startActivity(ModifyPhoneActivity::class.java)
            }
        }
        // 修改密码
        binding.layoutModifyPassword.setOnClickListener {
            runIfLoggedIn {
                ActivityStack.startActivity(ModifyPasswordActivity::class.java)
            }
        }

        // 隐私政策
        binding.layoutPrivacyAgreement.setOnClickListener {
            // The URL is read from "sp_settings" under "privacyAgreement", with "" passed as the
            // default. The result is cast to String, so a non-string value stored there would
            // throw ClassCastException.
            ActivityStack.startActivity(
                DetailActivity::class.java,
                mapOf(
                    "webTitle" to getString(R.string.privacy_agreement),
                    "webUrl" to (SpUtils.get(
                        "sp_settings",
                        App.getContext(),
                        "privacyAgreement",
                        ""
                    ) as String)
                )
            )
        }

        // 用户协议
        binding.layoutUserAgreement.setOnClickListener {
            // The same lookup as the privacy row, under the "userAgreement" key.
            ActivityStack.startActivity(
                DetailActivity::class.java,
                mapOf(
                    "webTitle" to getString(R.string.use_agreement),
                    "webUrl" to (SpUtils.get(
                        "sp_settings",
                        App.getContext(),
                        "userAgreement",
                        ""
                    ) as String)
                )
            )
        }
        // 常见问题
        binding.layoutCommonProblem.setOnClickListener {
            ActivityStack.startActivity(CommonProblemActivity::class.java)
        }

        // 意见反馈
        binding.layoutFeedback.setOnClickListener {
            runIfLoggedIn {
                ActivityStack.startActivity(FeedBackActivity::class.java)
            }
        }

        // 关于我们
        binding.layoutAboutUs.setOnClickListener {
            ActivityStack.startActivity(AboutUsActivity::class.java)
        }
        //点击注销
        binding.layoutCancellation.setOnClickListener {
            runIfLoggedIn {
                AlertDialog.Builder(this@SettingsActivity)
                    .setMessage(R.string.cancellation_certain_tips)
                    .setPositiveButton(R.string.confirm) { dialog, _ ->
                        runIfLoggedIn {
                            // The confirm action goes through runIfLoggedIn a second time, so the
                            // guard applies when the user confirms as well as when the dialog
                            // opens. The outcome arrives later through cancelResult.
                            viewModel.cancelCustomer(UserSession.getCustomerId())
                        }
                    }
                    .setNegativeButton(R.string.label_cancel) { dialog, which -> }
                    .show()
            }
        }
        //认证管理
        binding.layoutCertification.setOnClickListener {
            runIfLoggedIn {
                ActivityStack.startActivity(CertificationActivity::class.java)
            }
        }


        // false is passed as the default, and the value is cast to Boolean.
        pushEnabled = SpUtils.get("sp_settings", App.getContext(), "switchPush", false) as Boolean
        binding.layoutSwitch.isChecked = pushEnabled
        binding.layoutSwitch.setOnClickListener {
            // When the flag is false, the switch is held unchecked and nothing is stored unless
            // the dialog's positive button is pressed. The negative button leaves the flag, the
            // switch and the pref unchanged.
            if (!pushEnabled) {
                binding.layoutSwitch.isChecked = false
                AlertDialog.Builder(this)
                    .setMessage("关闭后您将不会收到系统的个性化推送，仅会向你随机推送内容，你看到的内容的推荐相关度会降低")
                    .setNegativeButton("暂不关闭") { dialog, which -> }
                    .setPositiveButton("确认关闭") { dialog, which ->
                        pushEnabled = true
                        binding.layoutSwitch.isChecked = true
                        SpUtils.put("sp_settings", App.getContext(), "switchPush", true)
                    }
                    .show()
            } else {
                // When the flag is true, a click clears all three at once, with no dialog.
                pushEnabled = false
                binding.layoutSwitch.isChecked = false
                SpUtils.put("sp_settings", App.getContext(), "switchPush", false)
            }
        }
        // Both account entries share one visibility rule, evaluated once here. After that, only
        // the LoginSuccessEvent handler changes them.
        if (!SpUtils.isLogin()) {
            binding.layoutCancellation.visibility = View.GONE
            binding.tvLogout.visibility = View.GONE
        } else {
            binding.layoutCancellation.visibility = View.VISIBLE
            binding.tvLogout.visibility = View.VISIBLE
        }
        // 收到事件后显示注销和退出登录入口
        EventBus.register(
            SettingsActivity::class.java.simpleName,
            EventDispatchers.dispatcher,
            LoginSuccessEvent::class.java
        ) {
            // A LoginSuccessEvent reveals both entries without reopening the screen. The handler is
            // registered under this class's simple name.
            binding.layoutCancellation.visibility = View.VISIBLE
            binding.tvLogout.visibility = View.VISIBLE
        }
    }

    override fun observeViewModel() {
        // The emitted value is never read, so every emission clears the session the same way
        // logout does. Afterwards it finishes SettingsActivity instead of calling
        // finishAllExceptLogin.
        viewModel.cancelResult.observe(this, Observer {
            UserSession.cachedUserInfo = null
            SpUtils.clear("sp_user_info", App.getContext())
            ActivityStack.startActivity(LoginActivity::class.java)
            ActivityStack.finishActivities(SettingsActivity::class.java)
        })
    }
}
