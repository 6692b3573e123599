/*
 * A review form for a bought item, with a star rating, text and up to three optional pictures.
 * initView reads the goods and order ids and display text from the intent, builds a four-column
 * picture grid and wires the submit button. When pictures are attached, the button copies them and
 * may compress them before uploading them through ShopViewModel. The uploadImagesResult observer
 * stores the returned paths in images, deletes the files in compressedFiles and then calls
 * submitEvaluate, so images is filled before the review map is built. EvaluateResultObserver
 * handles the submit result and the upload status, and both dismiss the loading dialog.
 */
package com.welrelor.solriro.ui.shop

import com.welrelor.solriro.R
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.picture.FullyGridLayoutManager

import app.binding.RatingEditBinding
import app.shop.goods.EvaluatePictureResultCallback
import app.shop.goods.EvaluateUploadCallback
import app.shop.goods.StoragePermissionCallback
import app.media.MediaUtils
import app.media.TitleBarListener
import app.media.widget.ComplainImageAdapter
import app.media.widget.engine.GlideImageEngine
import app.login.FileSizeUtils
import app.login.GlideUtils
import image.compress.compressFiles
import image.compress.compressPath
import app.data.EventBus
import app.data.OrderChangedEvent
import app.ext.dp2px
import app.util.SpUtils
import app.util.putDefaultValue
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils

import java.io.File

class GoodsOrderEvaluateActivity : BaseVmActivity<ShopViewModel>() {
    lateinit var binding: RatingEditBinding
    lateinit var adapter: ComplainImageAdapter
    /**
     * Display text and cover from the intent. Each one is applied to the header only when it is
     * non-null.
     */
    var goodsCover: String? = null
    var goodsTitle: String? = null
    var goodsDesc: String? = null
    /**
     * Paths returned by the last uploadImages call. While this is empty, submitEvaluate sends no
     * img key.
     */
    var images: List<String> = arrayListOf()
    // 1 uploads only the first picture, any other value uploads all of them
    var selectMode = 1024
    val maxSelectNum = 3
    /**
     * List that backs the picture adapter, so it holds the pictures currently shown in the grid.
     */
    val selectedMedia = arrayListOf<LocalMedia>()
    /**
     * Files that go to uploadImages without compression. It is cleared at the start of each
     * multi-picture submit, and its files are deleted once uploadImagesResult arrives.
     */
    val compressedFiles = ArrayList<File>()
    /**
     * -1 marks an id missing from the intent. submitEvaluate leaves any id equal to -1 out of the
     * request.
     */
    var goodsId = -1
    var orderId = -1

    companion object {

        /**
         * Opens the picker only when read-storage permission is already granted, allowing at most
         * maxSelectNum images and no camera. Otherwise it only requests the permission and passes
         * StoragePermissionCallback.
         */
        fun openGallery3(activity: GoodsOrderEvaluateActivity) {
            if (XXPermissions.isGranted(activity, "android.permission.READ_EXTERNAL_STORAGE")){
                PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(activity.maxSelectNum)
                    .imageEngine(GlideImageEngine.createGlideEngineInstance())
                    .isCamera(false)
                    .forResult(EvaluatePictureResultCallback(activity))
                activity.adapter.maxCount = 3
            } else {
                val permissions = XXPermissions.with(activity)
                permissions.permission("android.permission.READ_EXTERNAL_STORAGE")
                permissions.request(StoragePermissionCallback(activity))
            }
        }

        /**
         * Builds the review request with type, category and parentId fixed at 0, plus the typed
         * text and the star count.
         */
        fun submitEvaluate(activity: GoodsOrderEvaluateActivity) {
            activity.dismissProgressDialog()
            // The rating widget's selected count is truncated to an Int for the star field.
            val star = activity.binding.rating.getmSelectedNumber().toInt()
            val content = activity.binding.input.text.toString()
            val data = mutableMapOf<String, Any>(
                "type" to 0,
                "category" to 0,
                "content" to content,
                "parentId" to 0,
                "star" to star
            )
            // Nothing is sent unless a user is logged in, and the loading indicator has already
            // been dismissed either way.
            if (SpUtils.isLogin()) {
                putDefaultValue(data, "cusId")
                if (activity.goodsId != -1) {
                    data["goodsId"] = activity.goodsId
                }
                if (activity.orderId != -1) {
                    data["orderId"] = activity.orderId
                }
                if (activity.images.isNotEmpty()) {
                    // Joins the paths with commas. For images ["a", "b"] the buffer becomes "a,b,"
                    // and then "a,b".
                    val stringBuffer = StringBuffer()
                    for (img in activity.images) {
                        stringBuffer.append(img)
                        stringBuffer.append(",")
                    }
                    // This removes the trailing comma. The isNotEmpty check above guarantees the
                    // buffer is never empty here.
                    stringBuffer.deleteCharAt(stringBuffer.length - 1)
                    data["img"] = stringBuffer.toString()
                }
                // The reply comes back through addGoodsEvaluateResult, which is handled by
                // EvaluateResultObserver with ADD_EVALUATE_RESULT.
                activity.viewModel.addGoodsEvaluate(data)
            }
        }
    }

    override fun initView() {
        binding = RatingEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
        // Both ids default to -1 when the extra is absent.
        goodsId = intent.getIntExtra("goodsId", -1)
        orderId = intent.getIntExtra("orderId", -1)
        goodsCover = intent.getStringExtra("goodsCover")
        goodsTitle = intent.getStringExtra("goodsTitle")
        goodsDesc = intent.getStringExtra("goodsDesc")
        goodsCover?.let {
            GlideUtils.loadRoundedImage(this, it, binding.icon, dp2px(6f).toInt())
        }
        goodsTitle?.let {
            binding.subtitle.text = it
        }
        goodsDesc?.let {
            binding.title.text = it
        }
        val layoutManager = FullyGridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        binding.list.layoutManager = layoutManager
        val itemAnimator = binding.list.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Turning off change animations stops the cross-fade when a grid item is redrawn after
            // notifyItemChanged.
            itemAnimator.supportsChangeAnimations = false
        }
        binding.list.addItemDecoration(GridSpacingItemDecoration(4, dp2px(8f).toInt(), false))
        adapter = ComplainImageAdapter(this, selectedMedia)
        adapter.maxCount = maxSelectNum
        binding.list.adapter = adapter
        adapter.listener = object : ComplainImageAdapter.ImageEngineCallback {
            override fun onAddClick() {
                openGallery3(this@GoodsOrderEvaluateActivity)
            }

            // Opens a full-screen preview of all adapter items at the tapped position, with
            // downloading turned off.
            override fun onItemClick(v: View, position: Int) {
                PictureSelector.create(this@GoodsOrderEvaluateActivity)
                    .themeStyle(R.style.shop_picture_preview_style)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideImageEngine.createGlideEngineInstance())
                    .openExternalPreview(position, adapter.items)
            }

        }
        binding.button.setOnClickListener {
            // Empty text stops the submit with a toast, before any picture work starts.
            if (TextUtils.isEmpty(binding.input.text.toString())) {
                ToastUtils.show("请输入评价内容")
                return@setOnClickListener
            }
            if (adapter.items.isNotEmpty()) {
                // Single mode copies only the first picture to external storage and compresses it.
                // If compression fails, it uploads the uncompressed copy instead.
                if (selectMode == 1) {
                    val media = adapter.items[0]
                    val file = MediaUtils.copyImageToExternal(this, media, packageName)
                    showProgressDialog()
                    compressPath(file.absolutePath, object : i.t.a.b.f {
                        override fun e(isSuccess: Boolean, dstFilePath: String?, error: Throwable?) {
                            if (isSuccess) {
                                viewModel.uploadFile(File(dstFilePath!!))
                            } else {
                                viewModel.uploadFile(file)
                            }
                        }
                    })
                } else {
                    showProgressDialog()
                    val bigSizeFiles = arrayListOf<File>()
                    // Every picture is turned into a file first, then split by size below.
                    val normalSizeFiles = MediaUtils.getFilesFromMedia(this, adapter.items, packageName)
                    var bigSizeFileCount = 0
                    if (compressedFiles.isNotEmpty()) {
                        compressedFiles.clear()
                    }
                    // Large files are compressed before they are uploaded
                    for (file in normalSizeFiles) {
                        // A file counts as big when getFileSize with unit argument 2 returns more
                        // than 100.
                        if (FileSizeUtils.getFileSize(file.absolutePath, 2) > 100) {
                            bigSizeFiles.add(file)
                            bigSizeFileCount++
                        } else {
                            compressedFiles.add(file)
                        }
                    }
                    // With no big files, the small ones are uploaded at once and compression is
                    // skipped.
                    if (bigSizeFileCount == 0) {
                        viewModel.uploadImages(compressedFiles)
                    } else {
                        // The big files and the activity are handed to EvaluateUploadCallback,
                        // which receives the result of compressFiles.
                        compressFiles(bigSizeFiles, EvaluateUploadCallback(this@GoodsOrderEvaluateActivity, bigSizeFiles))
                    }
                }
            } else {
                // With no pictures, the review is sent at once with whatever images already holds.
                submitEvaluate(this)
            }
        }
        // The panel switches to the multi-picture path (selectMode 2) before opening the picker.
        binding.panel.setOnClickListener {
            selectMode = 2
            openGallery3(this)
        }
        // When the adapter reports zero pictures, the empty panel comes back and the grid is
        // hidden.
        adapter.countLiveData.observe(this, Observer {
            if (it == 0) {
                binding.panel.visibility = View.VISIBLE
                binding.list.visibility = View.GONE
            }
        })
    }

    override fun getViewModelClass() = ShopViewModel::class.java

    override fun observeViewModel() {
        viewModel.run {
            addGoodsEvaluateResult.observe(this@GoodsOrderEvaluateActivity, EvaluateResultObserver(EvaluateResultObserver.ADD_EVALUATE_RESULT, this@GoodsOrderEvaluateActivity))
            uploadImagesResult.observe(this@GoodsOrderEvaluateActivity, Observer {
                // The paths are copied, so later changes to the emitted collection do not change
                // images.
                images = it.toList()
                //删除压缩文件
                try {
                    for (file in compressedFiles) {
                        file.delete()
                    }
                } catch (e: Exception) {
                } finally {
                    submitEvaluate(this@GoodsOrderEvaluateActivity)
                }
            })

            // Upload status only closes the loading dialog. The emitted value itself is ignored.
            uploadStatus.observe(this@GoodsOrderEvaluateActivity, EvaluateResultObserver(EvaluateResultObserver.UPLOAD_STATUS, this@GoodsOrderEvaluateActivity))
        }
    }

    /**
     * One observer class serves two LiveData streams and picks its action by flag. Any flag other
     * than the two constants does nothing.
     */
    class EvaluateResultObserver<T>(
        private val flag: Int,
        private val activity: GoodsOrderEvaluateActivity
    ) : Observer<T> {
        companion object {
            const val ADD_EVALUATE_RESULT = 0
            const val UPLOAD_STATUS = 1
        }

        /**
         * The emitted value is never read, so only the arrival of an update matters.
         */
        override fun onChanged(it: T) {
            when (flag) {
                // Success closes the loading indicator, posts an OrderChangedEvent and closes the screen.
                ADD_EVALUATE_RESULT -> {
                    activity.dismissProgressDialog()
                    ToastUtils.show("评价成功")
                    EventBus.post(OrderChangedEvent())
                    activity.finish()
                }
                UPLOAD_STATUS -> {
                    activity.dismissProgressDialog()
                }
            }
        }
    }
}
