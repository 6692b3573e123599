/*
 * Handles a tap on a category row: stores the category's id as the host's selectedCategoryId and
 * loads its image into the cover view with 5 dp rounded corners.
 */
package app.ui.venue.listener

import android.view.View
import app.ext.dp2px
import app.login.GlideUtils
import com.welrelor.solriro.model.bean.MuseumCategory
import com.welrelor.solriro.ui.venue.MuseumHomeActivity
import me.jingbin.library.ByRecyclerView

class MuseumHomeCategoryClickListener(val activity: MuseumHomeActivity) :
    ByRecyclerView.h {
    override fun a(view: View, position: Int) {
        // If the lookup or cast fails, the exception is printed and selectedCategoryId keeps its
        // old value.
        try {
            val cur = activity.categoryAdapter.items!![position] as MuseumCategory
            val imgUrl = cur.img
            activity.selectedCategoryId = cur.id

            GlideUtils.loadImage(activity.binding.ivCategoryCover, imgUrl, radius = dp2px(5.0f))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
