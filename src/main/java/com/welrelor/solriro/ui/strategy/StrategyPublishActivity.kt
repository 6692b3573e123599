/*
 * Builds one post of the kind chosen by publishType, collects its media, text, topic and location,
 * and sends them once the media are uploaded. initView shows only the inputs of that kind. Media
 * picking goes through requestMedia and openMediaPicker once storage permission is granted, and
 * the picked items live in PublishMediaAdapter. publish checks the inputs and starts the upload
 * that fits the kind; the ViewModel's uploadedImages or uploadedFile answer then calls
 * sendStrategy, which builds the request map, while a rich-text article sends its already uploaded
 * coverPath directly. uploadProgress ends a failed attempt, and publishResult closes the screen.
 */
package com.welrelor.solriro.ui.strategy

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.EventBus
import app.login.GlideUtils
import app.media.MediaUtils
import app.media.TitleBarListener
import app.media.widget.engine.GlideImageEngine
import app.strategy.listener.EditorRefreshTask
import app.strategy.listener.ImagesCompressListener
import app.strategy.listener.PublishButtonWatcher
import app.strategy.listener.PublishMediaResultListener
import app.strategy.listener.RichContentChangeListener
import app.strategy.listener.RichEditorStyleListener
import app.strategy.listener.StoragePermissionCallback
import app.strategy.listener.StrategyCoverSelectListener
import app.strategy.listener.StrategyMediaResultListener
import app.strategy.listener.TitleContentWatcher
import app.strategy.listener.TitleFocusListener
import app.util.SpUtils
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.databinding.ActivityStrategyPublishBinding
import com.welrelor.solriro.model.bean.TopicContent
import com.welrelor.solriro.utils.event.PublishContentChangeEvent
import i.a.a.e.session.OrganizationHolder
import i.a.a.e.session.UserSession
import image.compress.compressFiles
import java.io.File
import unnamed.StrategyEditorClickListener

/**
 * 发布攻略. The extra "cusId" (as StrategyToPublishWindow and HomePublishPopWindow send it) picks
 * the kind: 1 = pictures with text, 2 = one video with text, 3 = a rich-text article with a cover.
 * Media are uploaded first (fileUpload/uploadOssList, uploadOssBySingle), then
 * introduction/addIntroduction is sent and PublishContentChangeEvent posted.
 */
class StrategyPublishActivity : BaseVmActivity<StrategyShareViewModel>() {
    lateinit var binding: ActivityStrategyPublishBinding
    /**
     * Holds the picked pictures or video; openMediaPicker and publish read its b_3 list.
     */
    lateinit var adapter: PublishMediaAdapter

    /** The kind picked in the publish window: 1 pictures, 2 video, 3 rich text. */
    var publishType = TYPE_IMAGE

    /** The uploaded cover of a rich-text article; empty until the upload answered. */
    var coverPath = ""

    /** The compressed copies of the picked pictures, uploaded together. */
    val compressedFiles = ArrayList<File>()

    /**
     * Null until TopicSelectActivity returns one; while it is null, no topic fields are sent.
     */
    private var topic: TopicContent? = null

    override fun getViewModelClass() = StrategyShareViewModel::class.java

    override fun initView() {
        binding = ActivityStrategyPublishBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra falls back to TYPE_IMAGE.
        publishType = intent.getIntExtra("cusId", TYPE_IMAGE)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View?) {
                finish()
            }
        })

        // A video post holds one item; every other kind allows nine.
        adapter = PublishMediaAdapter(if (publishType == TYPE_VIDEO) 1 else 9)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        binding.etPublishMsg.addTextChangedListener(PublishButtonWatcher(this))
        binding.flImg.setOnClickListener { requestMedia() }
        binding.flVideo.setOnClickListener { requestMedia() }

        binding.richEditor.setPlaceholder(getString(R.string.strategy_content_hint))
        binding.richEditor.setEditorFontSize(18)
        binding.richEditor.setOnTextChangeListener(RichContentChangeListener(this))
        binding.richEditor.setOnDecorationChangeListener(RichEditorStyleListener(this))
        binding.etTitle.onFocusChangeListener = TitleFocusListener(this)
        binding.etTitle.addTextChangedListener(TitleContentWatcher(this))
        binding.layoutCover.setOnClickListener { requestMedia() }
        // The index in this list is the action number given to StrategyEditorClickListener: 0
        // redo, 1 undo, 2 bold, 3 underline, 4 unordered list, 5 ordered list, 6 insert image.
        // Reordering the list changes what each button does.
        listOf(
            binding.ivRedo, binding.ivUndo, binding.ivBold, binding.ivUnderline,
            binding.ivUnorderedList, binding.ivOrderedList, binding.ivInsertImage
        ).forEachIndexed { action, view -> view.setOnClickListener(StrategyEditorClickListener(action, this)) }

        // Rich text hides the media grid. Video hides the rich editor and the picture tile.
        // Pictures, and any other kind, hide the rich editor and the video tile.
        when (publishType) {
            TYPE_TEXT -> binding.layoutMedia.visibility = View.GONE
            TYPE_VIDEO -> {
                binding.layoutRich.visibility = View.GONE
                binding.flImg.visibility = View.GONE
            }
            else -> {
                binding.layoutRich.visibility = View.GONE
                binding.flVideo.visibility = View.GONE
            }
        }

        binding.tvTopic.setOnClickListener {
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(this, TopicSelectActivity::class.java), REQUEST_TOPIC)
        }
        binding.btnPublish.setOnClickListener { publish() }
    }

    override fun observeViewModel() {
        // Picture URLs are joined with commas into one img value, so two URLs a and b become
        // "a,b".
        viewModel.uploadedImages.observe(this) { sendStrategy(it.joinToString(",")) }
        viewModel.uploadedFile.observe(this) { sendStrategy(it) }
        viewModel.coverImageUrl.observe(this) {
            // The cover is stored before the content listener runs again on the current HTML, so
            // whatever that listener checks already sees the new cover.
            coverPath = it
            RichContentChangeListener(this).onTextChange(binding.richEditor.html)
        }
        // Each URL in richImageUrl is inserted into the article by Refresher.
        viewModel.richImageUrl.observe(this, Refresher(this))
        // Any answer here ends the waiting dialog and asks the user to retry; the screen stays
        // open with its inputs.
        viewModel.uploadProgress.observe(this) {
            dismissProgressDialog()
            ToastUtils.show("上传失败，请重试")
        }
        viewModel.publishResult.observe(this) {
            dismissProgressDialog()
            ToastUtils.show("发布成功")
            // The event is posted before finish, so its listeners learn of the new post even
            // though this screen closes.
            EventBus.post(PublishContentChangeEvent())
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // TopicSelectActivity answers with result code 101 and the topic under "topicObject".
        if (requestCode == REQUEST_TOPIC && resultCode == 101 && data != null) {
            @Suppress("DEPRECATION")
            topic = data.getParcelableExtra("topicObject")
            // The chosen topic is shown as its title with a leading #.
            topic?.let { binding.tvTopic.text = "#" + it.title }
        }
    }

    private fun requestMedia() {
        // If the permission is already granted, the picker opens at once; otherwise
        // StoragePermissionCallback receives the answer to the request.
        if (XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openMediaPicker(this)
        } else {
            XXPermissions.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(StoragePermissionCallback(this))
        }
    }

    private fun publish() {
        when (publishType) {
            TYPE_TEXT -> {
                // The title and body are checked before the cover. The cover was uploaded before
                // coverPath was set, so its URL goes straight to sendStrategy without another
                // upload.
                if (TextUtils.isEmpty(binding.etTitle.text) || TextUtils.isEmpty(binding.richEditor.html)) {
                    ToastUtils.show("请填写标题和正文")
                } else if (TextUtils.isEmpty(coverPath)) {
                    ToastUtils.show("请添加封面")
                } else {
                    showProgressDialog()
                    sendStrategy(coverPath)
                }
            }
            TYPE_VIDEO -> {
                if (adapter.b_3.isEmpty()) {
                    ToastUtils.show("请添加视频")
                    return
                }
                showProgressDialog()
                // Only the first picked video is copied into external storage and uploaded;
                // uploadedFile then leads to sendStrategy.
                viewModel.uploadFile(MediaUtils.copyVideoToExternal(this, adapter.b_3[0], packageName))
            }
            else -> {
                if (adapter.b_3.isEmpty()) {
                    ToastUtils.show("请添加图片")
                    return
                }
                showProgressDialog()
                // Emptied first, so copies from an earlier attempt are not uploaded along with
                // this one.
                compressedFiles.clear()
                // The adapter's list is copied, so later edits in the grid do not reach the list
                // handed over for compression.
                val files = MediaUtils.getFilesFromMedia(this, ArrayList(adapter.b_3), packageName)
                compressFiles(files, ImagesCompressListener(this, files))
            }
        }
    }

    /** Sends introduction/addIntroduction once the media (or the cover) are uploaded. */
    private fun sendStrategy(img: String) {
        val text = binding.etPublishMsg.text.toString()
        val customer = UserSession.getUserInfo()?.customer
        // Picture and video posts use the message for both title and content; only rich text sends
        // the title field and the editor HTML. The type number differs from publishType: 3 sends
        // 2, 2 sends 1, and 1 or any other value sends 0.
        val params = mutableMapOf<String, Any>(
            "title" to if (publishType == TYPE_TEXT) binding.etTitle.text.toString() else text,
            "content" to if (publishType == TYPE_TEXT) (binding.richEditor.html ?: "") else text,
            "type" to when (publishType) {
                TYPE_TEXT -> 2
                TYPE_VIDEO -> 1
                else -> 0
            },
            "img" to img,
            "orgId" to OrganizationHolder.getOrgId(),
            "cusId" to UserSession.getCustomerId(),
            "cusName" to (customer?.userName ?: ""),
            "photo" to (customer?.photo ?: ""),
            "address" to (SpUtils.get("sp_settings", App.getContext(), "address", "") as String)
        )
        topic?.let {
            params["topic"] = it.title
            params["topicId"] = it.id
        }
        // Coordinates are sent only when both are non-zero; a zero latitude or longitude leaves
        // both out.
        if (OrganizationHolder.getLatitude() != 0.0 && OrganizationHolder.getLongitude() != 0.0) {
            params["longitude"] = OrganizationHolder.getLongitude()
            params["latitude"] = OrganizationHolder.getLatitude()
        }
        viewModel.publishStrategy(params)
    }

    /** Puts each uploaded picture into the article, then has the editor drawn again. */
    inner class Refresher(val activity: StrategyPublishActivity) : Observer<String> {
        override fun onChanged(value: String) {
            // The waiting dialog ends and the image is inserted with the alt text "image"; 200 ms
            // later, EditorRefreshTask runs with this observer.
            activity.dismissProgressDialog()
            activity.binding.richEditor.insertImage(value, "image")
            activity.binding.richEditor.postDelayed(EditorRefreshTask(this), 200)
        }
    }

    /** The picked pictures or video, with a trailing "add" cell while fewer than maxCount are picked. */
    class PublishMediaAdapter(val maxCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Backing list of the picks; items is just another name for it.
         */
        val b_3: MutableList<LocalMedia> = ArrayList()
        val items: MutableList<LocalMedia> get() = b_3

        /**
         * The add cell appears only when there is at least one pick and fewer than maxCount. With
         * maxCount 9, three picks give 4 cells, nine picks give 9, and no picks give 0.
         */
        override fun getItemCount() = if (b_3.size < maxCount && b_3.isNotEmpty()) b_3.size + 1 else b_3.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_publish_media, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView.findViewById<ImageView>(R.id.iv_media)
            val delete = holder.itemView.findViewById<View>(R.id.iv_delete)
            // Positions past the picks can only be the trailing add cell.
            if (position >= b_3.size) {
                // The "add" cell opens the picker again.
                image.setImageResource(android.R.drawable.ic_input_add)
                delete.visibility = View.GONE
                holder.itemView.setOnClickListener { (it.context as? StrategyPublishActivity)?.requestMedia() }
                return
            }
            GlideUtils.loadImageWithDefault(holder.itemView.context, MediaUtils.getMediaPath(b_3[position]), image)
            delete.visibility = View.VISIBLE
            // Holders are reused, so without this reset a holder that last showed the add cell
            // would keep its picker click.
            holder.itemView.setOnClickListener(null)
            delete.setOnClickListener {
                // The position is read at click time, because earlier removals shift rows after
                // binding. The range check drops a holder that is no longer bound, whose position
                // is -1.
                val index = holder.bindingAdapterPosition
                if (index in b_3.indices) {
                    b_3.removeAt(index)
                    // The whole grid is redrawn because a removal can bring back the add cell as
                    // well as shift rows. The publish button then needs both a pick and some
                    // message text.
                    notifyDataSetChanged()
                    (it.context as? StrategyPublishActivity)?.let { activity ->
                        activity.binding.btnPublish.isEnabled =
                            b_3.isNotEmpty() && activity.binding.etPublishMsg.text.isNotEmpty()
                    }
                }
            }
        }
    }

    companion object {
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2
        const val TYPE_TEXT = 3
        private const val REQUEST_TOPIC = 100

        /**
         * Opens the gallery for this screen's kind: up to nine pictures, one video, or the cover
         * of a rich-text article.
         */
        @JvmStatic
        fun openMediaPicker(activity: StrategyPublishActivity) {
            // One GlideImageEngine is created on first use and shared by later picker calls.
            if (GlideImageEngine.instance == null) {
                GlideImageEngine.instance = GlideImageEngine()
            }
            val selector = PictureSelector.create(activity)
            // Rich text picks one image as the cover, and video picks a single video. Pictures,
            // and any other kind, allow up to adapter.maxCount images and pass the current picks
            // back into the picker as its selection.
            when (activity.publishType) {
                TYPE_TEXT -> selector.openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                    .imageEngine(GlideImageEngine.instance).isCamera(false)
                    .forResult(StrategyCoverSelectListener(activity))
                TYPE_VIDEO -> selector.openGallery(PictureMimeType.ofVideo()).maxSelectNum(1)
                    .imageEngine(GlideImageEngine.instance).isCamera(false)
                    .forResult(PublishMediaResultListener(activity))
                else -> selector.openGallery(PictureMimeType.ofImage()).maxSelectNum(activity.adapter.maxCount)
                    .imageEngine(GlideImageEngine.instance).isCamera(false)
                    .selectionData(activity.adapter.b_3)
                    .forResult(StrategyMediaResultListener(activity))
            }
        }

        /** Focuses the article body and brings up the keyboard, so a style command applies there. */
        @JvmStatic
        fun focusAndShowKeyboard(activity: StrategyPublishActivity) {
            activity.binding.richEditor.focusEditor()
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(activity.binding.richEditor, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
