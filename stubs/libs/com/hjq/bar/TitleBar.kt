// Stand-in for the TitleBar library (com.hjq.bar), which no registry here serves: a bar with a
// back button on the left, the title in the middle and an optional text on the right, reporting
// each click to its OnTitleBarListener. Layouts set app:title, app:rightTitle and app:leftTitle.
package com.hjq.bar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

open class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val leftView = text(Gravity.START or Gravity.CENTER_VERTICAL, attr(attrs, "leftTitle") ?: "返回")
    private val titleView = text(Gravity.CENTER, attr(attrs, "title") ?: "").apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f) }
    private val rightView = text(Gravity.END or Gravity.CENTER_VERTICAL, attr(attrs, "rightTitle") ?: "")

    var onTitleBarListener: OnTitleBarListener? = null

    var title: CharSequence
        get() = titleView.text
        set(value) { titleView.text = value }

    init {
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
        leftView.setOnClickListener { onTitleBarListener?.onLeftClick(it) }
        titleView.setOnClickListener { onTitleBarListener?.onTitleClick(it) }
        rightView.setOnClickListener { onTitleBarListener?.onRightClick(it) }
    }

    fun setOnTitleBarListener(listener: OnTitleBarListener?): TitleBar {
        onTitleBarListener = listener
        return this
    }

    private fun text(gravity: Int, value: CharSequence) = TextView(context).also {
        it.text = value
        it.setTextColor(Color.BLACK)
        it.gravity = Gravity.CENTER
        val pad = (12 * resources.displayMetrics.density).toInt()
        it.setPadding(pad, 0, pad, 0)
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity))
    }

    private fun attr(attrs: AttributeSet?, name: String): CharSequence? {
        attrs ?: return null
        val res = attrs.getAttributeResourceValue(RES_AUTO, name, 0)
        return if (res != 0) context.getText(res) else attrs.getAttributeValue(RES_AUTO, name)
    }

    private companion object {
        const val RES_AUTO = "http://schemas.android.com/apk/res-auto"
    }
}
