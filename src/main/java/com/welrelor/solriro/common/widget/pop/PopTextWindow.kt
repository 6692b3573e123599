/*
 * Shows a text popup with a close icon: callers write into dataText, and tapping the icon
 * dismisses it. Touches outside the popup don't reach the views below.
 */
package com.welrelor.solriro.common.widget.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.welrelor.solriro.R
import razerdp.basepopup.BasePopupWindow

class PopTextWindow(context: Context) : BasePopupWindow(context) {

    lateinit var dataText: TextView

    init {
        this.setContentView(R.layout.layout_pop_text)
        this.setOutSideTouchable(false)
        dataText = findViewById(R.id.tv_data)
        val closeImage = findViewById<ImageView>(R.id.iv_close)
        closeImage.setOnClickListener { v ->
            dismiss()
        }

    }

}
