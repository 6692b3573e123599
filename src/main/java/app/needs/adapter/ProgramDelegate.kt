/*
 * Binds a program row with its name, content, cover image, a styled line for the show count, and
 * an order button registered for its own click handling. The count line is built from separate
 * pieces in a SpannableStringBuilder. Each piece carries its own size and colour spans, and the
 * finished line is set on the text view in one assignment.
 */
package app.needs.adapter

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.login.GlideUtils
import app.span.SpanBuilder
import app.span.SpanText
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ProgramBean
import lib.recycler.adapter.delegate.BaseItemDelegate
import lib.recycler.adapter.delegate.ItemViewProvider

class ProgramDelegate(private val context: Context) : BaseItemDelegate(R.layout.need_ui_item_program) {
    override fun bind(holder: ItemViewProvider, item: Any?, position: Int) {
        item as ProgramBean
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_content, item.content)
        val ivCover = holder.getView(R.id.iv_cover) as ImageView
        GlideUtils.loadImageWithDefault(context, item.img, ivCover)
        val tvTime = holder.getView(R.id.tv_times) as TextView
        val tvTimeContent: SpannableString = SpanText("")
        val builder: SpannableStringBuilder = SpanBuilder()
        // Each piece is appended only when its text is non-empty, so an empty piece adds nothing
        // to the line.
        if (tvTimeContent.length != 0) {
            builder.append(tvTimeContent)
        }
        val showLabel = SpanText("演出")
        // The true flag gives the size in dip, so the label is 12dp and scales with screen density
        // instead of being raw pixels.
        showLabel.applySpan(AbsoluteSizeSpan(12, true))
        showLabel.applySpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.comTxtGray3
                )
            )
        )
        // The count is turned into text with toString; for example, 3 becomes "3" and sits between
        // the label and the unit.
        val times = item.times.toString()
        if (showLabel.length != 0) {
            builder.append(showLabel)
        }
        val timesText = SpanText(times)
        timesText.applySpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.comTxtGray1
                )
            )
        )
        // The count uses 15dp and the comTxtGray1 colour, so it stands apart from the 12dp,
        // comTxtGray3 label and unit around it.
        timesText.applySpan(AbsoluteSizeSpan(15, true))
        if (timesText.length != 0) {
            builder.append(timesText)
        }
        val unitLabel = SpanText("次")
        unitLabel.applySpan(AbsoluteSizeSpan(12, true))
        unitLabel.applySpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.comTxtGray3
                )
            )
        )
        if (unitLabel.length != 0) {
            builder.append(unitLabel)
        }
        // For a times value of 3, the view shows the label at 12dp, "3" at 15dp and the unit at
        // 12dp, all in one TextView.
        tvTime.text = builder
        // Registers clicks on the order button so they can be handled apart from a tap on the row.
        holder.addOnClickListener(R.id.btn_confirm)
    }
}
