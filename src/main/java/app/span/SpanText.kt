/*
 * Treats null text as empty; applySpan covers the whole current text and skips a null span.
 */
package app.span

import android.text.SpannableString
import android.text.Spanned

class SpanText(text :CharSequence?):SpannableString(text?:"") {

    fun applySpan(span: Any?): SpanText {
        // 将样式应用到当前的span
        val len = length
        listOf(span).forEach{ if (it != null) setSpan(it, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }
}
