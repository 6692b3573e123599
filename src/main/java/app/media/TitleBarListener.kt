/*
 * Makes title and right clicks no-ops, so subclasses supply only the remaining OnTitleBarListener
 * callbacks.
 */
package app.media

import android.view.View
import com.hjq.bar.OnTitleBarListener

abstract class TitleBarListener: OnTitleBarListener {
    override fun onTitleClick(view: View?) {

    }

    override fun onRightClick(view: View?) {

    }

}
