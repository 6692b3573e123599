/*
 * Shows a bottom sheet with a price, a radio group and a pay button. Checking a radio button
 * updates payType. Pressing pay dismisses the sheet and hands payType to the listener set through
 * setConfirmListener, while the close icon dismisses without notifying. Tapping outside neither
 * closes the sheet nor reaches the screen below.
 */
package com.welrelor.solriro.common.widget.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.welrelor.solriro.R
import razerdp.basepopup.BasePopupWindow

class ReservePayPopWindow(mContext: Context) : BasePopupWindow(mContext) {

    private var confirmListener: OnPayTypeConfirmListener? = null

    lateinit var payButton: TextView

    lateinit var closeButton: ImageView

    lateinit var payGroup: RadioGroup

    lateinit var priceText: TextView

    /**
     * Starts at 2, the same value checking rg_reserve_pay_ali gives, so with nothing checked the
     * listener receives 2.
     */
    var payType: Int = 2

    /**
     * Action 0 closes and 1 pays; any other code throws when clicked.
     */
    class ReservePayClickListener(private val action: Int, private val popWindow: Any) :
        View.OnClickListener {
        override fun onClick(p0: View?) {
            when (action) {
                0 -> {
                    (popWindow as ReservePayPopWindow).dismiss()
                }

                1 -> {
                    (popWindow as ReservePayPopWindow).dismiss()
                    // The sheet is dismissed first, and then payType is reported, but only if a
                    // listener is set.
                    popWindow.confirmListener?.onPayTypeSelected(popWindow.payType)
                }

                else -> {
                    throw NullPointerException()
                }
            }

        }
    }

    init {
        this.setContentView(R.layout.layout_pop_reserve_pay)

        payButton = findViewById(R.id.tv_pay)
        closeButton = findViewById(R.id.iv_close)
        closeButton.setOnClickListener(ReservePayClickListener(0, this))

        payGroup = findViewById(R.id.rg_pay)
        priceText = findViewById(R.id.tv_price)

        payButton.setOnClickListener(ReservePayClickListener(1, this))

        payGroup = findViewById(R.id.rg_pay)
        payGroup.setOnCheckedChangeListener { _, checkedId ->
            // Every pay listener takes 1 as WeChat Pay and anything else as Alipay.
            payType = if (checkedId == R.id.rg_reserve_pay_ali) {
                2
            } else {
                1
            }
        }

        //点击外部不消失
        this.setOutSideDismiss(false)
        //用来表示是否可点击到下方的activity内容
        this.setOutSideTouchable(false)
        //弹出的位置
        this.setPopupGravity(Gravity.BOTTOM)

    }

    interface OnPayTypeConfirmListener {
        fun onPayTypeSelected(payType: Int)
    }

    fun setConfirmListener(confirmClick: OnPayTypeConfirmListener) {
        this.confirmListener = confirmClick
    }

    fun setPrice(price: Double) {
        // Example: 12.5 shows as ￥12.5 and 10.0 as ￥10.0, because the Double is printed as is.
        priceText.text = "￥$price"
    }

}
