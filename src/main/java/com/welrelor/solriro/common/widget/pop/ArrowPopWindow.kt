/*
 * Shows a popup below its anchor with a clickable description and an arrow image. Tapping the
 * description calls the registered confirm listener and then closes the popup. Outside touches
 * pass through but do not dismiss it, and at layout time the arrow is made visible, shifted and
 * flipped.
 */
package com.welrelor.solriro.common.widget.pop

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welrelor.solriro.R
import razerdp.basepopup.BasePopupWindow

class ArrowPopWindow(context: Context) : BasePopupWindow(context) {
    private val arrowView: ImageView
    private val descView: TextView
    private var confirmClickListener: ConfirmClickListener? = null

    init {
        setContentView(R.layout.base_layout_arrow)
        setOutSideTouchable(true)
        setOutSideDismiss(false)
        arrowView = findViewById(R.id.iv_arrow)
        descView = findViewById(R.id.tv_desc)
        setPopupGravity(Gravity.BOTTOM)
        setPopupGravityMode(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR)

        descView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                confirmClickListener?.onConfirm()
                dismiss()
            }

        })

    }


    /**
     * Holds one listener, so a later call replaces the earlier one; with none set, a tap only
     * dismisses.
     */
    fun setConfirmClick(confirmClick: ConfirmClickListener) {
        confirmClickListener = confirmClick
    }

    /**
     * Example: a 24 px wide arrow ends up 24 px right of and 10 px below its laid-out spot, turned
     * upside down by the 180° rotation. The width used is whatever is measured when this runs.
     */
    override fun onPopupLayout(popupRect: Rect, anchorRect: Rect) {
        arrowView.visibility = View.VISIBLE

        val translationX = arrowView.width.toFloat()
        arrowView.translationX = (translationX)

        val translationY = 10f
        arrowView.translationY = translationY


        val rotation = 180f
        arrowView.rotation = (rotation.toFloat())
    }

    interface ConfirmClickListener {
        fun onConfirm()

    }

}
