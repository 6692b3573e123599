/*
 * Renders a guide group as a row whose content depends on its position. Row 0 shows the first
 * guide's content as rich text in tv_info, and image taps there go to ImagePreviewListener. Every
 * later row hides tv_info and lists the group's guideList in a nested two-column ByRecyclerView
 * backed by a fresh GuideItemAdapter. Taps in that nested list go to GuideItemClickListener, which
 * reads the context stored here.
 */
package app.ui.venue

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.ext.dp2px
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.OfficialGuideInfo
import me.jingbin.library.ByRecyclerView
import x.a.a.f.b
import x.a.a.f.c

internal class GuideInfoAdapter(var context: Context) : c<OfficialGuideInfo>(R.layout.item_official_guide_info) {

    override fun f(holder: b<OfficialGuideInfo>, bean: OfficialGuideInfo, position: Int) {
        val tvName = holder.b<TextView>(R.id.tv_brief_des)
        tvName.setText(bean.name)
        val tvInfo = holder.b<TextView>(R.id.tv_info)
        val recyclerView = holder.b<ByRecyclerView>(R.id.recyclerView)
        // Both branches set both visibilities, so a recycled row never keeps the layout of its
        // previous position.
        if (position == 0) {
            tvInfo.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            val empty = bean.guideList.isNullOrEmpty()
            // Only guideList[0] is rendered in row 0. A null or empty list, or blank content,
            // empties tv_info.
            if (!empty && !TextUtils.isEmpty(bean.guideList[0].content)) {
                val richTextConfig = i.u.c.b.a(bean.guideList[0].content)
                // Tapping an image in the rich text opens a preview
                richTextConfig.d = ImagePreviewListener(this)
                richTextConfig.a(tvInfo)
            } else {
                tvInfo.text = ""
            }
        } else {
            tvInfo.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            val guideItemAdapter = GuideItemAdapter()
            // The spacing is 10 dp converted to whole pixels.
            val decoration = x.a.a.g.a(dp2px(10f).toInt(), true)
            decoration.d = 0
            decoration.e = 0
            // Recycled rows keep their decorations, so adding one only when none exists stops the
            // gap from growing on every bind.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(decoration)
            }
            recyclerView.adapter = guideItemAdapter
            recyclerView.setRefreshEnabled(false)
            recyclerView.setLoadMoreEnabled(false)
            guideItemAdapter.setNewData(bean.guideList)
            recyclerView.setOnItemClickListener(GuideItemClickListener(this, guideItemAdapter))
        }
    }
}
