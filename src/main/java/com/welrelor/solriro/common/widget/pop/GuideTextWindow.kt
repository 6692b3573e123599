/*
 * Shows a popup at the bottom of the screen with a text view and a close image that dismisses it.
 * showText passes the given string and that text view to calls on b.
 */
package com.welrelor.solriro.common.widget.pop

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.welrelor.solriro.R
import i.u.c.b
import razerdp.basepopup.BasePopupWindow

class GuideTextWindow(context: Context) : BasePopupWindow(context) {
    private lateinit var textView: TextView

    init {
        setContentView(R.layout.layout_guide_text)
        setPopupGravity(Gravity.BOTTOM)
        textView=findViewById(R.id.tv_data)
        findViewById<ImageView>(R.id.guide_text_close).setOnClickListener {
            dismiss()
        }
    }



    fun showText(displayData: String) {
        b.a(displayData).a(textView)
    }
}
