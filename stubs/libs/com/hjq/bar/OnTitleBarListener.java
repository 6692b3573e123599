// Stand-in for the TitleBar library (com.hjq.bar), which no registry here serves: the listener
// that TitleBar reports its clicks to. Java, as in the library, so Kotlin implementers may take
// the clicked view as View or View?.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
