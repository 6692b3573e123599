package app.bar.listeners

import android.view.View
import com.welrelor.solriro.model.bean.BarNotifyInfo
import com.welrelor.solriro.ui.main.bar.BarNotifyListActivity
import com.welrelor.solriro.ui.main.bar.BarViewModel
import me.jingbin.library.ByRecyclerView

/**
 * On tap, reads the id of the notification at that position and sends it, with the position, to
 * modifyMessageBody.
 */
internal class BarNotifyItemClickListener(private val activity: BarNotifyListActivity) : ByRecyclerView.h {
    override fun a(v: View?, position: Int) {
        val defaultType = BarNotifyListActivity.DEFAULT_TYPE
        // The cast throws if the activity's viewModel is not a BarViewModel.
        val viewModel = activity.viewModel as BarViewModel
        val id: Int =
            (activity.notifyAdapter.b_3?.get(position) as BarNotifyInfo).id
        val map: MutableMap<String, Any> =
            mutableMapOf("id" to id)
        viewModel.modifyMessageBody(map, position)
    }
}
