/*
 * Lets the user change their password. Each of the two fields has an eye toggle that flips it
 * between masked and plain text. Before any request, both passwords must be non-empty and at least
 * six characters. The request then goes through SettingsViewModel.modifyByPwd with the session's
 * customer id. The progress dialog shown before the request is closed by either observer. On
 * success the cached user is loaded from shared preferences if it is not in memory, its password
 * field is blanked, the result is written back as JSON and the screen closes.
 */
package com.welrelor.solriro.ui.settings

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import i.a.a.e.session.UserSession
import app.binding.ActivityModifyPasswordBinding
import app.login.GsonHolder
import app.util.SpUtils
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.UserInfo

class ModifyPasswordActivity : BaseVmActivity<SettingsViewModel>() {

    /**
     * Inflated in initView, which has to run before any listener or observer reads it.
     */
    lateinit var binding: ActivityModifyPasswordBinding
    
    // Track the visibility state of the eye icons
    var isOldPwdVisible = true
    /**
     * Each flag starts true, and true means the next tap on that eye icon shows the field as plain
     * text; every tap flips the flag.
     */
    var isNewPwdVisible = true

    override fun getViewModelClass(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    /**
     * Builds the view binding and wires back, submit and the two eye toggles; the two eye handlers
     * differ only in which field, icon and flag they change.
     */
    override fun initView() {
        binding = ActivityModifyPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
        binding.btnSubmit.setOnClickListener { modifyPassword() }
        
        // Eye icons click listeners
        binding.ivOldPwdEye.setOnClickListener {
            // While the flag is true, a tap shows the old password as plain text with the
            // invisible-eye icon; while it is false, a tap masks the field again with the
            // visible-eye icon.
            if (isOldPwdVisible) {
                // Switch to see mode (show plain text)
                binding.ivOldPwdEye.setImageResource(R.mipmap.icon_eye_invisible)
                binding.etOldPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                isOldPwdVisible = false
            } else {
                // Switch to invisible mode (show masked password)
                binding.ivOldPwdEye.setImageResource(R.mipmap.icon_eye_visible)
                binding.etOldPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                isOldPwdVisible = true
            }
            // Keep cursor at the end of the text
            binding.etOldPwd.setSelection(binding.etOldPwd.text.toString().trim().length)
        }
        
        binding.ivNewPwdEye.setOnClickListener {
            if (isNewPwdVisible) {
                // Switch to see mode (show plain text)
                binding.ivNewPwdEye.setImageResource(R.mipmap.icon_eye_invisible)
                binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                isNewPwdVisible = false
            } else {
                // Switch to invisible mode (show masked password)
                binding.ivNewPwdEye.setImageResource(R.mipmap.icon_eye_visible)
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                isNewPwdVisible = true
            }
            // Keep cursor at the end of the text
            binding.etPwd.setSelection(binding.etPwd.text.toString().trim().length)
        }
    }

    /**
     * Both fields are trimmed and checked in order, and the first failure shows a toast and sends
     * nothing; for example, an old password of 12345 passes the empty check but fails the
     * six-character minimum.
     */
    private fun modifyPassword() {
        val oldPwd = binding.etOldPwd.text.toString().trim()
        val newPwd = binding.etPwd.text.toString().trim()

        if (oldPwd.isEmpty()) {
            ToastUtils.show(getString(R.string.toast_empty_pwd))
            return
        }
        if (oldPwd.length < 6) { 
            ToastUtils.show(getString(R.string.toast_login_format))
            return
        }
        if (newPwd.isEmpty()) {
            ToastUtils.show(getString(R.string.toast_empty_pwd))
            return
        }
        if (newPwd.length < 6) {
             ToastUtils.show(getString(R.string.toast_login_format))
            return
        }

        // This method does not close the dialog; the pwdModifyResult or doneFlag observer does.
        showProgressDialog()
        viewModel.modifyByPwd(oldPwd, newPwd, UserSession.getCustomerId())
    }

    /**
     * pwdModifyResult drives the success path, while doneFlag only closes the progress dialog.
     */
    override fun observeViewModel() {
        viewModel.pwdModifyResult.observe(this) {
            dismissProgressDialog()
            ToastUtils.show("修改密码成功")
            
            // Load the cached user from preferences if it is not in memory yet
            if (UserSession.cachedUserInfo == null) {
                // The outer catch swallows any Throwable, so a failed load stays inside this
                // block; the inner catch handles exceptions from the read, cast or parse.
                try {
                    try {
                        val json = (SpUtils.get(
                            "sp_user_info",
                            App.getContext(),
                            "userInfo",
                            ""
                        ) as String)
                        if (json.isNotEmpty()) {
                            val userInfo = GsonHolder.gson.fromJson(json, UserInfo::class.java)
                            UserSession.cachedUserInfo = userInfo
                        }
                    } catch (e: Exception) {
                        // Stored JSON that cannot be read or parsed is dropped: the in-memory user
                        // is cleared and the whole preferences file is wiped.
                        UserSession.cachedUserInfo = null
                        SpUtils.clear("sp_user_info", App.getContext())
                    }
                } catch (e: Throwable) {
                    // Loading the cached user is best effort
                }
            }
            
            // Depends on the user being in memory already or loaded just above; when neither
            // happened, the !! throws.
            val old = UserSession.cachedUserInfo!!
            val updated = old.copy()
            // Only the copy's password field is blanked before the copy replaces the cached user.
            updated.customer.passWord = ""
            UserSession.cachedUserInfo = updated
            // The updated user is written back under the same preferences file and key it is read
            // from, so later loads see the blanked password.
            val updatedJson = GsonHolder.gson.toJson(UserSession.cachedUserInfo)
            SpUtils.put("sp_user_info", App.getContext(), "userInfo", updatedJson)
            
            finish()
        }
        viewModel.doneFlag.observe(this) { dismissProgressDialog() }
    }
}
