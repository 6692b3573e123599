/*
 * Shows a wheel picker with cancel and confirm: confirm dismisses the popup and reports the
 * wheel's current index to selectListener, while cancel only dismisses. Nothing here gives the
 * wheel its items.
 */
package com.welrelor.solriro.common.widget.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.welrelor.solriro.R
import razerdp.basepopup.BasePopupWindow

class SelectSomePopWindow(mContext: Context) : BasePopupWindow(mContext)  {

    /**
     * Action 0 cancels and 1 confirms; the window comes in as Any and is cast on click.
     */
    class SelectSomeClickListener(private val action: Int, private val popWindow: Any) : View.OnClickListener {
        override fun onClick(p0: View?) {
            when (action) {
                0 -> {
                    (popWindow as SelectSomePopWindow).dismiss()
                }

                1 -> {
                    (popWindow as SelectSomePopWindow).dismiss()
                    // Reports the index, not the item's value, e.g. 2 when the third entry is
                    // selected.
                    popWindow.selectListener?.onValueSelected(popWindow.wheelView.currentItem)
                }

                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    var selectListener: OnValueSelectListener? = null

    lateinit var wheelView: WheelView

    lateinit var cancelText: TextView

    lateinit var confirmText: TextView

    init {
        this.setContentView(R.layout.pop_select_some)

        wheelView = this.findViewById(R.id.wheel_some)

        confirmText = this.findViewById(R.id.tv_confirm)
        cancelText = this.findViewById(R.id.tv_cancel)

        cancelText.setOnClickListener(SelectSomeClickListener(0, this))
        confirmText.setOnClickListener(SelectSomeClickListener(1, this))
        // Starts at the first entry and, being non-cyclic, stops at both ends instead of wrapping
        // around.
        wheelView.currentItem = 0
        wheelView.setCyclic(false)
        this.setOutSideTouchable(false)
    }

    interface OnValueSelectListener {
        fun onValueSelected(indexValue: Int)
    }

}
