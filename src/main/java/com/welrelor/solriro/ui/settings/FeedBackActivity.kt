/*
 * Lets the user write feedback with up to three attached images and submits it through
 * SettingsViewModel. Commit takes one of two paths. With no images, it calls submitFeedback
 * directly. With images, it resolves them to files, hands the larger ones to compressFiles and the
 * rest to uploadImages. The uploadedImages observer then stores the returned URLs, deletes the
 * files in compressedFiles and calls submitFeedback. compressedFiles is shared between the commit
 * handler, the compress callback and that observer, so it must hold exactly the files meant for
 * upload when uploadImages fires.
 */
package com.welrelor.solriro.ui.settings

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.permission.PermissionHelper
import com.hjq.toast.ToastUtils
import app.util.SpUtils
import app.media.MediaUtils
import app.media.TitleBarListener as BaseTitleBarListener
import app.navigation.ActivityStack
import app.media.widget.ComplainImageAdapter
import app.media.widget.engine.GlideImageEngine
import i.a.a.e.session.UserSession
import app.solriro.core.databinding.ActivityFeedbackBinding
import app.solriro.listeners.FeedBackCompressCallback
import app.solriro.listeners.FeedBackPermissionListener
import app.solriro.listeners.FeedBackPhotoListener
import app.solriro.listeners.FeedBackSelectResultListener
import app.ext.dp2px
import app.login.FileSizeUtils
import image.compress.compressFiles
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.picture.FullyGridLayoutManager
import java.io.File
import java.util.ArrayList

class FeedBackActivity : BaseVmActivity<SettingsViewModel>() {
    private lateinit var binding: ActivityFeedbackBinding
    // 图片选择
    lateinit var adapter: ComplainImageAdapter
    /**
     * URLs returned by the upload step; submitFeedback joins them into the "img" field and sends
     * nothing for images while the list is empty.
     */
    private var imageUrls: List<String> = ArrayList()
    private val maxImageCount = 3;
    /**
     * Backing list handed to ComplainImageAdapter, so the adapter and the activity see the same
     * selection.
     */
    private val selectedMedia: MutableList<LocalMedia> = ArrayList()
    /**
     * Files queued for upload. The commit handler and FeedBackCompressCallback fill it, and the
     * uploadedImages observer deletes each file in it after upload.
     */
    val compressedFiles: MutableList<File> = ArrayList()

    override fun initView() {
        // 初始化 ViewBinding
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setOnTitleBarListener(TitleBarListener())
        binding.etFeedMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Commit is enabled only while the message has at least one character, so an empty
                // message cannot be submitted.
                binding.btnCommit.isEnabled = !TextUtils.isEmpty(s)
            }

            override fun afterTextChanged(s: Editable) {
                binding.tvWords.text = "${s.length}/200"
            }

        })
        val gridLayoutManager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = gridLayoutManager
        val itemAnimator = binding.recyclerView.itemAnimator
        // Change animations are turned off only when the animator is a SimpleItemAnimator; other
        // animators are left as they are.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(4, dp2px(8f).toInt(), false))

        adapter = ComplainImageAdapter(this, selectedMedia)
        adapter.maxCount = maxImageCount
        binding.recyclerView.adapter = adapter

        adapter.listener = FeedBackPhotoListener(this)
        binding.btnCommit.setOnClickListener {
            // adapter.items decides the path: any selected image goes through the upload flow
            // first, and an empty selection submits at once.
            if (adapter.items.isNotEmpty()) {
                showProgressDialog()
                val dataList = ArrayList<File>()
                val fileList =
                    MediaUtils.getFilesFromMedia(this, adapter.items, packageName)
                var fileCount = 0
                // Cleared on each commit so files from an earlier attempt are not uploaded again.
                if (compressedFiles.isNotEmpty()) {
                    compressedFiles.clear()
                }
                // 超过 100 的文件先压缩，其余直接上传
                fileList.map {
                    // Size is read with unit argument 2 and compared to 100. For example, a file
                    // measuring 150 is counted and sent to compression, while one measuring 80
                    // goes straight into compressedFiles.
                    if (FileSizeUtils.getFileSize(
                            it.absolutePath,
                            2
                        ) > 100
                    ) {
                        fileCount++
                        dataList.add(it)
                    } else {
                        compressedFiles.add(it)
                    }
                }
                // If no file needed compression, compressedFiles already holds every file and
                // upload starts now; otherwise the callback receives dataList.
                if (fileCount == 0) {
                    viewModel.uploadImages(compressedFiles)
                } else {
                    compressFiles(dataList, FeedBackCompressCallback(this, dataList))
                }

            } else {
                submitFeedback(this)
            }
        }
    }

    /**
     * Without read-storage permission it only requests it and returns, so the gallery opens on a
     * later call; with permission it opens an image-only picker capped at maxImageCount, with the
     * camera hidden.
     */
    fun pickImages(activity: FeedBackActivity) {
        if (!PermissionHelper.hasPermissions(activity, arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE))) {
            // 请求权限
            val permissionHelper = PermissionHelper(activity)
            permissionHelper.permission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionHelper.request(FeedBackPermissionListener(activity))
        } else {
            // 如果已经授予了权限，直接打开图库选择界面
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(activity.maxImageCount)
                .imageEngine(
                    GlideImageEngine.createGlideEngineInstance()
                )
                .isCamera(false) // 是否显示相机
                .forResult(FeedBackSelectResultListener(activity))
        }
    }

    fun submitFeedback(activity: FeedBackActivity) {
        // Closes any progress dialog first, since the no-image path and the post-upload path both
        // arrive here.
        activity.dismissProgressDialog()
        val map: MutableMap<String, Any> = mutableMapOf(
            "content" to activity.binding.etFeedMsg.text.toString().trim(),
            "cusId" to UserSession.getCustomerId(),
            "name" to activity.binding.etName.text.toString().trim(),
            "phone" to activity.binding.etPhone.text.toString().trim(),
            "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
        )
        if (activity.imageUrls.isNotEmpty()) {
            // Appends each URL plus a comma and then drops the final comma: ["a","b"] builds
            // "a,b," and becomes "a,b". The isNotEmpty check guarantees there is a trailing comma
            // to delete.
            map["img"] = activity.imageUrls.foldIndexed(StringBuffer()) { _: Int, acc: StringBuffer, s: String ->
                acc.append(s)
                return@foldIndexed acc.append(",")
            }.let { mImagesBuffer -> mImagesBuffer.deleteCharAt(mImagesBuffer.length - 1) }.toString()
        }
        activity.viewModel.addFeedback(map)
    }

    override fun observeViewModel() {
        viewModel.feedbackResult.observe(this) {
            ToastUtils.show("添加成功")
            finish()
        }
        viewModel.doneFlag.observe(this) {
            dismissProgressDialog()
        }
        viewModel.uploadedImages.observe(this) { urls ->
            imageUrls = urls.orEmpty().toList()
            // The finally block runs submitFeedback even when deleting a file throws, so a cleanup
            // error does not stop the submission.
            try {
                for (uploadedFile in compressedFiles) {
                    uploadedFile.delete() // 删除上传用的文件
                }
            } catch (e: Exception) {
            } finally {
                 submitFeedback(this)
            }
        }
    }

    override fun getViewModelClass() = SettingsViewModel::class.java

    class TitleBarListener : BaseTitleBarListener() {
        override fun onLeftClick(view: View?) {
            // Finishes activities of this class through ActivityStack rather than calling finish
            // on one instance.
            ActivityStack.finishActivities(FeedBackActivity::class.java)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
