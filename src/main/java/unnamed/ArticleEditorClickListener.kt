/*
 * Turns toolbar clicks in the article rich editor into editor actions. The action code given to
 * the constructor picks one branch, and only then is the activity argument cast to
 * ArticlePublishActivity. Redo, undo and the four formatting actions each send a JavaScript
 * command to binding.richEditor, and the formatting ones call focusEditor() first. The image
 * action runs several steps in order, and any of them can end the click early: it checks how many
 * images the editor already holds, hides the keyboard, checks storage permission, and then opens a
 * gallery for one image with cropping, whose result goes to ArticlePublishPictureCallback.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.core.feature.common.util.html.HtmlImageExtractor
import app.media.widget.engine.GlideImageEngine
import app.bar.listeners.ArticlePublishPermissionCallback
import app.bar.listeners.ArticlePublishPictureCallback
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.welrelor.solriro.ui.main.bar.ArticlePublishActivity
import app.permission.PermissionHelper
import com.hjq.toast.ToastUtils

/**
 * action should be one of the companion codes. activity is typed Any and is cast only inside
 * onClick, so passing the wrong type fails with ClassCastException when the view is clicked, not
 * when the listener is built.
 */
class ArticleEditorClickListener(
    val action: Int, val activity: Any
) : View.OnClickListener {

    /**
     * The clicked view v is never read, so the outcome depends only on action and activity.
     */
    override fun onClick(v: View?) {
        when (action) {
            TOOL_REDO -> with(activity as ArticlePublishActivity) {
                binding.richEditor.exec("javascript:RE.redo();")
            }
            TOOL_UNDO -> with(activity as ArticlePublishActivity) {
                binding.richEditor.exec("javascript:RE.undo();")
            }
            TOOL_BOLD -> with(activity as ArticlePublishActivity) {
                // focusEditor() runs before each of the four formatting commands, while undo and
                // redo send their commands without it.
                focusEditor()
                binding.richEditor.exec("javascript:RE.setBold();")
            }
            TOOL_UNDERLINE -> with(activity as ArticlePublishActivity) {
                focusEditor()
                binding.richEditor.exec("javascript:RE.setUnderline();")
            }
            TOOL_BULLET -> with(activity as ArticlePublishActivity) {
                focusEditor()
                binding.richEditor.exec("javascript:RE.setBullets();")
            }
            TOOL_NUMBER -> with(activity as ArticlePublishActivity) {
                focusEditor()
                binding.richEditor.exec("javascript:RE.setNumbers();")
            }
            TOOL_INSERT_IMAGE -> with(activity as ArticlePublishActivity) {
                // The image limit is checked only when the editor holds HTML, so an empty editor
                // goes straight on. The image paths come from that HTML: with 9 paths found the
                // toast shows and the click stops, while with 8 it goes on to the picker.
                if (!TextUtils.isEmpty(binding.richEditor.html)) {
                    val paths = binding.richEditor.html?.let { HtmlImageExtractor.extractImagePaths(it) }
                    if (paths != null && paths.isNotEmpty() && paths.size >= 9) {
                        ToastUtils.show("最多添加9张照片~")
                        // with is inline, so this return leaves onClick itself and skips the
                        // keyboard, permission and gallery steps.
                        return
                    }
                }
                // Hide the soft keyboard before leaving the editor
                currentFocus?.apply {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
                // The gallery opens only when this storage check passes. Otherwise
                // READ_EXTERNAL_STORAGE and ArticlePublishPermissionCallback are handed to PermissionHelper, and
                // the click ends.
                if (!PermissionHelper.hasPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                    val permissionRequest = PermissionHelper(this)
                    permissionRequest.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    permissionRequest.request(ArticlePublishPermissionCallback(this))
                    return
                }
                // The gallery lists only images and allows one choice per pick, so each pick adds
                // at most one image toward the limit of 9.
                val model: PictureSelectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                // Lazily create the shared image engine (double-checked locking)
                if (GlideImageEngine.instance == null) {
                    synchronized(GlideImageEngine::class.java) {
                        if (GlideImageEngine.instance == null) {
                            GlideImageEngine.instance = GlideImageEngine()
                        }
                    }
                }
                // Camera capture is turned off, and the chosen image passes through the crop
                // screen with its frame shown before ArticlePublishPictureCallback receives the
                // result.
                model.imageEngine(GlideImageEngine.instance).isCamera(false).isEnableCrop(true)
                    .showCropFrame(true).forResult(ArticlePublishPictureCallback(this))
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * Action codes 0 to 6. The companion is private, so code outside this class has to pass the
     * plain integers.
     */
    private companion object {
        const val TOOL_REDO = 0
        const val TOOL_UNDO = 1
        const val TOOL_BOLD = 2
        const val TOOL_UNDERLINE = 3
        const val TOOL_BULLET = 4
        const val TOOL_NUMBER = 5
        const val TOOL_INSERT_IMAGE = 6
    }
}
