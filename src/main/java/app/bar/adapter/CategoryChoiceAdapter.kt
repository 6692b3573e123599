/*
 * Binds category names onto item_rv_category_choice buttons and sets isSelected only on the button
 * whose position equals selectedPosition.
 */
package app.bar.adapter

import android.content.Context
import android.widget.Button
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.BarCategoryContent
import x.a.a.f.b
import x.a.a.f.c

/**
 * 分类
 */
class CategoryChoiceAdapter(context: Context) : c<BarCategoryContent>(R.layout.item_rv_category_choice) {

    /**
     * With 10000, no position matches in any list of up to 10000 rows, so no button starts out
     * selected.
     */
    var selectedPosition = 10000

    override fun f(holder: b<BarCategoryContent>, any: BarCategoryContent, position: Int) {
        val bean = any as BarCategoryContent
        val button = holder.b(R.id.btn_category) as Button
        holder.d(R.id.btn_category, bean.name)
        button.isSelected = selectedPosition == position
    }
}
