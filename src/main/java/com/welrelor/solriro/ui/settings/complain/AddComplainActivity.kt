/*
 * Collects a complaint (message, name, phone, a picked address, a picked venue and up to nine
 * images) and submits it through SettingsViewModel. Address and venue screens share one result
 * launcher, and their result code decides which field is filled, after which the commit button is
 * re-checked. On commit, the adapter's images become files that are either sent to uploadImages
 * directly or routed through compressFiles when any is oversized. The uploadedImages observer
 * stores the returned URLs, deletes the local files and calls submitComplaint, whose addComplain
 * result reaches ObserverHandler, which dismisses the progress dialog shown on commit.
 */
package com.welrelor.solriro.ui.settings.complain

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.ActivityAddComplainBinding
import i.a.a.e.session.UserSession
import app.media.MediaUtils
import app.media.TitleBarListener
import app.navigation.ActivityStack
import app.media.widget.ComplainImageAdapter
import app.media.widget.engine.GlideImageEngine
import app.ui.complain.listener.CompressListener
import app.ui.complain.listener.PermissionListener
import app.ui.complain.listener.PhotoPickerListener
import app.ui.complain.listener.PictureResultListener
import app.login.FileSizeUtils
import image.compress.compressFiles
import com.amap.api.services.core.PoiItem
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.picture.FullyGridLayoutManager
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.common.ui.ChooseAddressActivity
import com.welrelor.solriro.ui.settings.SettingsViewModel
import com.welrelor.solriro.ui.strategy.StrategySelectActivity
import app.util.SpUtils
import app.ext.dp2px
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import java.io.File

/**
 * 新增投诉
 *
 */
class AddComplainActivity : BaseVmActivity<SettingsViewModel>() {

    override fun getViewModelClass(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    /**
     * Assigned only in initView; the result callback, text watchers and submitComplaint all read
     * it, so none may run before initView.
     */
    lateinit var binding: ActivityAddComplainBinding
    /**
     * Wraps selectedMedia; the commit handler reads its items to decide whether an upload is
     * needed.
     */
    lateinit var adapter: ComplainImageAdapter

    // 选择的地址
    private var selectedAddress: PoiItem? = null

    // 保存选择的场馆数据
    private var selectedVenue: VenueOneContent? = null

    // 用于存储图片URL的列表
    private var imagePaths: MutableList<String> = mutableListOf()

    // 最大选择图片数量
    private val maxImageCount = 9

    // 存储图片信息
    private val selectedMedia: MutableList<LocalMedia> = ArrayList()

    // 待上传的图片文件列表
    val compressedFiles: MutableList<File> = ArrayList()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity starts. Code 100 carries a venue and 102 an address; any other code,
     * including a cancel, is ignored.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        when (result.resultCode) {
            // 获取选中的场馆数据
            100 -> {
                val data: Intent? = result.data
                // Unlike the address branch, a missing extra here clears an earlier venue, which
                // blanks the label and disables commit.
                selectedVenue = data?.getParcelableExtra("venueOneObject")
                binding.tvSelectVenue.text = selectedVenue?.name
                updateCommitButton()
            }
            // 获取选择的地址
            102 -> {
                val data: Intent? = result.data
                val poiItem = data?.getParcelableExtra<PoiItem>("chooseAddress")
                // A missing address leaves the previous selection untouched.
                if (poiItem != null) {

                    selectedAddress = poiItem
                    binding.tvSelectArea.text = poiItem.title
                    updateCommitButton()
                }
            }
        }
    }

    override fun observeViewModel() {
        viewModel.let { vm ->
            vm.complainResult.observe(this, ObserverHandler(0, this))
            vm.doneFlag.observe(this, ObserverHandler(1, this))

            // A null URL list becomes empty, so submitComplaint sends no img field. The finally
            // block makes submission happen even if deleting a file throws.
            vm.uploadedImages.observe(this) { urls ->
                // 保存图片URL到imagePaths
                imagePaths = urls.orEmpty().toMutableList()
                try {
                    // 上传完成后删除本地图片文件
                    for (activityEntryParamFile in compressedFiles) {
                        activityEntryParamFile.delete()
                    }
                } catch (e: Exception) {

                } finally {
                    // 上传服务器
                    submitComplaint()
                }
            }


        }

    }

    /**
     * 页面中各按钮的点击处理
     */
    class ClickHandler(private val type: Int, val activity: AddComplainActivity) : View.OnClickListener {
        /**
         * Type mapping from initView: 0 opens the gallery, 1 commits, 2 and 3 pick an address, 4
         * and 5 pick a venue.
         */
        override fun onClick(v: View) {
            when (type) {
                3, 2 -> {
                    activity.resultLauncher.launch(
                        Intent(
                            activity, ChooseAddressActivity::class.java
                        )
                    )
                }
                1 -> {
                    // With no images the upload step is skipped and the complaint is submitted at
                    // once.
                    if (activity.adapter.items.isNotEmpty()) {
                        activity.showProgressDialog()
                        val bigImageFiles = ArrayList<File>()
                        val packageName = activity.packageName
                        val files = MediaUtils.getFilesFromMedia(activity, activity.adapter.items, packageName)
                        var count = 0


                        // 超过大小的图片需要压缩，其余直接上传
                        if (activity.compressedFiles.isNotEmpty()) {
                            // 确保待上传文件列表为空
                            activity.compressedFiles.clear()
                        }
                        // Each file's size, from getFileSize with argument 2, decides its path: a
                        // file reporting 150 goes to bigImageFiles and raises count to 1, while
                        // one reporting 100 or less goes straight into compressedFiles.
                        files.forEach { oldFile ->
                            val mbFileSize = FileSizeUtils.getFileSize(oldFile.absolutePath, 2)
                            if (mbFileSize > 100) {
                                count++
                                bigImageFiles.add(oldFile)
                            } else {
                                activity.compressedFiles.add(oldFile)
                            }
                        }
                        // count equals bigImageFiles.size; a single oversized file sends the batch
                        // through compressFiles, which gets only the big files and a
                        // CompressListener.
                        if (count == 0) {
                            activity.viewModel.uploadImages(activity.compressedFiles)
                        } else {
                            compressFiles(
                                bigImageFiles,
                                CompressListener(activity, bigImageFiles)
                            )
                        }
                    } else {
                        // Images are optional, so an empty grid goes straight to submission.
                        activity.submitComplaint()
                    }
                }
                4, 5 -> {
                    val intent = Intent(activity, StrategySelectActivity::class.java)
                    // 获取选择的场馆数据
                    activity.resultLauncher.launch(intent)
                }
                0 -> activity.openGallery2()
            }
        }
    }

    /**
     * Both types dismiss the progress dialog; the emitted value is ignored, so any emission, null
     * included, counts as success for type 0.
     */
    class ObserverHandler(
        private val type: Int,
        val activity: AddComplainActivity,
    ) : Observer<Any?>  {
        override fun onChanged(value: Any?) {
            when (type) {
                0 -> {
                    activity.dismissProgressDialog()
                    ToastUtils.show("添加成功")
                }
                1 -> {
                    activity.dismissProgressDialog()
                }
            }
        }
    }



    override fun initView() {
        binding = ActivityAddComplainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 设置标题栏点击监听器
        binding.titleBar.setOnTitleBarListener(TitleBarLeftListener())
        binding.etFeedMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Every keystroke re-evaluates the commit button.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = updateCommitButton()
            // Shows the current length over 300 (e.g. "42/300"); the watcher itself does not
            // enforce the limit.
            override fun afterTextChanged(s: Editable) {
                // 更新字数
                binding.tvWords.text = "${s.length}/300"
            }
        })
        // 名字
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateCommitButton()
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
        // 手机号
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateCommitButton()
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        // Four-column grid with 8dp gaps; disabling change animations stops item updates from
        // running the change animation.
        val manager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = manager
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        val spaceHeight = dp2px(8f).toInt()
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(4, spaceHeight, false))
        // The adapter is given the selectedMedia list itself, so the activity and adapter see the
        // same items.
        adapter = ComplainImageAdapter(this, selectedMedia)
        adapter.maxCount = maxImageCount
        binding.recyclerView.adapter = adapter
        adapter.listener = PhotoPickerListener(this)
        // 提交
        binding.btnCommit.setOnClickListener(ClickHandler(1, this))
        binding.tvSelectArea.setOnClickListener(ClickHandler(2, this))
        binding.clearIcon.setOnClickListener(ClickHandler(3, this))
        binding.tvSelectVenue.setOnClickListener(ClickHandler(4, this))
        binding.eyeIcon.setOnClickListener(ClickHandler(5, this))
        binding.ivAdd.setOnClickListener(ClickHandler(0, this))

        // Only the drop to zero is handled: the add button returns and the empty grid is hidden;
        // other counts change nothing here.
        adapter.countLiveData.observe(this, Observer { count ->
            count?.let {
                if (count == 0) {
                    binding.ivAdd.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }
            }
        })

        // Prefill for logged-in users, preferring realName over userName; setText fires the
        // watchers above, so the button state is refreshed.
        if (SpUtils.isLogin()) {
            binding.etPhone.setText(UserSession.cachedUserInfo!!.customer.phone)
            if (!TextUtils.isEmpty(UserSession.cachedUserInfo!!.customer.realName)) {
                binding.etName.setText(UserSession.cachedUserInfo!!.customer.realName)
            } else {
                binding.etName.setText(UserSession.cachedUserInfo!!.customer.userName)
            }
        }

    }

    // 提交按钮
    private fun updateCommitButton() {
        // All five inputs are required; for example, a filled form with no venue picked keeps the
        // button disabled until code 100 returns one.
        binding.btnCommit.isEnabled = when {
            binding.etFeedMsg.text.toString().isEmpty() -> false
            selectedAddress == null -> false
            selectedVenue == null -> false
            binding.etName.text.toString().isEmpty() -> false
            binding.etPhone.text.toString().isEmpty() -> false
            else -> true // 当上述条件都不满足时，按钮是启用的
        }
    }

    /**
     * 标题栏左面按钮监听
     */
    class TitleBarLeftListener : TitleBarListener() {
        /**
         * Closes through ActivityStack rather than finish(), ending AddComplainActivity instances
         * tracked there.
         */
        override fun onLeftClick(v: View) {
            ActivityStack.finishActivities(AddComplainActivity::class.java)
        }
    }

    fun openGallery2() {
        // Without read permission this call only requests it via PermissionListener and does not
        // open the gallery.
        if (!XXPermissions.isGranted(this, arrayOf("android.permission.READ_EXTERNAL_STORAGE"))) {
            val permissionRequest = XXPermissions.with(this)
            permissionRequest.permission("android.permission.READ_EXTERNAL_STORAGE")
            permissionRequest.request(PermissionListener(this))
        } else {
            // Images only, capped at maxImageCount (9), with the camera entry turned off.
            val selectMedia = PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxImageCount)
            // 图片加载引擎为单例，首次使用时创建
            if (GlideImageEngine.instance == null) {
                // Double-checked locking, so concurrent callers create at most one engine.
                synchronized(GlideImageEngine::class.java) {
                    if (GlideImageEngine.instance == null) {
                        GlideImageEngine.instance = GlideImageEngine()
                    }
                }
            }
            selectMedia.imageEngine(GlideImageEngine.instance)
                .isCamera(false)
                .forResult(PictureResultListener(this))
        }
    }

    /**
     * Builds the request map from the form and session, then hands it to the view model; the
     * progress dialog stays until an ObserverHandler fires.
     */
    private fun submitComplaint() {
        showProgressDialog()
        // orgId comes from the sp_settings preference and is cast to Number before conversion to
        // Int; photo comes from the cached user session.
        val params = mutableMapOf<String, Any?>(
            "content" to binding.etFeedMsg.text.toString(),
            "cusId" to UserSession.getCustomerId(), // 客户ID
            "cusName" to binding.etName.text.toString(),
            "phone" to binding.etPhone.text.toString(),
            "orgId" to (SpUtils.get(
                "sp_settings",
                App.getContext(),
                "",
                9
            ) as Number).toInt(),

            "photo" to UserSession.cachedUserInfo!!.customer.photo
        )
        // Coordinates and title come from the picked PoiItem; all three keys are skipped when no
        // address is set.
        selectedAddress?.let {
            params["longitude"] = it.latLonPoint.longitude
            params["latitude"] = it.latLonPoint.latitude
            params["address"] = it.title
        }
        selectedVenue?.let {
            params["venueId"] = it.id
        }
        // URLs are comma-joined, e.g. ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg"; the key is left
        // out when nothing was uploaded.
        if (imagePaths.isNotEmpty()) {
            params["img"] = imagePaths.joinToString(",")
        }

        // The reply arrives on complainResult, whose type 0 handler shows the success toast.
        viewModel.addComplain(params)
    }

}
