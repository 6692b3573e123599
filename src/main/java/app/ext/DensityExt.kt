package app.ext

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp → px at the screen's density, e.g. 5 at density 2.0 gives 10f. Takes Float, Double or Int
 * (callers turn the result into an Int with toInt() where a whole pixel count is wanted).
 */
fun dp2px(dp: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
