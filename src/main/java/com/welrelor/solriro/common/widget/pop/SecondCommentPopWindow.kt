/*
 * Declares a popup whose only constructor passes a null Dialog.
 */
package com.welrelor.solriro.common.widget.pop

import android.app.Dialog
import razerdp.basepopup.BasePopupWindow

class SecondCommentPopWindow protected constructor() : BasePopupWindow(null as Dialog?) {
}
