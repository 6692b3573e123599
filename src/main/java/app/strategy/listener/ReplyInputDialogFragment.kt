/*
 * Bottom-anchored input dialog for writing a reply. onCreateView inflates the binding, applies the
 * hint, schedules the soft keyboard when the host is a BaseActivity, and hands non-empty text to
 * confirmListener when the IME send action fires. onStart makes the window full width with wrapped
 * height at the bottom, a transparent background and cancel on outside touch. onDismiss cancels
 * the dialog while the fragment is still added, and onDestroyView releases the binding.
 */
package app.strategy.listener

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
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import app.binding.EditCardBinding
import app.ui.ShowKeyboardTask
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseActivity
import java.util.Timer

/**
 * 描述：攻略分享评论输入框
 */
class ReplyInputDialogFragment(var hintText: String) :
    DialogFragment() {

    /**
     * Stays null unless the caller sets it. With null, a send still hides the keyboard but
     * delivers no text.
     */
    var confirmListener: OnReplyConfirmListener? = null

    interface OnReplyConfirmListener {
        fun onConfirm(content: String)
    }

    /**
     * The binding is non-null only between onCreateView and onDestroyView, and the !! accesses
     * rely on that window.
     */
    var binding: EditCardBinding? = null

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        dialog!!.window!!.attributes.windowAnimations = R.style.dialogWindowAnim //添加动画
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        // A window feature must be requested before content is set, so this call comes before the
        // view is inflated and returned.
        dialog!!.window!!.requestFeature(1)
        binding = EditCardBinding.inflate(inflater, container, false)
        // An empty hintText leaves the hint defined in the layout in place.
        if (!TextUtils.isEmpty(hintText)) {
            binding!!.input.hint = hintText
        }
        if (context is BaseActivity) {
            // Runs ShowKeyboardTask after 300 ms on a Timer thread, and only when the host context
            // is a BaseActivity.
            Timer().schedule(ShowKeyboardTask(requireActivity(), binding!!.input), 300)
        }
        binding!!.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Only empty input is rejected; whitespace-only text passes TextUtils.isEmpty and
                // is sent.
                if (!TextUtils.isEmpty(binding!!.input.text.toString())) {
                    confirmListener?.onConfirm(binding!!.input.text.toString())
                    // The input text is not cleared after sending, and the dialog is closed only
                    // if the listener closes it.
                    val activity = requireActivity()
                    val view = activity.currentFocus
                    if (view != null) {
                        val imm =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            view.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    }
                } else {
                    com.hjq.toast.ToastUtils.show("请输入内容")
                }
            }
            // Returning false leaves the action unconsumed, so the default handling of the editor
            // action still runs.
            false
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The isAdded check skips cancelling once the fragment is detached.
        if (isAdded && this.dialog != null) {
            this.dialog!!.cancel()
        }
    }
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // These attributes are applied in onStart, each time the dialog becomes visible.
                val lp = window.attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.BOTTOM
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

}
