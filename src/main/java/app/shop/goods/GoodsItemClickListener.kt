/*
 * Opens a new GoodsDetailsActivity for the clicked goods' id, then finishes the current details
 * page.
 */
package app.shop.goods

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.model.bean.GoodsBean
import com.welrelor.solriro.ui.shop.GoodsDetailsActivity
import me.jingbin.library.ByRecyclerView

/**
 * 商品点击事件
 */
internal class GoodsItemClickListener(private val activity: GoodsDetailsActivity) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        // 跳转后关闭当前页面
        try {
            // The cast to GoodsBean and the start both sit inside the try. A failure in either is
            // only printed, and finish() still runs.
            ActivityStack.startActivity(
                GoodsDetailsActivity::class.java,
                mapOf(Pair("goodsId", (activity.goodsAdapter.b_3!![position] as GoodsBean).id))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.finish()
    }
}
