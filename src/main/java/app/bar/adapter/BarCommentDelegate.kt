/*
 * Builds the coloured text of a comment row from an ArticleCommentBean. When replyName is set, it
 * shows "cusName 回复 replyName:content", with both names in blue_main and the rest in white.
 * Otherwise it shows "cusName:content", with the name in blue_main and the colon and content in
 * white.
 */
package app.bar.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import app.span.SpanBuilder
import app.span.SpanText
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ArticleCommentBean
import lib.recycler.adapter.delegate.BaseItemDelegate
import lib.recycler.adapter.delegate.ItemViewProvider

class BarCommentDelegate constructor(val context: Context) : BaseItemDelegate(R.layout.item_article_comment) {
    override fun bind(holder: ItemViewProvider, item: Any?, position: Int) {
        val bean = item as ArticleCommentBean
        val tvcontent=holder.getView(R.id.tv_content) as TextView
        // The plain content is set first, then both branches overwrite it with spanned text.
        tvcontent.text=bean.content
        // For example, cusName "A", replyName "B" and content "hi" give "A 回复 B:hi".
        if(!TextUtils.isEmpty(bean.replyName)) {
            val span = SpanBuilder.Builder()
            span.appendText(bean.cusName)
            span.setColor(ContextCompat.getColor(context, R.color.blue_main))
            span.appendText(" 回复 ")
            span.setColor(ContextCompat.getColor(context, R.color.white))
            span.appendText(bean.replyName)
            span.setColor(ContextCompat.getColor(context, R.color.blue_main))
            span.appendText(":")
            span.setColor(ContextCompat.getColor(context, R.color.white))
            span.appendText(bean.content)
            span.setColor(ContextCompat.getColor(context, R.color.white))
            tvcontent.setText(span.build())
        } else {
            // This SpanText is empty, so its length check fails and it is never appended; the text
            // starts with cusName.
            val spantext = SpanText("")
            val tvspan = SpanBuilder()
            if (spantext.length != 0) {
                tvspan.append(spantext)
            }
            val spantext1 = SpanText(bean.cusName)
            spantext1.applySpan(ForegroundColorSpan(ContextCompat.getColor(this.context,
                R.color.blue_main
            )))
            // Each piece is appended only when its length is non-zero, so an empty cusName yields
            // ":content".
            if (spantext1.length != 0) {
                tvspan.append(spantext1)
            }
            val spantext2 = SpanText(":")
            spantext2.applySpan(ForegroundColorSpan(ContextCompat.getColor(this.context,
                R.color.white
            )))
            val str=bean.content
            if (spantext2.length != 0) {
                tvspan.append(spantext2)
            }
            val spantext3 = SpanText(str)
            spantext3.applySpan(ForegroundColorSpan(ContextCompat.getColor(this.context,
                R.color.white
            )));
            if (spantext3.length != 0) {
                tvspan.append(spantext3)
            }

            tvcontent.setText(tvspan)
        }
    }
}
