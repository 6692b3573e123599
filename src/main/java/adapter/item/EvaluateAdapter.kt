/*
 * Shows one Evaluate in layout_item_evaluate. On each call, f fills the user name, avatar, comment
 * and time from the bean, fetching each view by id through holder.b.
 */
package adapter.item

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.login.GlideUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.Evaluate
import x.a.a.f.b
import x.a.a.f.c

class EvaluateAdapter(var context: Context) : c<Evaluate>(R.layout.layout_item_evaluate) {

    override fun f(holder: b<Evaluate>, bean: Evaluate, position: Int) {
        val tvUserName = holder.b<TextView>(R.id.tvUserName)
        // A null or empty cusName shows the anonymous_user string instead.
        tvUserName.text = if (TextUtils.isEmpty(bean.cusName)) context.getString(R.string.anonymous_user) else bean.cusName

        val ivAvatar = holder.b<ImageView>(R.id.ivAvatar)
        GlideUtils.loadImage(context, bean.photo, ivAvatar)

        val tvComment = holder.b<TextView>(R.id.tvComment)
        tvComment.text = bean.content

        val tvTime = holder.b<TextView>(R.id.tvTime)
        tvTime.text = bean.createTime
    }
}
