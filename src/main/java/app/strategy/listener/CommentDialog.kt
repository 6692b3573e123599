/*
 * A bottom-anchored dialog fragment where the user writes a strategy comment, optionally attaches
 * one cropped image, and sends it with the keyboard's send action. initView subscribes to the view
 * model: uploadedFile stores the returned image URL, uploadProgress and uploadedFile close the
 * activity's progress dialog, and publishCommentBean shows a toast, posts the new comment on
 * EventBus, dismisses and hides the keyboard. The send action packs content, ids, author data and
 * category into a map for publishStrategyComment, adding img only once an upload has returned a
 * URL. Image picking first asks for storage permission through PermissionCallback, which calls
 * pickImage again after a full grant.
 */
package app.strategy.listener

import android.Manifest
import android.content.Context
import android.content.DialogInterface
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
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.Observer
import i.a.a.e.session.UserSession
import app.base.BaseMvvmFragment
import app.media.widget.engine.GlideImageEngine
import app.data.EventBus
import app.data.StrategyCommentHolder
import app.ui.ShowKeyboardTask
import com.luck.picture.lib.PictureSelector
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseActivity
import com.welrelor.solriro.ui.strategy.StrategyShareViewModel
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import java.util.Timer

class CommentDialog : BaseMvvmFragment<StrategyShareViewModel>() {

    private lateinit var etContent: EditText
    lateinit var selectImage: ImageView
    /**
     * Sent as buzId with each comment; it stays -1 unless assigned before the user sends.
     */
    var buzId: Int = -1 // 攻略id
    /**
     * Sent as the comment's category field; it is 2 unless the caller assigns another value.
     */
    var category: Int = 2 // 类型
    /**
     * Filled by the uploadedFile observer; while it is empty, the published map carries no img
     * key.
     */
    private var imgUrl = ""

    override fun viewModelClass(): Class<StrategyShareViewModel> {
        return StrategyShareViewModel::class.java
    }

    override fun initView() {
        mViewModel.apply {
            uploadedFile.observe(this@CommentDialog, Observer {
                (activity as? BaseActivity)?.dismissProgressDialog()
                imgUrl = it
            })
            publishCommentBean.observe(this@CommentDialog, Observer {
                ToastUtils.show("发布评论成功")
                EventBus.post(StrategyCommentHolder(it))
                // A failing dismiss is only logged, so the keyboard is still hidden below.
                try {
                    dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Hides the soft keyboard from whichever activity view has focus; with no focused
                // view nothing is hidden.
                requireActivity().run {
                    val view = currentFocus
                    if (view != null) {
                        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
            })
            // Any progress update closes the progress dialog, but only when the host activity is a
            // BaseActivity.
            uploadProgress.observe(this@CommentDialog, Observer {
                (activity as? BaseActivity)?.dismissProgressDialog()
            })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        val params = window!!.attributes
        // Sets the window's animation style; the !! calls throw if the dialog or its window does
        // not exist yet.
        params.windowAnimations = R.style.MyDialogStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Android requires requestFeature before the dialog's content is set and throws if it is
        // called afterwards, so it runs first in onCreateView.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(
            R.layout.dialog_comment,
            container, false
        )

        etContent = view.findViewById(R.id.et_content)
        selectImage = view.findViewById(R.id.iv_select_img)
        // Only the IME send action publishes; returning false leaves the event unconsumed, so the
        // editor's default handling still runs.
        etContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (!TextUtils.isEmpty(etContent.text.toString())) {
                    // type is sent as 0, and parentId and targetId both as NO_VALUE (0).
                    val map = mutableMapOf<String, Any>(
                        "content" to etContent.text.toString(),
                        "type" to 0,
                        "buzId" to buzId,
                        "parentId" to NO_VALUE,
                        "targetId" to NO_VALUE,
                    )
                    map["cusId"] = UserSession.getCustomerId()
                    // Requires a logged-in user, because a null getUserInfo throws on the !!.
                    map["cusName"] = UserSession.getUserInfo()!!.customer.userName
                    map["photo"] = UserSession.getUserInfo()!!.customer.photo
                    map["category"] = category
                    if (!TextUtils.isEmpty(imgUrl)) {
                        map["img"] = imgUrl
                    }

                    mViewModel.publishStrategyComment(map)
                } else {
                    // isEmpty checks length only, so text made of spaces is still published; only
                    // zero-length text shows this toast.
                    ToastUtils.show("请输入内容")
                }
            }
            false
        }
        selectImage.setOnClickListener {
            pickImage()
        }

        // 延迟弹出键盘
        Timer().schedule(ShowKeyboardTask(requireActivity(), etContent), 300)
        return view
    }

    // 选择相册
    fun pickImage() {
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // Without the permission, a request is made and the method returns; PermissionCallback
        // calls pickImage again once every requested permission is granted.
        if (!XXPermissions.isGranted(requireActivity(), *permissions)) {
            XXPermissions.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(PermissionCallback(this))
            return
        }

        val selectionModel = PictureSelector.create(requireActivity()).openGallery(1)
        // 图片加载引擎单例
        if (GlideImageEngine.instance == null) {
            synchronized(GlideImageEngine::class.java) {
                if (GlideImageEngine.instance == null) {
                    GlideImageEngine.instance = GlideImageEngine()
                }
            }
        }
        // Camera capture is off, the chosen image is cropped with free-style cropping at a 3:2
        // aspect ratio, and the result goes to ImagePickCallback.
        selectionModel.imageEngine(GlideImageEngine.instance)
            .isCamera(false)
            .isEnableCrop(true)
            .showCropFrame(true)
            .freeStyleCropEnabled(true)
            .withAspectRatio(3, 2)
            .forResult(ImagePickCallback(this))
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // After the base handling, the dialog is cancelled only while the fragment is still
        // attached and still holds a dialog.
        if (isAdded && this.dialog != null) {
            this.dialog!!.cancel()
        }

    }

    /**
     * Runs on each start: full width, content height, pinned to the bottom, transparent window
     * background, and dismissible by the back key or an outside tap.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val attributes = window.attributes
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes.gravity = Gravity.BOTTOM
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    companion object {
        private const val NO_VALUE = 0
    }
}
