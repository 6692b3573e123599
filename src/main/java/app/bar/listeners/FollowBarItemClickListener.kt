/*
 * Opens bar details for the tapped followed bar, passing its id under barID.
 */
package app.bar.listeners

import android.view.View
import com.welrelor.solriro.model.bean.BarDetailsBean
import com.welrelor.solriro.ui.main.bar.BarDetailsActivity
import com.welrelor.solriro.ui.main.bar.FollowBarListActivity
import app.navigation.ActivityStack
import me.jingbin.library.ByRecyclerView

/**
 * 关注的吧item点击监听
 */
class FollowBarItemClickListener constructor(private val activity: FollowBarListActivity) : ByRecyclerView.h {

    override fun a(view: View, position: Int) {
        val barId = (activity.followAdapter.items?.get(position) as BarDetailsBean).id
        // Any exception from starting the activity is caught and printed, so a failed launch does
        // not crash the list.
        try {
            ActivityStack.startActivity(BarDetailsActivity::class.java, mapOf("barID" to barId))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
