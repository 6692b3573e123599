/*
 * Opens a GuideTextWindow with the content of the tapped guide entry, using the context held by
 * GuideInfoAdapter.
 */
package app.ui.venue

import android.view.View
import com.welrelor.solriro.common.widget.pop.GuideTextWindow
import com.welrelor.solriro.model.bean.OfficialGuideBean
import me.jingbin.library.ByRecyclerView

internal class GuideItemClickListener(private val infoAdapter: GuideInfoAdapter, private val guideAdapter: GuideItemAdapter) : ByRecyclerView.h {

    override fun a(view: View?, position: Int) {
        // The position must match a non-null entry in b_3, otherwise bean!! throws.
        val bean = guideAdapter.b_3?.get(position) as OfficialGuideBean?
        val textWindow = GuideTextWindow(infoAdapter.context)
        textWindow.showText(bean!!.content)
        textWindow.showPopupWindow()
    }
}
