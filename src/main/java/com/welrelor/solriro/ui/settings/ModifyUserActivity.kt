/*
 * Edits the signed-in user's profile. initView takes the user from the session, or else from JSON
 * in preferences, then fills the form and attaches ClickHandler instances for birthday, avatar and
 * gender. The title bar's right button collects the non-empty form values, plus photoPath and
 * gender when set, into userInfo.customer and a parameter map for viewModel.updateCustomer.
 * observeViewModel puts the uploaded file URL into photoPath. It sends the update result and the
 * done flag to SaveObserver, which stores userInfo back into the session and preferences and
 * closes the screen.
 */
package com.welrelor.solriro.ui.settings

import android.Manifest
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.util.SpUtils
import app.navigation.ActivityStack
import app.media.widget.TimePickerWrapper
import app.media.widget.engine.GlideImageEngine
import i.a.a.e.session.UserSession
import app.core.base.databinding.ActivityModifyUserBinding
import app.solriro.listeners.ModifyUserAvatarListener
import app.solriro.listeners.ModifyUserPermissionListener
import app.login.GlideUtils
import app.login.GsonHolder
import app.util.openImageGallery
import com.hjq.bar.OnTitleBarListener
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.UserInfo

@SuppressLint("SetTextI18n")
class ModifyUserActivity : BaseVmActivity<SettingsViewModel>() {

    companion object {

        const val requestCode = 0

        @JvmStatic
        fun pickAvatar(activity: ModifyUserActivity) {
            val perm = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (!XXPermissions.isGranted(activity, perm)) {
                XXPermissions.with(activity).run {
                    permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    request(ModifyUserPermissionListener(activity))
                }
            } else {
                openImageGallery(PictureSelector.create(activity), 1)
                    .imageEngine(GlideImageEngine.createGlideEngineInstance())
                    .isCamera(false)
                    .forResult(ModifyUserAvatarListener(activity))
            }
        }

    }

    lateinit var binding: ActivityModifyUserBinding
    lateinit var customTimePicker: TimePickerWrapper

    /**
     * Empty means no new avatar; it is set from viewModel.fileUrl and sent as "photo" only when
     * non-empty.
     */
    var photoPath: String = ""
    /**
     * -1 means no gender was chosen on this screen, so onRightClick leaves it out of the request.
     */
    var gender = -1

    /**
     * Assigned in initView from the session's cached user; onRightClick writes edits into its
     * customer, and SaveObserver stores it back to the session.
     */
    lateinit var userInfo: UserInfo

    override fun getViewModelClass(): Class<SettingsViewModel> = SettingsViewModel::class.java

    override fun initView() {
        binding = ActivityModifyUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                ActivityStack.finishActivities(ModifyUserActivity::class.java)
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
                // The id is always sent. Each other field is written to userInfo.customer and
                // added to the map only when it has a value, so blank inputs are not sent.
                val params = mutableMapOf<String, Any>("id" to userInfo.customer.id)

                val name = binding.etName.text.toString()
                if (!TextUtils.isEmpty(name)) {
                    userInfo.customer.userName = name
                    params["userName"] = name
                }

                // Keeps the part before the first space and appends midnight: "1990-05-01
                // 00:00:00" and "1990-05-01" both become "1990-05-01 00:00:00". It is built even
                // for an empty view but used only when the birthday text is non-empty.
                val birthDat = "${binding.tvBirthday.text.toString().substringBefore(" ")} 00:00:00"
                if (!TextUtils.isEmpty(binding.tvBirthday.text)) {
                    userInfo.customer.birthDateStr = birthDat
                    params["birthDateStr"] = birthDat
                }

                val occupation = binding.etOccupation.text.toString()
                if (!TextUtils.isEmpty(occupation)) {
                    userInfo.customer.occupation = occupation
                    params["occupation"] = occupation
                }

                val slogan = binding.etSignature.text.toString()
                if (!TextUtils.isEmpty(slogan)) {
                    userInfo.customer.slogan = slogan
                    params["slogan"] = slogan
                }

                if (gender != -1) {
                    userInfo.customer.gender = gender
                    params["gender"] = gender
                }

                if (!TextUtils.isEmpty(photoPath)) {
                    userInfo.customer.photo = photoPath
                    params["photo"] = photoPath
                }

                // The dialog is dismissed by SaveObserver when customerUpdateResult or doneFlag
                // emits.
                showProgressDialog()
                viewModel.updateCustomer(params)
            }
        })

        // Restore the cached user from preferences when the session holds none
        var cachedUserInfo = UserSession.cachedUserInfo
        if (cachedUserInfo == null) {
            try {
                try {
                    // Reads the JSON that SaveObserver writes under the same preference file and
                    // key.
                    val json = SpUtils.get("sp_user_info", App.getContext(), "userInfo", "") as String
                    if (json.isNotEmpty()) {
                        UserSession.cachedUserInfo = GsonHolder.gson.fromJson(json, UserInfo::class.java)
                    }
                } catch (e: Exception) {
                    // An unreadable or corrupt entry is discarded: the session value is cleared
                    // and the whole preference file is wiped.
                    UserSession.cachedUserInfo = null
                    SpUtils.clear("sp_user_info", App.getContext())
                }
            } catch (e: Throwable) {
            }
            // Re-read after the restore attempt, since the local variable still holds the earlier
            // null.
            cachedUserInfo = UserSession.cachedUserInfo
        }
        userInfo = cachedUserInfo!!.copy()

        val customer = userInfo.customer
        // A photo starting with "http" is loaded as a full URL; anything else is appended to the
        // file prefix saved in settings, or to the built-in default when none is saved.
        if (customer.photo.startsWith("http")) {
            GlideUtils.loadImageWithDefault(this, customer.photo, binding.ivAvatar)
        } else {
            val fileHost = SpUtils.get("sp_settings", App.getContext(), "filePrefix", "https://file.cdn.example/") as String
            val avatar = "$fileHost${customer.photo}"
            GlideUtils.loadImageWithDefault(this, avatar, binding.ivAvatar)
        }

        binding.apply {
            etName.setText(customer.userName)
            // A null gender shows nothing; 0 shows the first label and any other value the second,
            // the same order as the labels ClickHandler offers.
            tvGender.text = if (customer.gender == null) {
                ""
            } else if (customer.gender != 0) {
                "女"
            } else {
                "男"
            }
            etOccupation.setText(customer.occupation)
            tvBirthday.text = customer.birthDateStr
            inputThird.setText(customer.phone)
            etSignature.setText(customer.slogan)
        }

        // A chosen date is written straight into the birthday view, which ClickHandler reads back
        // to preset the picker and onRightClick reads on save.
        customTimePicker = TimePickerWrapper(this, false).also {
            it.listener = (object : TimePickerWrapper.OnTimeSelectedListener {
                override fun onTimeSelected(time: String) {
                    binding.tvBirthday.text = time
                }
            })

        }

        // The index selects the handler's action: 0 opens the birthday picker from the content
        // layout, 1 picks an avatar, 2 picks a gender.
        binding.contentLayout.setOnClickListener(ClickHandler(0, this))

        binding.ivAvatar.setOnClickListener(ClickHandler(1, this))

        binding.tvGender.setOnClickListener(ClickHandler(2, this))

    }

    override fun observeViewModel() {
        viewModel.fileUrl.observe(this, object : Observer<String?> {
            // An upload URL ends the progress dialog and becomes the photo sent with the next
            // save.
            override fun onChanged(url: String?) {
                dismissProgressDialog()
                photoPath = url!!
            }

        })

        // Index 0 treats any emitted update result as success and saves; index 1 only closes the
        // dialog.
        viewModel.customerUpdateResult.observe(this, SaveObserver<Int?>(0, this))
        viewModel.doneFlag.observe(this, SaveObserver<Int?>(1, this))
    }

}
