/*
 * Makes a `SwitchCompat` that touch never toggles. It swallows every touch event and forwards only
 * the finger lift, and only while enabled, to a click listener it stores itself. Registered
 * checked-change listeners are dropped, so the checked state changes only through code the click
 * listener runs.
 */
package com.welrelor.solriro.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat

@SuppressLint("AppCompatCustomView")
class NotClickableSwitchCompat : SwitchCompat {

    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {}

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP && isEnabled) {
            l?.onClick(this)
        }
        // Returning true without calling `super` consumes the whole gesture, including down and
        // move, so the switch neither flips nor drags.
        return true
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // checked-change callbacks are deliberately ignored
    }

    /**
     * Kept here instead of being passed to `View`, so only `onTouchEvent` above invokes it.
     */
    var l: View.OnClickListener? = null
    override fun setOnClickListener(l: View.OnClickListener?) {
        this.l = l
    }
}
