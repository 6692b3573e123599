/*
 * Looks the position up in the activity's complainAdapter, then starts the details activity
 * through ActivityStack with that bean as its one extra.
 */
package app.ui.complain.listener

import android.view.View
import app.navigation.ActivityStack
import app.util.BundleUtils
import com.welrelor.solriro.ui.settings.complain.ComplainDetailsActivity
import com.welrelor.solriro.ui.settings.complain.ComplainListActivity
import me.jingbin.library.ByRecyclerView

/**
 * 投诉列表点击：把点中的投诉（ComplainBean）以 "complainObject" 交给投诉详情页。
 */
class ComplainItemClickListener(private val activity: ComplainListActivity) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        // getOrNull turns a position outside the list, such as -1 or items.size, into an early
        // return, so no details screen opens without a bean.
        val bean = activity.complainAdapter.items.getOrNull(position) ?: return
        ActivityStack.startActivity(
            ComplainDetailsActivity::class.java,
            BundleUtils.toMap("complainObject" to bean)
        )
    }
}
