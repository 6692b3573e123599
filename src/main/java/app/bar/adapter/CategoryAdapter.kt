/*
 * Binds category names into item_rv_category rows and shows view_rect only on the row whose
 * position equals selectedPosition.
 */
package app.bar.adapter

import android.content.Context
import android.view.View
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.BarCategoryContent
import x.a.a.f.b
import x.a.a.f.c

/**
 * 分类
 */
class CategoryAdapter(context: Context) : c<BarCategoryContent>(R.layout.item_rv_category) {

    /**
     * Starts at 0, so the first row is marked until a caller changes it. Only f reads this value,
     * so a change shows once rows are bound again.
     */
    var selectedPosition = 0

    override fun f(holder: b<BarCategoryContent>, any: BarCategoryContent, position: Int) {
        val bean = any as BarCategoryContent
        holder.d(R.id.tv_category, bean.name)

        holder.b(R.id.view_rect).apply {
            if (selectedPosition == position) {
                visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the marker's space, so marked and unmarked rows
                // keep the same layout.
                visibility = View.INVISIBLE
            }
        }
    }
}
