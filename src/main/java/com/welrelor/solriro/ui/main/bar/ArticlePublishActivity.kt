/*
 * Lets the user write a post with a title, a rich-text body and either up to nine images or one
 * video, then uploads the media and publishes the post through BarViewModel. initView sets up the
 * grid of picked media, the pick buttons, the editor toolbar and the submit button. Submit checks
 * the inputs, then starts either a video copy-and-compress path or an image size-check path, and
 * both end in a view model upload. The upload observers in observeViewModel store the returned
 * paths and call publishArticle, so publishing starts only after an upload result arrives.
 * mediaType is set by the pick buttons and read again when picking, submitting and publishing,
 * where it decides which branch each one takes.
 */
package com.welrelor.solriro.ui.main.bar

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.bar.listeners.ArticleFilesUploadCallback
import app.bar.listeners.ArticleImageUploadCallback
import app.bar.listeners.ArticlePublishMediaSelectCallback
import app.bar.listeners.ArticlePublishPermissionListener
import app.bar.listeners.ArticlePublishRichEditorListener
import app.bar.listeners.ArticlePublishTaskRunnable
import app.bar.listeners.PublishResultListener
import app.binding.ArticlePublishBinding
import app.ext.dp2px
import app.media.MediaUtils
import app.media.widget.ComplainImageAdapter
import app.media.widget.engine.GlideImageEngine
import app.permission.PermissionHelper
import com.hjq.toast.ToastUtils
import i.a.a.e.session.UserSession
import app.login.FileSizeUtils
import image.compress.compressFiles
import image.compress.compressPath
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.picture.FullyGridLayoutManager
import java.io.File
import unnamed.ArticleEditorClickListener

/**
 * 文章发布界面
 */
class ArticlePublishActivity : BaseVmActivity<BarViewModel>() {

    /**
     * Paths returned by the image upload; publishArticle joins them into the img parameter.
     */
    private var imagePaths: List<String> = emptyList()
    /**
     * Set by the flImg and flVideo clicks before pickMedia; submit and publishArticle read it
     * again to choose the video or image branch.
     */
    private var mediaType = 0 //0图片，1视频

    lateinit var adapter: ComplainImageAdapter

    /**
     * Image limit passed both to the picker and to the adapter's maxCount; video picks use 1
     * instead.
     */
    private val maxSelectNum = 9

    /**
     * Backing list handed to the adapter; submit reads the selection through adapter.items.
     */
    private val mediaItems = mutableListOf<LocalMedia>()

    /**
     * Filled by the uploadedFile observer and sent as img when mediaType is 1.
     */
    private var videoPath = ""

    lateinit var binding: ArticlePublishBinding

    /**
     * Image files small enough to upload without compression; cleared at each image submit and
     * deleted once the image upload result arrives.
     */
    val tempFiles = arrayListOf<File>()

    /**
     * These defaults match the ones passed to getIntExtra in initView, so publishArticle can tell
     * whether the caller supplied each id and sends only the supplied ones.
     */
    private var roomId = 1000000000
    private var firstId = 1000000001

    override fun getViewModelClass(): Class<BarViewModel> {
        return BarViewModel::class.java
    }

    override fun initView() {
        binding = ArticlePublishBinding.inflate(layoutInflater)
        setContentView(binding.root)
        roomId = intent.getIntExtra("barID", 1000000000)
        firstId = intent.getIntExtra("firstID", 1000000001)

        binding.backBtn.setOnClickListener {
            finish()
        }
        // Four-column vertical grid; the item decoration below uses the same column count of 4 so
        // the spacing lines up.
        val layoutManager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // 获取 RecyclerView 的动画对象
        val animator = binding.recyclerView.itemAnimator
        // 判断动画对象是否是 SimpleItemAnimator 的实例
        if (animator != null && animator is SimpleItemAnimator) {
            // 调用 setSupportsChangeAnimations 方法禁用动画
            animator.supportsChangeAnimations = false
        }
        val spacingDp = dp2px(8F) // 将8dp转换为像素
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                spacingDp.toInt(),
                false
            )
        )

        adapter = ComplainImageAdapter(this, mediaItems)
        adapter.maxCount = maxSelectNum
        binding.recyclerView.adapter = adapter

        adapter.listener = object : ComplainImageAdapter.ImageEngineCallback {
            override fun onAddClick() {
                pickMedia()
            }

            // Tapping a picked item opens a full-screen preview over all picked items, starting at
            // that position, with download turned off.
            override fun onItemClick(view: View, position: Int) {
                PictureSelector.create(this@ArticlePublishActivity)
                    .themeStyle(R.style.picture_WeChat_style)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideImageEngine.createGlideEngineInstance())
                    .openExternalPreview(position, adapter.items)
            }

        }

        binding.flImg.setOnClickListener {
            mediaType = 0
            pickMedia()
        }

        binding.flVideo.setOnClickListener {
            mediaType = 1
            pickMedia()
        }

        // When the adapter reports zero items, the two pick buttons reappear and the empty grid is
        // hidden, so the user can choose a media type again.
        adapter.countLiveData.observe(this) {
            if (it == 0) {
                binding.flVideo.visibility = View.VISIBLE
                binding.flImg.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
        }

        // Checks run in the order title, body, media, and only the first failing check shows its
        // toast; for example, with a title and body but no media only the media prompt appears.
        binding.submitBtn.setOnClickListener {
            if (binding.etTitle.text.toString().isEmpty()) {
                ToastUtils.show("请输入标题")
            } else if (TextUtils.isEmpty(binding.richEditor.html)) {
                ToastUtils.show("请输入帖子内容")
            } else if (adapter.items.isEmpty()) {
                ToastUtils.show("请选择上传图片或视频")
            } else {
                runIfLoggedIn {
                    if (adapter.items.isNotEmpty()) {
                        if (mediaType == 1) {
                            //视频，先拷贝文件再上传
                            val uri = adapter.items[0]
                            // Only the first item is used, which matches the single-video pick
                            // limit; the copy is compressed, and ArticleImageUploadCallback is
                            // built with this activity and the copied file.
                            val file = MediaUtils.copyVideoToExternal(this, uri, packageName)
                            showProgressDialog()
                            compressPath(file.absolutePath, ArticleImageUploadCallback(this, file))
                        } else {
                            // count always equals oversizedFiles.size and is only used to choose
                            // between direct upload and compression.
                            val oversizedFiles = arrayListOf<File>()
                            var count = 0
                            showProgressDialog()
                            val files = MediaUtils.getFilesFromMedia(this, ArrayList(adapter.items), packageName)
                            if (tempFiles.isNotEmpty()) {
                                tempFiles.clear()
                            }
                            files.forEach {
                                // Files whose FileSizeUtils size exceeds 100 go to compression and
                                // the rest go straight to tempFiles; for example, sizes 40 and 150
                                // give one temp file and one oversized file, so the compression
                                // path runs.
                                val size = FileSizeUtils.getFileSize(it.absolutePath, 2)
                                if (size > 100) {
                                    count++
                                    oversizedFiles.add(it)
                                } else {
                                    tempFiles.add(it)
                                }
                            }
                            if (count == 0) {
                                viewModel.uploadImages(tempFiles)
                            } else {
                                // Only oversizedFiles are handed to the compression callback here,
                                // while tempFiles keeps the small ones.
                                compressFiles(oversizedFiles, ArticleFilesUploadCallback(this, oversizedFiles))
                            }
                        }
                    }
                }
            }
        }

        // Each toolbar button gets an ArticleEditorClickListener built with this activity and its
        // own integer code, and no two buttons share a code.
        binding.redoButton.setOnClickListener(
            ArticleEditorClickListener(
                0,
                this
            )
        )
        binding.undoButton.setOnClickListener(
            ArticleEditorClickListener(
                1,
                this
            )
        )
        binding.boldButton.setOnClickListener(
            ArticleEditorClickListener(
                2,
                this
            )
        )
        binding.underlineButton.setOnClickListener(
            ArticleEditorClickListener(
                3,
                this
            )
        )
        binding.unorderedListButton.setOnClickListener(ArticleEditorClickListener(4, this))
        binding.orderedListButton.setOnClickListener(ArticleEditorClickListener(5, this))
        binding.imageButton.setOnClickListener(ArticleEditorClickListener(6, this))

        // Editor styling is set once here, and ArticlePublishRichEditorListener receives the
        // editor's decoration changes.
        binding.richEditor.setEditorFontSize(18)
        binding.richEditor.setEditorFontColor(resources.getColor(R.color.default_text_color))
        binding.richEditor.setEditorBackgroundColor(Color.WHITE)
        binding.richEditor.setPadding(10, 10, 10, 10)
        binding.richEditor.setPlaceholder("发帖内容")
        binding.richEditor.setOnDecorationChangeListener(ArticlePublishRichEditorListener(this))
    }

    override fun observeViewModel() {
        viewModel.run {
            // Video path: when the uploaded file path arrives, the progress dialog opened at
            // submit closes and publishing starts.
            uploadedFile.observe(this@ArticlePublishActivity) {
                videoPath = it
                dismissProgressDialog()
                publishArticle()
            }
            // Image path: stores the returned paths, deletes the local files in tempFiles, then
            // publishes.
            uploadedImages.observe(this@ArticlePublishActivity) {
                imagePaths = it.toList()
                dismissProgressDialog()
                deleteTempFiles()
                publishArticle()
            }
            // Focus moves to the editor first so the image lands in it; the keyboard is then
            // forced open, and ArticlePublishTaskRunnable is posted on the editor 200 ms later.
            richImageUrl.observe(this@ArticlePublishActivity) {
                focusEditor()
                // Inserts the uploaded image at the cursor.
                binding.richEditor.insertImage(it, "image")
                val imm = this@ArticlePublishActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.etTitle, InputMethodManager.SHOW_FORCED)
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                binding.richEditor.postDelayed(ArticlePublishTaskRunnable(this@ArticlePublishActivity), 200)
            }
            // finished only closes the progress dialog; it neither publishes nor leaves the
            // screen.
            finished.observe(this@ArticlePublishActivity) {
                dismissProgressDialog()
            }
            // Any emitted publish result is treated as success: the toast shows and the screen
            // closes.
            publishArticleResult.observe(this@ArticlePublishActivity) {
                ToastUtils.show("发布成功")
                finish()
            }
        }
    }

    //选中图片 or 视频
    fun pickMedia() {
        // Without storage read permission only the request runs and no picker opens;
        // ArticlePublishPermissionListener is given the outcome.
        if (!PermissionHelper.hasPermissions(this@ArticlePublishActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            PermissionHelper(this).apply {
                permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                request(ArticlePublishPermissionListener(this@ArticlePublishActivity))
            }
        } else {
            // Video picks allow one item with preview and drop the adapter cap to 1; image picks
            // allow up to maxSelectNum with the camera off and set the cap back to maxSelectNum.
            if (mediaType == 1) {
                PictureSelector.create(this@ArticlePublishActivity)
                    .openGallery(PictureMimeType.ofVideo())
                    .isPreviewVideo(true)
                    .maxSelectNum(1)
                    .maxVideoSelectNum(1)
                    .imageEngine(GlideImageEngine.createGlideEngineInstance())
                    .forResult(PublishResultListener(this))
                adapter.maxCount = 1
            } else {
                PictureSelector.create(this@ArticlePublishActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .imageEngine(GlideImageEngine.createGlideEngineInstance())
                    .isCamera(false)
                    .forResult(ArticlePublishMediaSelectCallback(this))
                adapter.maxCount = maxSelectNum
            }
        }
    }

    /**
     * Requests Android view focus, runs RE.focus() inside the editor, then forces the soft
     * keyboard open.
     */
    fun focusEditor() {
        binding.richEditor.requestFocus()
        binding.richEditor.exec("javascript:RE.focus();")
        val imm = this@ArticlePublishActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val v = binding.etTitle
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Builds the request from the current title, editor HTML, session user data and mediaType,
     * which is sent as category.
     */
    private fun publishArticle() {
        val params = mutableMapOf(
            "title" to binding.etTitle.text.toString(),
            "content" to binding.richEditor.html.toString(),
            "cusId" to UserSession.getCustomerId(),
            "cusName" to UserSession.getUserInfo()!!.customer.userName,
            "photo" to UserSession.getUserInfo()!!.customer.photo,
            "category" to mediaType
        )
        if (mediaType == 1) {
            params["img"] = videoPath
        } else {
            // Joins the paths with commas and drops the trailing comma; for example, paths a and b
            // give "a,b".
            val imgs = StringBuffer()
            imagePaths.forEach{
                imgs.append(it)
                imgs.append(",")
            }
            imgs.deleteCharAt(imgs.length - 1)
            params["img"] = imgs.toString()
        }
        // Compared with the getIntExtra defaults, so ids missing from the intent are left out of
        // the request.
        if (firstId != 1000000001) {
            params["firstId"] = firstId
        }
        if (roomId != 1000000000) {
            params["roomId"] = roomId
        }
        viewModel.publishArticleBody(params)
    }

    /**
     * Deletes each temp file and swallows any exception; the uploadedImages observer calls
     * publishArticle after this either way.
     */
    private fun deleteTempFiles() {
        try {
            tempFiles.forEach {
                it.delete()
            }
        } catch (e: Exception) {
        }
    }
}
