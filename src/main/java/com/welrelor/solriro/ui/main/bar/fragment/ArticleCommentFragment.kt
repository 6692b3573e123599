/*
 * A bottom dialog for writing an article comment with optional images or a single video. Tapping
 * send checks the text and the login, then does one of three things by mediaType: it publishes
 * text straight away, hands a copied video to compressPath, or splits the picked images by size,
 * compressing the large ones and uploading the rest. The upload results come back through the view
 * model's LiveData, which fill imageUrl or imagePaths before submitComment builds the request map.
 * A published result hides the keyboard, posts ArticleCommentAddedEvent and dismisses the dialog.
 */
package com.welrelor.solriro.ui.main.bar.fragment

import android.content.DialogInterface
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeButton
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseActivity
import com.welrelor.solriro.common.widget.picture.FullyGridLayoutManager
import com.welrelor.solriro.ui.main.bar.BarViewModel
import app.base.BaseMvvmFragment
import app.bar.comment.ArticleCommentPermissionListener
import app.bar.comment.BatchFileCallback
import app.bar.comment.CommentRefreshCallback
import app.bar.comment.CommentResultCallback
import app.bar.comment.FileResultCallback
import app.data.EventBus
import app.data.ArticleCommentAddedEvent
import app.login.FileSizeUtils
import app.media.MediaUtils
import app.media.widget.ComplainImageAdapter
import app.media.widget.engine.GlideImageEngine
import app.ext.dp2px
import com.hjq.toast.ToastUtils
import app.permission.PermissionHelper
import i.a.a.e.session.UserSession
import image.compress.compressFiles
import image.compress.compressPath
import java.io.File

class ArticleCommentFragment : BaseMvvmFragment<BarViewModel>() {
    private lateinit var etContent: EditText
    lateinit var flImg: ShapeLinearLayout
    lateinit var flVideo:ShapeLinearLayout
    lateinit var recyclerView: RecyclerView
    /**
     * Sent as "buzId" in every comment map, so it stays -1 unless something assigns it before send
     * is tapped.
     */
    var buzId: Int = -1
    /**
     * Replaced as a whole by the uploadedImages result, then joined with commas into "img" when
     * mediaType is 0.
     */
    private var imagePaths:MutableList<String> = mutableListOf()//多个图文
    lateinit var mAdapter: ComplainImageAdapter
    /**
     * Set by the image and video tiles before the picker opens. It goes back to 2 when the adapter
     * reports zero items, and it is sent as "category".
     */
    private var mediaType: Int =2//0图文，1视频，2纯文字
    private val maxSelectNum = 9
    private val selectedMedia: MutableList<LocalMedia> = mutableListOf()
    /**
     * Filled by the uploadedFile result and only read when mediaType is 1.
     */
    private var imageUrl=""//单个视频
    /**
     * Holds the picked images at or below the size limit. It is cleared before each image send and
     * deleted once the uploaded image list arrives.
     */
    val tempFiles = arrayListOf<File>()

    override fun viewModelClass() = BarViewModel::class.java
    override fun initData() {
    }
    override fun initView() {
        //首先上传图片或视频
        mViewModel.uploadedFile.observe(this){
            //单个视频
            hideLoading()
            // The video URL must be stored before submitComment runs, because that method reads it
            // when building "img".
            imageUrl=it
            submitComment()
        }
        //多个图文
        mViewModel.uploadedImages.observe(this){

            hideLoading()
            imagePaths=it.toMutableList()
            // A failed delete is swallowed, so the comment is still submitted.
            try {
                tempFiles.forEach { t->
                    t.delete()
                }
            }catch (e:Exception){

            }
            submitComment()
        }
        mViewModel.publishCommentResult.observe(this){
            // The keyboard is hidden through whichever view holds focus; if none does, this step
            // is skipped.
            val rootView = requireActivity()
            val focusedView = rootView.currentFocus
            if (focusedView != null) {
                val inputMethodManager = rootView.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    focusedView.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
            // Listeners are notified before the dialog closes.
            EventBus.post(ArticleCommentAddedEvent())
            // Any exception from dismiss is printed and not rethrown.
            try {
                dismiss()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // This only clears the progress dialog; it does not submit or dismiss.
        mViewModel.finished.observe(this){
            hideLoading()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //设置 dialog 进出动画
        val window = dialog!!.window
        // This runs once the dialog exists, so the window can take the bottom-to-top animation
        // style.
        window!!.attributes.windowAnimations = R.style.BottomToTopAnimation
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 去掉标题栏
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        val view = inflater.inflate(R.layout.fragment_comment_bottom, container, false)

        val btnClose = view.findViewById<ImageView>(R.id.ivClose)
        val btnSend = view.findViewById<ShapeButton>(R.id.btnSend)
        etContent = view.findViewById(R.id.et_content)
        flImg = view.findViewById(R.id.fl_img)
        flVideo = view.findViewById(R.id.fl_video)
        recyclerView = view.findViewById(R.id.recyclerView)

        btnSend.setOnClickListener {
            val commentText = etContent.text.toString()
            // This value is true when the field is empty, despite its name; a toast is shown and
            // nothing is sent.
            val isNotEmpty = TextUtils.isEmpty(commentText)
            if (isNotEmpty) {
                ToastUtils.show("请输入评论内容")
            }
            if (isNotEmpty.not()){
                runIfLoggedIn {
                    if (mediaType == 2) {
                        // 发送文字文章评论
                        submitComment()
                    } else {
                        // If media mode is set but no items remain, the comment is sent as text
                        // with no upload.
                        if (mAdapter.items.isNotEmpty()) {
                            if (mediaType==1) {
                                // 压缩后上传
                                val vd=mAdapter.items[ZERO]
                                // The video is copied to an external file first, and that copy's
                                // path is what gets compressed.
                                val externalFile = MediaUtils.copyVideoToExternal(requireContext(), vd, requireActivity().packageName)
                                (activity as? BaseActivity)?.showProgressDialog()
                                compressPath(externalFile.absolutePath, FileResultCallback(this,externalFile))
                            } else {
                                (activity as? BaseActivity)?.showProgressDialog()
                                val bigGoodsDetailKitFile = arrayListOf<File>()
                                val imageFiles: MutableList<File> = MediaUtils.getFilesFromMedia(requireContext(), ArrayList(mAdapter.items),requireActivity().packageName)
                                var bigFileCount=0
                                // Clearing stops files from an earlier send from being uploaded
                                // again.
                                if (tempFiles.isNotEmpty()){
                                    tempFiles.clear()
                                }
                                imageFiles.forEach {
                                    val fileSize = FileSizeUtils.getFileSize(it.absolutePath, 2)
                                    // For example, with three images where one exceeds 100:
                                    // bigFileCount becomes 1, that file goes to compressFiles, and
                                    // the other two wait in tempFiles.
                                    if (fileSize>100){
                                        bigFileCount++
                                        bigGoodsDetailKitFile.add(it)
                                    }else{
                                        tempFiles.add(it)
                                    }
                                }
                                // The view model uploads directly only when no file exceeded the
                                // limit.
                                if (bigFileCount==0){
                                    mViewModel.uploadImages(tempFiles)
                                }else{
                                    compressFiles(bigGoodsDetailKitFile,BatchFileCallback(this,bigGoodsDetailKitFile))
                                }
                            }
                        }else{
                            submitComment()
                        }
                    }
                }
            }
        }

        btnClose.setOnClickListener {
            try {
                dismiss()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        flImg.setOnClickListener {
            // The mode must be set before openMediaPicker, which picks the gallery type from it.
            mediaType=0
            openMediaPicker()
        }
        flVideo.setOnClickListener {
            mediaType=1
            openMediaPicker()
        }

        // 初始化 RecyclerView
        val fullyGridLayoutManager: FullyGridLayoutManager = FullyGridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = fullyGridLayoutManager
        (recyclerView.getItemAnimator() as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        // The four columns match the layout manager, with 8dp gaps and no outer edge spacing.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(4, dp2px(8f).toInt(), false))
        // The adapter gets selectedMedia, and its items are what the send handler later reads.
        mAdapter = ComplainImageAdapter(requireContext(), selectedMedia)
        mAdapter.maxCount = maxSelectNum
        recyclerView.adapter = mAdapter

        // 点击添加按钮事件
        mAdapter.listener = object : ComplainImageAdapter.ImageEngineCallback {
            override fun onAddClick() {
                openMediaPicker()
            }

            override fun onItemClick(view: View, position: Int) {
                // This opens a preview of all current items, starting at the tapped position.
                PictureSelector.create(requireActivity())
                    .themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(true)
                    .imageEngine(glideEngine())
                    .openExternalPreview(position, mAdapter.items)
            }

        }

        // 监听重置显示状态
        mAdapter.countLiveData.observe(this) { mode ->
            if (mode==0){
                // When the count reaches zero, both tiles come back, the grid hides and the mode
                // returns to text.
                flVideo.visibility=View.VISIBLE
                flImg.visibility=View.VISIBLE
                recyclerView.visibility=View.GONE
                mediaType = 2 // 重置为默认类型
            }
        }
        return view
    }

    /**
     * 选择图片或视频
     * */
    fun openMediaPicker() {
        // If permission is missing, only a request is made, and the picker is not opened in this
        // call.
        val isGet = PermissionHelper.hasPermissions(requireActivity(), arrayOf("android.permission.READ_EXTERNAL_STORAGE"))
        if (!isGet) {
            val permissionHelper = PermissionHelper(requireActivity())
            permissionHelper.permission("android.permission.READ_EXTERNAL_STORAGE")
            permissionHelper.request(ArticleCommentPermissionListener(this))
        } else {
            if (mediaType==1){
                // The video gallery allows one item, so the adapter cap is set to 1 to match.
                PictureSelector.create(this).openGallery(PictureMimeType.ofVideo())
                    .isPreviewVideo(true)
                    .maxSelectNum(1)
                    .maxVideoSelectNum(1)
                    .imageEngine(glideEngine())
                    .forResult(CommentResultCallback(this))
                mAdapter.maxCount = 1
            }else{
                // The image gallery allows up to maxSelectNum with the camera turned off, and the
                // adapter cap goes back to the same limit.
                PictureSelector.create(requireActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .imageEngine(glideEngine())
                    .isCamera(false)
                    .forResult(CommentRefreshCallback(this))
                mAdapter.maxCount = maxSelectNum
            }
        }
    }

    /**
     * 获取图片加载引擎单例（双重检查创建）
     * */
    private fun glideEngine(): GlideImageEngine {
        // A double-checked lock on the class creates the shared instance once, even if several
        // threads call this at the same time.
        if (GlideImageEngine.instance == null) {
            synchronized(GlideImageEngine::class.java) {
                if (GlideImageEngine.instance == null) {
                    GlideImageEngine.instance = GlideImageEngine()
                }
            }
        }
        return GlideImageEngine.instance!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The dialog is cancelled only while the fragment is still attached and a dialog exists.
        if (isAdded && getDialog() != null) {
            getDialog()?.cancel()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // 设置对话框的宽度和高度
                val params = window.attributes
                // Full width, wrap-content height and bottom gravity make the dialog sit as a
                // sheet at the bottom of the screen.
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                // 设置对话框的位置
                params.gravity = Gravity.BOTTOM
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                // A transparent window background lets only the inflated layout's own drawing
                // show.
                val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                window.setBackgroundDrawable(colorDrawable)
            }
        }
    }

    /**
     * Nothing happens when the host is not a BaseActivity.
     */
    private fun hideLoading() {
        (activity as? BaseActivity)?.apply {
            dismissProgressDialog()
        }
    }
    private fun submitComment(){
        // These fields are constant for a top-level comment; only content, buzId and the fields
        // added below change.
        val commentMap  = mutableMapOf(
            "content" to etContent.text.toString(),
            "type" to 0,
            "buzId" to buzId, // 文章id
            "parentId" to 0,  // 父评论id
            "targetId" to 0
        )
        // 添加用户信息
        commentMap["cusId"] = UserSession.getCustomerId()
        // This needs stored user info, and the !! throws if there is none. It can be reached from
        // the upload observers as well as from send.
        commentMap["cusName"] = UserSession.getUserInfo()!!.customer.userName
        commentMap["photo"]= UserSession.getUserInfo()!!.customer.photo
        commentMap["category"]=mediaType
        // Video mode adds "img" only when an upload produced a non-empty URL.
        if (mediaType==1){
            if (!TextUtils.isEmpty(imageUrl))
                commentMap["img"]=imageUrl
        }else if (mediaType==0){
            //多个图文
            if (imagePaths.isNotEmpty()){
                // For example, ["a","b"] becomes "a,b,", and deleteCharAt drops the trailing
                // comma. The isNotEmpty check keeps this off an empty buffer.
                val sb=StringBuffer()
                for (s in imagePaths) {
                    sb.append(s).append(",")
                }
                sb.deleteCharAt(sb.length - 1)
                val str=sb.toString()
                commentMap["img"]=str
            }
        }
        // 发布评论
        mViewModel.publishComment(commentMap as MutableMap<String, Any>)
    }

    private companion object{
        /**
         * This is the index of the single video item in adapter items.
         */
        const val ZERO=0
    }
}
