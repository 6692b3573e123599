/*
 * Shows an inflated layout in a full-width, centered dialog that back presses and outside touches
 * cannot close. Tapping either of two views runs its optional callback and then dismisses the
 * dialog, so callers set cancelAction or confirmAction before the user taps.
 */
package app.progress

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TimerInfoBinding
import com.welrelor.solriro.R

class LoadingDialog(mContext: Context) : Dialog(mContext, R.style.ProgressAndErrorDialog) {

    var cancelAction: (() -> Unit)? = null
    var confirmAction: (() -> Unit)? = null

    /**
     * Inflated with no parent and then set as the whole content view in init.
     */
    private val binding = TimerInfoBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        window?.apply {
            attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
            }
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        binding.relativeLayout.setOnClickListener {
            cancelAction?.invoke()
            dismiss()
        }

        binding.imageView.setOnClickListener {
            confirmAction?.invoke()
            dismiss()
        }

    }

    /**
     * Calls dismiss only when the dialog is on screen, so callers can tear it down without
     * checking first.
     */
    fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }

}
