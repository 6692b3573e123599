/*
 * Shows an image popup with a close icon: callers fill qrCodeImage, and tapping the icon dismisses
 * it. Touches outside don't reach the views below.
 */
package com.welrelor.solriro.common.widget.pop

import android.content.Context
import android.widget.ImageView
import com.welrelor.solriro.R
import razerdp.basepopup.BasePopupWindow

class QrCodePopWindow(context: Context) : BasePopupWindow(context) {

    lateinit var qrCodeImage: ImageView

    init {
        this.setContentView(R.layout.layout_pop_qrcode)
        this.setOutSideTouchable(false)
        qrCodeImage = findViewById(R.id.iv_code)
        val closeImage = findViewById<ImageView>(R.id.iv_close)
        closeImage.setOnClickListener { v ->
            dismiss()
        }
    }

}
