// Stand-in for the TitleBar library (com.hjq.bar), which no registry here serves: the listener
// that TitleBar reports its clicks to.
package com.hjq.bar

import android.view.View

interface OnTitleBarListener {
    fun onLeftClick(v: View)
    fun onTitleClick(v: View)
    fun onRightClick(v: View)
}
