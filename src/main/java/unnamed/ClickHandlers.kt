package unnamed

import android.view.View
import app.media.MediaUtils

/**
 * The four shortcut entries under the home banner (HomeFragment): reading opens the library,
 * venues the venue booking, ordering the culture ordering and listening the online books, each
 * through the module routing of MediaUtils.jumpToModule.
 */
object ClickHandlers {

    @JvmField
    val readingClick = View.OnClickListener { MediaUtils.jumpToModule("library") }

    @JvmField
    val venueClick = View.OnClickListener { MediaUtils.jumpToModule("venueOrder") }

    @JvmField
    val orderClick = View.OnClickListener { MediaUtils.jumpToModule("cultureOrder") }

    @JvmField
    val listenClick = View.OnClickListener { MediaUtils.jumpToModule("onlineBook") }
}
