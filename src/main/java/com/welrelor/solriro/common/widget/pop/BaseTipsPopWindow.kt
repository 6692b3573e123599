/*
 * Builds a centered confirm/cancel dialog whose title and button labels come from the constructor.
 * Both buttons share one handler class, told apart by an index: 0 for cancel and 1 for confirm.
 * Each tap first dismisses the popup and then runs the matching callback, if one was given.
 * Outside touches are not let through.
 */
package com.welrelor.solriro.common.widget.pop

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.welrelor.solriro.R
import razerdp.basepopup.BasePopupWindow

class BaseTipsPopWindow(
    mContext: Context,
    private val cancelText: String?,
    private val confirmText: String?,
    private val titleText: String?,
    private val cancelCallback: (() -> Unit)?,
    private var confirmCallback: (() -> Unit)?,

    ) : BasePopupWindow(mContext) {
    private lateinit var titleView: TextView
    private lateinit var confirmView: TextView
    private lateinit var cancelView: TextView

    init {
        setContentView(R.layout.layout_base_tips)
        titleView = findViewById(R.id.tv_title)
        confirmView = findViewById(R.id.tv_confirm)
        cancelView = findViewById(R.id.tv_cancel)

        cancelView.setOnClickListener(BaseTipsClickHandler(0, this))
        confirmView.setOnClickListener(BaseTipsClickHandler(1, this))

        // A null or empty string leaves the text from the layout in place.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.text = cancelText
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.text = confirmText
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.text = titleText
        }

        setOutSideTouchable(false)
        setPopupGravity(Gravity.CENTER)
    }

    /**
     * Because it is nested in the window, it can read the window's private callbacks through
     * owner.
     */
    class BaseTipsClickHandler(private val index: Int, private val owner: BaseTipsPopWindow) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    owner.dismiss()
                    owner.cancelCallback?.invoke()

                }
                1 -> {
                    owner.dismiss()
                    owner.confirmCallback?.invoke()
                }
                else -> throw NullPointerException()
            }
        }

    }
}
