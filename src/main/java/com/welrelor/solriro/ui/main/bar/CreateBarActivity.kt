/*
 * Runs a form screen for creating a new bar: the user picks a logo image, enters a name and text,
 * may open a category picker, and must tick the rules checkbox before submitting. initView
 * inflates the layout, wraps the views in FormCheckBinding and wires all listeners, and
 * observeViewModel reacts to the view model's LiveData. Submitting builds a parameter map for
 * viewModel.addBarBody. The logo URL reaches logoUrl through uploadedFile. Success closes the
 * screen through addBarResult. The category picker opens when barCategory emits after
 * loadBarCategory.
 */
package com.welrelor.solriro.ui.main.bar

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.hjq.bar.TitleBar
import com.hjq.shape.view.ShapeButton
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.pop.ChoiceBarCategoryPopWindow
import com.welrelor.solriro.common.widget.pop.PopTextWindow

import app.media.TitleBarListener
import app.media.widget.engine.GlideImageEngine
import app.popup.listener.ChoiceBarCategoryClickListener
import app.span.SpanBuilder
import app.span.SpanText
import i.a.a.e.session.UserSession
import app.binding.FormCheckBinding
import app.bar.listeners.BarCategoryChoiceListener
import app.bar.listeners.CreateBarPermissionListener
import app.bar.listeners.CreateBarPhotoCallback
import app.bar.adapter.CategoryChoiceAdapter
import app.login.GlideUtils
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import i.u.c.b

class CreateBarActivity : BaseVmActivity<BarViewModel>() {

    /**
     * Stays empty until uploadedFile delivers a URL, and submit refuses to continue while it is
     * empty, so it also acts as the "logo chosen" flag.
     */
    var logoUrl = ""
    /**
     * -1 means no category. Submit adds "firstId" only when the value differs from -1, and nothing
     * in this class assigns it.
     */
    var firstId: Int = -1
    var draftName = ""
    /**
     * Assigned in initView. The observers below read it, so they depend on initView having run
     * first or they throw UninitializedPropertyAccessException.
     */
    lateinit var binding: FormCheckBinding

    override fun getViewModelClass(): Class<BarViewModel> {
        return BarViewModel::class.java
    }

    override fun initView() {
        // Inflated with a null parent, so the root's layout params come from setContentView.
        val view = layoutInflater.inflate(R.layout.form_check, null, false)

        // Every view of the layout is required
        fun <T : View> requireView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val submitButton: ShapeButton = requireView(R.id.btnConfirm)
        val checkBox: CheckBox = requireView(R.id.checkboxAllow)
        val inputFirst: AppCompatEditText = requireView(R.id.etFanName)
        val inputSecond: AppCompatEditText = requireView(R.id.etMsg)
        val imageView: ImageView = requireView(R.id.ivAddLogo)
        val titleBar: TitleBar = requireView(R.id.titleBar)
        val textFirst: TextView = requireView(R.id.tvAddLogo)
        val textSecond: TextView = requireView(R.id.tvCategory)
        val textThird: TextView = requireView(R.id.tvRule)
        val textFourth: TextView = requireView(R.id.tvWords)

        // Views are passed by position, so this order must match the constructor's parameter
        // order. Swapping two TextViews or two EditTexts would still compile but would bind the
        // wrong views.
        binding = FormCheckBinding(
            view as LinearLayout,
            submitButton,
            checkBox,
            inputFirst,
            inputSecond,
            imageView,
            titleBar,
            textFirst,
            textSecond,
            textThird,
            textFourth
            )
        val rootView = binding.rootLayout
        setContentView(rootView)

        binding.titleBar.setOnTitleBarListener(
            object : TitleBarListener() {
                override fun onLeftClick(view: View) {
                    finish()
                }
            })

        binding.inputSecond.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Only the second input controls the button: any text enables it and clearing the text
            // disables it. The logo, the name and the checkbox are checked later, on click.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.submitButton.isEnabled =
                    !TextUtils.isEmpty(s)
            }

            override fun afterTextChanged(s: Editable) {
                // Example: 37 characters shows "37/100". This code only displays the 100 and
                // enforces no cap itself.
                binding.textFourth.text = "${s.length}/100"
            }
        })

        binding.imageView.setOnClickListener {
            // Hides the keyboard of whichever view has focus before the gallery opens or the
            // permission request starts.
            hideKeyboard(this)
            pickImageFromAlbum(this@CreateBarActivity)
        }
        binding.submitButton.setOnClickListener {
            // Checks run in the order logo, name, agreement, and only the first failure shows a
            // toast. With no logo and an empty name, only the logo message appears.
            if (TextUtils.isEmpty(logoUrl)) {
                ToastUtils.show("饭桌logo不能为空")
            } else {
                val barName = binding.inputFirst.text.toString()
                if (TextUtils.isEmpty(barName)) {
                    ToastUtils.show("饭桌名称不能为空")
                } else if (!binding.checkBox.isChecked) {
                    ToastUtils.show("请阅读并允许协议")
                } else {
                    // Values keep their own types in the Any map: isVerify goes out as the string
                    // "0", while createId and firstId are sent as returned or stored.
                    val params = mutableMapOf<String, Any>()
                    params["logo"] = logoUrl
                    params["name"] = barName
                    params["content"] = binding.inputSecond.text.toString()
                    params["createId"] = UserSession.getCustomerId()
                    params["isVerify"] = "0"
                    if (firstId != -1) {
                        params["firstId"] = firstId
                    }
                    // createName is left out when the user name is empty. getUserInfo() must not
                    // be null here, or the !! throws.
                    if (!TextUtils.isEmpty(UserSession.getUserInfo()!!.customer.userName)) {
                        params["createName"] = UserSession.getUserInfo()!!.customer.userName
                    }
                    // This dialog is closed by the addBarResult or finished observer.
                    showProgressDialog()
                    viewModel.addBarBody(params)
                }
            }
        }

        val emptyText: SpannableString = SpanText("")
        val spanText: SpannableStringBuilder = SpanBuilder()
        if (emptyText.length != 0) {
            spanText.append(emptyText)
        }
        val agreeText: SpannableString = SpanText("我已认真阅读并同意")
        if (agreeText.length != 0) {
            spanText.append(agreeText)
        }
        // Only this piece gets the ClickableSpan, so the text before it stays plain.
        val ruleText = SpanText("《饭桌指导规则》")
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                hideKeyboard(this@CreateBarActivity)
                // A tap on the rules link hides the keyboard, then fills and shows a PopTextWindow
                // with the creation steps.
                PopTextWindow(this@CreateBarActivity).apply {
                    b.a(
                        "新建饭桌流程：\n" +
                                "(一) 持有饭桌贴吧账号且无任何违规犯法行为的用户均有建吧的权限。\n" +
                                "(二) 饭桌名需符合国家法律法规并满足线上不存在方可被创建\n" +
                                "(三) 创建者信息经过审核后，将会成为饭桌主，享有基本权限。\n"
                    ).a(dataText)
                    showPopupWindow()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Draws the link in the theme orange and removes the default underline.
                ds.color = ContextCompat.getColor(
                    this@CreateBarActivity,
                    R.color.unite_color_more_orange_theme
                )
                ds.isUnderlineText = false
            }
        }
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan, and
        // onClick never fires.
        binding.textThird.movementMethod = LinkMovementMethod.getInstance()
        //去掉高亮色
        binding.textThird.highlightColor = Color.TRANSPARENT
        // The span must be applied before appending, because append copies the spans present at
        // that moment. A span added afterwards would not reach spanText.
        ruleText.applySpan(clickableSpan)
        if (ruleText.length != 0) {
            spanText.append(ruleText)
        }
        binding.textThird.text = spanText

        binding.textSecond.setOnClickListener {
            // Requests page 1 with up to 100 entries under parentId 0. The result arrives through
            // barCategory below.
            val params = mutableMapOf(
                "curPage" to 1,
                "pageSize" to 100,
                "parentId" to 0,
            )
            viewModel.loadBarCategory(params)
        }
    }

    override fun observeViewModel() {
        viewModel.uploadedFile.observe(this) {
            dismissProgressDialog()
            // Storing the URL unblocks the logo check on submit. The "add logo" label is hidden
            // once the image is loaded.
            logoUrl = it
            GlideUtils.loadImageWithDefault(this@CreateBarActivity, logoUrl, binding.imageView)
            binding.textFirst.visibility = View.GONE
        }
        viewModel.barCategory.observe(this) {
            // A null or empty list shows no popup.
            it.content?.let { content ->
                if (content.isNotEmpty()) {
                    // A new popup is built on each emission. Both branches clear b_3 and load the
                    // content, and the first-show branch also sets up a 3-column grid, the adapter
                    // and the item click listener.
                    ChoiceBarCategoryPopWindow(this@CreateBarActivity).apply {

                        selectListener = BarCategoryChoiceListener(this@CreateBarActivity)
                        hideKeyboard(this@CreateBarActivity)
                        // The list is set up only on the first show
                        if (isFirstShow) {
                            barChoiceAdapter = CategoryChoiceAdapter(mContext)
                            recyclerView.layoutManager = GridLayoutManager(context, 3)
                            recyclerView.adapter = barChoiceAdapter
                            recyclerView.setOnItemClickListener(ChoiceBarCategoryClickListener(this))
                            isFirstShow = false
                            barChoiceAdapter.b_3.clear()
                            barChoiceAdapter.setNewData(content)
                            barChoiceAdapter.notifyDataSetChanged()
                        } else {
                            barChoiceAdapter.b_3.clear()
                            barChoiceAdapter.setNewData(content)
                            barChoiceAdapter.notifyDataSetChanged()
                        }
                        setPopupGravity(Gravity.BOTTOM)
                        showPopupWindow()
                    }
                }
            }
        }
        // Success dismisses the dialog, shows a toast and closes the screen.
        viewModel.addBarResult.observe(this) {
            dismissProgressDialog()
            ToastUtils.show("创建成功")
            finish()
        }
        viewModel.finished.observe(this) {
            // Only closes the dialog and leaves the screen open, unlike addBarResult.
            dismissProgressDialog()
        }
    }

    private fun hideKeyboard(activity: Activity) {
        // Does nothing when no view has focus, because there is then no window token to hide the
        // keyboard from.
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * If READ_EXTERNAL_STORAGE is granted, it opens a single-image gallery without camera, and the
     * result goes to CreateBarPhotoCallback. Otherwise it only requests the permission through
     * CreateBarPermissionListener and does not open the gallery in this call.
     */
    fun pickImageFromAlbum(activity: CreateBarActivity = this) {
        val permissionHelper: XXPermissions
        when {
            XXPermissions.isGranted(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) -> {
                // maxSelectNum(1) limits the choice to one image, matching the single logoUrl.
                PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).run {
                    imageEngine(GlideImageEngine.createGlideEngineInstance()).run {
                        isCamera(false)
                        forResult(CreateBarPhotoCallback(activity))
                    }
                }
            }
            else -> {
                permissionHelper = XXPermissions.with(activity)
                permissionHelper.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissionHelper.request(CreateBarPermissionListener(activity))
            }

        }
    }

}
