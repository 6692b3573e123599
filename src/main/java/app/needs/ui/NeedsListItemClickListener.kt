/*
 * Opens the details screen for the tapped need, passing its id in the bundle under "needsId".
 */
package app.needs.ui

import android.view.View
import app.navigation.ActivityStack
import app.util.BundleUtils
import com.welrelor.solriro.model.bean.NeedsBean
import com.welrelor.solriro.ui.needs.NeedsDetailsActivity
import com.welrelor.solriro.ui.needs.NeedsListActivity
import me.jingbin.library.ByRecyclerView

class NeedsListItemClickListener(private val activity: NeedsListActivity) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        try {
            // A null items list, a bad position or an item that is not a NeedsBean all throw here.
            // The catch below only prints the stack trace, so the tap is ignored.
            val bean = activity.dataAdapter.items?.get(position) as NeedsBean
            val id: Int? = bean.id
            ActivityStack.startActivity(
                NeedsDetailsActivity::class.java,
                BundleUtils.toMap(Pair("needsId", id))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
