/*
 * Fills each item_complain row from a ComplainBean, handing its target name, content and creation
 * time to the holder with their view ids. A null field is passed as an empty string.
 */
package app.ui.complain.adapter

import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ComplainBean
import x.a.a.f.b
import x.a.a.f.c

/**
 * 我的投诉列表：投诉对象、内容和投诉时间。
 */
class ComplainAdapter : c<ComplainBean>(R.layout.item_complain) {

    override fun f(holder: b<ComplainBean>, item: ComplainBean, position: Int) {
        holder.d(R.id.tv_title, item.targetName ?: "")
        holder.d(R.id.tv_content, item.content ?: "")
        holder.d(R.id.tv_time, item.createTime ?: "")
    }
}
