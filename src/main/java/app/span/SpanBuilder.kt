/*
 * Builds styled text one piece at a time: Builder holds one pending SpanText, setColor colors only
 * that piece, and the next appendText or build flushes it. For example,
 * appendText("a").setColor(red).appendText("b").build() colors just "a".
 */
package app.span

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

class SpanBuilder: SpannableStringBuilder(){
    class Builder {
        var builder: SpanBuilder = SpanBuilder()
        var spanText: SpanText = SpanText("")

        fun appendText(text: CharSequence?):Builder {
            // 处理当前的spanText
            if (spanText.isNotEmpty()) builder.append(spanText)
            spanText = SpanText(text)
            return this
        }

        fun setColor(color: Int): Builder {
            spanText.applySpan(ForegroundColorSpan(color))
            return this
        }

        fun build(): SpanBuilder {
            if(spanText.isNotEmpty()) builder.append(spanText)
            return builder
        }
    }
}
