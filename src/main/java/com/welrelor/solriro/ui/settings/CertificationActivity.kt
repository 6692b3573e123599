/*
 * Lets the user submit a real name and ID card number for verification, then saves the user as
 * verified. initView gets the current user from the session cache, or else parses the JSON stored
 * under "sp_user_info"/"userInfo", and works on a copy of it. The submit button checks the inputs
 * and calls authCustomer. Two observers react to the view model: a customerAuthResult value writes
 * the inputs and isCheck = 1 into the copy, makes it the session user, saves it back to storage
 * and closes the screen, while doneFlag only hides the progress dialog.
 */
package com.welrelor.solriro.ui.settings

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import i.a.a.e.session.UserSession
import app.main.core.databinding.ActivityCertificationBinding
import app.login.GsonHolder
import app.media.TitleBarListener
import app.navigation.ActivityStack
import com.hjq.toast.ToastUtils
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.UserInfo

class CertificationActivity : BaseVmActivity<SettingsViewModel>() {

    /**
     * Filled in initView with copy() of the resolved user; the success observer edits it and then
     * installs it as the session user.
     */
    private lateinit var userInfo: UserInfo
    private lateinit var binding: ActivityCertificationBinding

    override fun initView() {
        binding = ActivityCertificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 关闭按钮
        binding.titleBar.setOnTitleBarListener(CertificationBackListener())
        // The in-memory session user comes first; stored JSON is read only when that cache is
        // null.
        var tempUserInfo: UserInfo? = UserSession.cachedUserInfo
        if (tempUserInfo == null) {
            try {
                try {
                    val userInfoSP: String =
                        (SpUtils.get("sp_user_info", App.getContext(), "userInfo", "") as String)
                    // An empty stored string means nothing was saved, so the session cache is read
                    // again instead of parsing.
                    if (userInfoSP.isEmpty()) {
                        tempUserInfo = UserSession.cachedUserInfo
                    } else {
                        tempUserInfo = GsonHolder.gson.fromJson(userInfoSP, UserInfo::class.java)
                        // The parsed user is cached so later lookups skip parsing.
                        UserSession.cachedUserInfo = tempUserInfo
                    }
                } catch (e: Exception) {
                    // 数据可能坏了，清除本地数据
                    UserSession.cachedUserInfo = null
                    // A parse failure clears the cache and the whole "sp_user_info" store, so the
                    // same bad JSON is not parsed again; the user then stays null.
                    SpUtils.clear("sp_user_info", App.getContext())
                    tempUserInfo = UserSession.cachedUserInfo
                }
            } catch (e: Throwable) {
                // Throwables that are not Exceptions only fall back to the cache and leave storage
                // alone.
                tempUserInfo = UserSession.cachedUserInfo
            }
        }

        // Precondition: one of the lookups above must have produced a user, or !! throws here.
        userInfo = tempUserInfo!!.copy()
        // 提交按钮
        binding.submitButton.setOnClickListener {
            val name = binding.etName.text.toString().trim()
            val idCard = binding.etIdcard.text.toString().trim()
            // A name that is empty after trimming stops the submit with a toast, and no request is
            // sent.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("名字不能为空")
                return@setOnClickListener
            } else if (idCard.matches(
                    Regex("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)")
                )
            ) {
                // Reached only when the trimmed ID is 15 digits, 18 digits, or 17 digits followed
                // by a digit or X/x/Y/y; for example, 17 digits plus "x" passes and 16 digits goes
                // to the else branch.
                val id = userInfo.customer.id
                viewModel.authCustomer(
                    mapOf(
                        "id" to id,
                        "realName" to name,
                        "cardNo" to idCard
                    )
                )
            } else {
                // Any other ID format, including an empty one, only shows the hint.
                ToastUtils.show(R.string.id_card_validity_hint)
            }
        }
    }

    override fun getViewModelClass(): Class<SettingsViewModel> =
        SettingsViewModel::class.java

    override fun observeViewModel() {
        with(viewModel) {
            // The type argument picks the behaviour: 0 handles a successful verification and 1
            // handles the end of the request.
            customerAuthResult.observe(this@CertificationActivity, CertificationResultObserver(0, this@CertificationActivity))
            doneFlag.observe(this@CertificationActivity, CertificationResultObserver(1, this@CertificationActivity))
        }
    }

    /**
     * Only types 0 and 1 are created in observeViewModel, and the emitted value itself is never
     * read.
     */
    private class CertificationResultObserver(private val type: Int, private val activity: CertificationActivity) : Observer<Any?> {
        override fun onChanged(o: Any?) {
            when(type) {
                0 -> {
                    val userInfo = activity.userInfo
                    // Name and ID are read again from the input fields when the result arrives;
                    // they are not the values captured at submit time.
                    userInfo.customer.realName = activity.binding.etName.text.toString().trim()
                    val userInfo2 = activity.userInfo
                    userInfo2.customer.cardNo = activity.binding.etIdcard.text.toString().trim()
                    val userInfo3 = activity.userInfo
                    // isCheck = 1 marks the customer as verified in the stored record.
                    userInfo3.customer.isCheck = 1
                    val userInfo4 = activity.userInfo
                    UserSession.cachedUserInfo = userInfo4
                    val sp = App.getContext()
                    // This saves under the same store and key that initView reads, so the verified
                    // user is found on the next lookup.
                    SpUtils.put(
                        "sp_user_info",
                        sp,
                        "userInfo",
                        GsonHolder.gson.toJson(UserSession.cachedUserInfo)
                    )

                    ToastUtils.show("实名认证成功");
                    activity.finish()
                }
                1 -> activity.dismissProgressDialog()
                else -> throw NullPointerException()
            }
        }
    }

    // 关闭按钮
    private class CertificationBackListener : TitleBarListener() {
        override fun onLeftClick(v: View) {
            // This finishes every tracked instance of this activity through ActivityStack, not
            // only the current one.
            ActivityStack.finishActivities(CertificationActivity::class.java)
        }
    }

}
