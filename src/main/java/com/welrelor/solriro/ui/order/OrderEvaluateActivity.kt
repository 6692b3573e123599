/*
 * Drives a screen where a user rates an order with stars, text and either one video or up to three
 * images, then submits the rating. The submit click checks the text, then takes one of three
 * paths: no media goes straight to submitEvaluate, a video is copied, compressed and sent through
 * viewModel.uploadFile, and images are split by size, with large ones compressed before upload.
 * The observers set up in observeViewModel store the returned video path or image paths in fields
 * and then call submitEvaluate, so those fields are filled before the final addEvaluate map is
 * built. mediaMode, set by the two picker buttons, decides which picker opens and which upload
 * path and category are used.
 */
package com.welrelor.solriro.ui.order

import android.Manifest
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ext.dp2px
import app.login.GlideUtils
import app.util.SpUtils
import app.media.MediaUtils
import app.media.TitleBarListener
import app.media.widget.ComplainImageAdapter
import app.media.widget.engine.GlideImageEngine
import app.main.core.databinding.ActivityOrderEvaluateBinding
import ui.order.listener.CompressResultCallback
import ui.order.listener.NonEmptyPictureResultListener
import ui.order.listener.PictureResultListener
import ui.order.listener.StoragePermissionCallback
import app.login.FileSizeUtils
import app.login.StringUtil
import image.compress.compressFiles
import image.compress.compressPath
import app.data.EventBus
import app.data.OrderChangedEvent
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.picture.FullyGridLayoutManager
import com.welrelor.solriro.model.bean.OrderInfo
import java.io.File

/**
 * 订单评价界面
 * 支持图片或视频（二选一）评价，星级评分，文字评价。
 */
class OrderEvaluateActivity : BaseVmActivity<OrderViewModel>() {

    /**
     * Assigned in initView; every member that reads views goes through it, so none of them may run
     * before initView.
     */
    lateinit var binding: ActivityOrderEvaluateBinding
    /**
     * Read from the "orderObject" extra; when it is null the header stays unfilled and
     * submitEvaluate sends nothing.
     */
    private var orderInfo: OrderInfo? = null

    lateinit var adapter: ComplainImageAdapter

    /**
     * Remote image paths delivered by uploadImagesData; submitEvaluate joins them into the "img"
     * value.
     */
    private var imagePaths: List<String> = mutableListOf()

    /** 当前选择的媒体模式：1 = 视频，2 = 图片 */
    var mediaMode = 1024

    /** 最多可上传的图片数量 */
    val maxImageCount = 3

    /** 已选择的媒体列表（用于图片选择器） */
    private val selectedMedia: MutableList<LocalMedia> = mutableListOf()

    /** 实际上传的视频路径 */
    private var videoPath = ""

    /** 待上传的图片文件列表 */
    val compressedFiles: ArrayList<File> = arrayListOf()

    /**初始化视图
     * */
    override fun initView() {
        binding = ActivityOrderEvaluateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })

        //获取传递的数据
        orderInfo = intent.extras?.getParcelable("orderObject")
        orderInfo?.let {
            val imgArr = StringUtil.splitImages(it.img)
            if (imgArr.isNotEmpty()) {
                // The venue image is shown only when the order has at least one image, and only
                // the first one is loaded, with corners rounded by 5dp.
                binding.ivVenueImg.visibility = View.VISIBLE
                GlideUtils.loadImage(binding.ivVenueImg, imgArr[0], radius = dp2px(5f))
            }
            binding.tvVenueName.text = it.venueName
            binding.tvCreateTime.text = "下单时间:${it.createTime}"
        }

        // Four columns, matching the four-column spacing decoration added below.
        val gridLayoutManager = FullyGridLayoutManager(this, 4, 1, false)
        binding.recyclerView.layoutManager = gridLayoutManager

        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
            // Turning off change animations makes updated items redraw in place instead of
            // cross-fading.
            supportsChangeAnimations = false
        }

        val ss = dp2px(8f)
        // The 8dp spacing is converted to whole pixels for the decoration.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(4, ss.toInt(), false))

        // The adapter works on selectedMedia; openMediaPicker later resets maxCount to 1 for video
        // or maxImageCount for images.
        adapter = ComplainImageAdapter(this, selectedMedia)
        adapter.maxCount = maxImageCount
        binding.recyclerView.adapter = adapter
        adapter.listener = object : ComplainImageAdapter.ImageEngineCallback {

            override fun onAddClick() {
                // Tapping the add cell reopens the picker for the current mediaMode.
                openMediaPicker(this@OrderEvaluateActivity)
            }

            override fun onItemClick(v: View?, position: Int) {
                // 选择PictureSelectionModel主题
                val previewModel = PictureSelector.create(this@OrderEvaluateActivity)
                    .themeStyle(R.style.picture_rohugo_style)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideImageEngine.createGlideEngineInstance())
                // The preview starts at the tapped position and pages over all items now in the
                // adapter.
                previewModel.openExternalPreview(
                    position,
                    adapter.items)
            }
        }

        // 提交评价按钮点击事件
        binding.title.setOnClickListener(View.OnClickListener {
            val input = binding.etEvaluateContent
            // Empty text blocks submission before any copying or upload starts.
            if (TextUtils.isEmpty(input.text.toString())) {
                ToastUtils.show("请输入评价内容")
                return@OnClickListener
            }

            if (adapter.items.isNotEmpty()) {

                if (mediaMode == 1) {

                    // Video mode allows a single item, so only the first entry is used.
                    val media = adapter.items[0]

                    val videoFile = MediaUtils.copyImageToExternal(
                        this@OrderEvaluateActivity,
                        media,
                        packageName
                    )

                    // The dialog stays up until submitEvaluate or the uploadProgress observer
                    // dismisses it.
                    showProgressDialog()

                    compressPath(videoFile.absolutePath, object : i.t.a.b.f {
                        override fun e(success: Boolean, path: String?, error: Throwable?) {
                            // On failure the uncompressed copy is uploaded instead, so a
                            // compression error does not stop submission.
                            if (success) {
                                viewModel.uploadFile(File(path!!))
                            } else {
                                viewModel.uploadFile(videoFile)
                            }
                        }
                    })

                } else {

                    showProgressDialog()

                    val lis = arrayListOf<File>()

                    val mediaFiles = MediaUtils.getFilesFromMedia(
                        this@OrderEvaluateActivity,
                        adapter.items,
                        packageName
                    )

                    // compressedFiles may still hold files from an earlier tap, so it is emptied
                    // before being refilled.
                    if (compressedFiles.isNotEmpty()) {
                        compressedFiles.clear()
                    }

                    // 超过100的图片需先压缩
                    var size = 0
                    mediaFiles.forEach {
                        // Files whose getFileSize value, requested with argument 2, is above 100
                        // go to lis for compression; the rest are kept as they are. For example,
                        // with three files of which one is above 100, size ends at 1 and only that
                        // file is compressed.
                        if (FileSizeUtils.getFileSize(it.absolutePath, 2) > 100) {
                            size++
                            lis.add(it)
                        } else {
                            compressedFiles.add(it)
                        }
                    }

                    // When no file needs compression, compressedFiles already holds every file and
                    // is uploaded directly; otherwise compressFiles runs on lis with a
                    // CompressResultCallback built from the activity and lis.
                    if (size == 0) {
                        viewModel.uploadImages(compressedFiles)
                    } else {
                        compressFiles(lis, CompressResultCallback(this@OrderEvaluateActivity, lis))
                    }
                }
            } else {
                // With no media there is no upload, so submitEvaluate uses whatever videoPath and
                // imagePaths currently hold, which are empty unless an earlier upload set them.
                submitEvaluate(this@OrderEvaluateActivity)
            }

        })

        // 设置选择器点击监听器
        binding.layoutAdd.setOnClickListener(PickerClickListener(0, this@OrderEvaluateActivity))
        // layoutAdd passes type 0 (images) and layoutSp passes type 1 (video); PickerClickListener
        // maps these to mediaMode.
        binding.layoutSp.setOnClickListener(PickerClickListener(1, this@OrderEvaluateActivity))

        // 观察数据变化
        adapter.countLiveData.observe(this) {
            // When the adapter reports zero items, both picker buttons reappear and the grid is
            // hidden.
            if (it == 0) {
                binding.layoutSp.visibility = View.VISIBLE
                binding.layoutAdd.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
        }
    }


    override fun getViewModelClass(): Class<OrderViewModel> = OrderViewModel::class.java

    /**
     * 监听ViewModel中的数据变化
     */
    override fun observeViewModel() {

        // Type 0 reacts to a finished evaluation by closing the screen.
        viewModel.evaluateResult.observe(this, EvaluateObserver(0, this))

        viewModel.uploadFileUrl.observe(this) {
            // A null URL becomes an empty string, so submitEvaluate leaves out the "video" field.
            videoPath = it ?: ""
            submitEvaluate(this)
        }

        viewModel.uploadImagesData.observe(this) { it ->
            imagePaths = it.orEmpty()
            try {
                // Exceptions from deleting are swallowed and the finally block still submits, so a
                // cleanup failure never blocks the evaluation.
                compressedFiles.forEach { it.delete() }
            } catch (_: Exception) {
            } finally {
                submitEvaluate(this)
            }
        }


        // Type 1 only dismisses the progress dialog.
        viewModel.uploadProgress.observe(this, EvaluateObserver(1, this))
    }

    /**提交评价数据
     * @param activity 当前Activity实例
     * */
    private fun submitEvaluate(activity: OrderEvaluateActivity) {
        // The dialog is dismissed even when orderInfo is null and nothing is submitted.
        activity.dismissProgressDialog()

        // 获取评分
        val starScore = activity.binding.rating.getmSelectedNumber().toInt()
        // 获取订单信息
        val order = activity.orderInfo

        // category comes from mediaMode: 1 (video) gives 0, and every other value gives 1,
        // including the starting 1024 when no picker button was tapped.
        order?.let {

            // 类型转换，1 = 视频 -> 0，2 = 图片 -> 1
            val listType =
                if (activity.mediaMode == 1) 0
                else 1

            // 准备提交数据
            val data = hashMapOf(
                "type" to 0,                                                 // 类型
                "buzId" to order.venueId,                                    // 场馆Id
                "roomId" to order.roomId,                                    // 包厢Id
                "orderId" to order.id,                                       // 被评价订单Id
                "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number)
                    .toInt(),                                                // 组织编号
                "cusId" to order.cusId,                                      // 用户编号
                "content" to activity.binding.etEvaluateContent.text.toString(), // 内容
                "parentId" to 0,                                             // 父级
                "star" to starScore,                                         // 星级
                "category" to listType                                       // 视频, 图片
            )

            // 当有视频路径时添加到提交数据中
            if (!TextUtils.isEmpty(activity.videoPath)) {
                // "video" is added only when an upload returned a non-empty path.
                data["video"] = activity.videoPath
            }

            // 当有图片路径时拼接后添加到提交数据中
            if (activity.imagePaths.isNotEmpty()) {
                val builder = StringBuffer()
                activity.imagePaths.forEach {
                    builder.append(it)
                    builder.append(",")
                }
                // Each path is followed by a comma and the last comma is then removed, e.g.
                // ["a.jpg","b.jpg"] builds "a.jpg,b.jpg," and ends as "a.jpg,b.jpg". The list is
                // non-empty here, so the buffer always has a character for deleteCharAt to remove.
                var s =
                    builder.deleteCharAt(builder.length - 1)
                        .toString()
                data["img"] = s
            }

            // 调用ViewModel提交评价数据
            activity.viewModel.addEvaluate(data)
        }
    }


    // 打开媒体控件
    fun openMediaPicker(activity: OrderEvaluateActivity) {

        // Without read-storage permission, the request is started and the method returns without
        // opening a picker; StoragePermissionCallback receives the activity for the answer.
        if (!XXPermissions.isGranted(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            val permissionHelper = XXPermissions.with(activity)
            permissionHelper.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionHelper.request(StoragePermissionCallback(activity))
            return
        }

        // mediaMode 1 opens a video-only gallery limited to one item; any other value opens an
        // image gallery limited to maxImageCount with the camera off.
        if (activity.mediaMode == 1) {

            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo()) // 选择视频
                .isPreviewVideo(true)
                .maxSelectNum(1) // 最多选择数量
                .maxVideoSelectNum(1) // 视频选择数量
                .imageEngine(GlideImageEngine.createGlideEngineInstance())
                .forResult(NonEmptyPictureResultListener(activity))
            // adapter.maxCount follows the picker limit, so the grid caps at the same count.
            activity.adapter.maxCount = 1

        } else {

            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage()) // 选择图片
                .maxSelectNum(activity.maxImageCount) // 最多选择数量
                .imageEngine(GlideImageEngine.createGlideEngineInstance())
                .isCamera(false)
                .forResult(PictureResultListener(activity))

            activity.adapter.maxCount = activity.maxImageCount
        }
    }

    /**
     * Maps a button type to a mediaMode before opening the picker: 0 sets images (2), 1 sets video
     * (1), and any other type throws.
     */
    private class PickerClickListener(
        private val type: Int,
        private val activity: OrderEvaluateActivity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            when (type) {
                0 -> {
                    activity.mediaMode = 2
                    activity.openMediaPicker(activity)
                }

                1 -> {
                    activity.mediaMode = 1
                    activity.openMediaPicker(activity)
                }

                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Observer shared by two LiveData streams: the type chosen in observeViewModel picks the
     * reaction, and the emitted value is ignored.
     */
    private class EvaluateObserver<T>(
        private val type: Int,
        private val activity: OrderEvaluateActivity
    ) : Observer<T> {

        override fun onChanged(value: T) {
            when (type) {
                0 -> {
                    // Closes the dialog, shows a success toast, posts OrderChangedEvent on
                    // EventBus for other listeners, then finishes the activity.
                    activity.dismissProgressDialog()
                    ToastUtils.show("评价成功")
                    EventBus.post(OrderChangedEvent())
                    activity.finish()
                }

                1 -> {
                    activity.dismissProgressDialog()
                    return
                }

                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

}
