/*
 * Measures to exactly the system status bar height, looked up by name in the platform's dimension
 * resources, while the width follows the parent's spec as usual.
 */
package com.welrelor.solriro.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep

@Keep
class StatusBarPlaceholderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // The lookup returns 0 when no such resource exists, and the view then measures to zero
        // height.
        if (resourceId > 0) {
            height = context.resources.getDimensionPixelSize(resourceId);
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
