/*
 * Binds each comment row's content text view to a coloured span string built from the comment
 * bean. A bean with a non-empty replyName is shown as author, a reply separator, the replied-to
 * name, a colon and the content, all built through SpanBuilder.Builder. Any other bean is shown as
 * author, colon and content. In that case each part is wrapped in a SpanText carrying a
 * ForegroundColorSpan and appended to a SpanBuilder only when it is non-empty.
 */
package app.strategy.listener

import android.content.Context
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.span.SpanBuilder
import app.span.SpanText
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.StrategyCommentBean

class CommentAdapter(context: Context) :
    x.a.a.f.c<StrategyCommentBean>(R.layout.item_venue_comment) {
    /**
     * Held so that every bind can resolve the colour resources through ContextCompat.
     */
    val context = context

    override fun f(
        holder: x.a.a.f.b<StrategyCommentBean>,
        bean: StrategyCommentBean,
        position: Int
    ) {
        // The view is looked up through the holder on every bind, so the row layout must contain
        // tv_content as a TextView or the cast throws.
        val contentTv = holder.b(R.id.tv_content) as TextView
        // TextUtils.isEmpty treats both null and "" as empty, so either value selects the plain
        // author-colon-content form below.
        if (!TextUtils.isEmpty(bean.replyName)) {
            val builder = SpanBuilder.Builder()
            builder.appendText(bean.cusName)
            builder.setColor(ContextCompat.getColor(context, R.color.commont_color))
            builder.appendText(" 回复 ")
            builder.setColor(ContextCompat.getColor(context, R.color.tv_name_color))
            builder.appendText(bean.replyName)
            builder.setColor(ContextCompat.getColor(context, R.color.commont_color))
            builder.appendText(":")
            builder.setColor(ContextCompat.getColor(context, R.color.tv_name_color))
            builder.appendText(bean.content)
            builder.setColor(ContextCompat.getColor(context, R.color.tv_name_color))
            contentTv.text = builder.build()
        } else {
            val label0  = SpanText("")
            val spanBuilder = SpanBuilder()
            val cusName = bean.cusName
            // empty parts are not appended
            if (label0.length != 0) {
                spanBuilder.append(label0)
            }
            // The author name gets commont_color, while the colon and the content both get
            // tv_name_color.
            val label  = SpanText(cusName)
            label.applySpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.commont_color
                    )
                )
            )
            // The length check drops empty parts. For example, an empty cusName leaves no author
            // span, so the text begins directly with the colon.
            if (label.length != 0) {
                spanBuilder.append(label)
            }
            val colon = SpanText(":")
            colon.applySpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.tv_name_color)))
            val content = bean.content
            if (colon.length != 0) {
                spanBuilder.append(colon)
            }
            val contentText = SpanText(content)
            contentText.applySpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.tv_name_color)))
            if (contentText.length != 0) {
                spanBuilder.append(contentText)
            }
            contentTv.text = spanBuilder
        }
    }
}
