/*
 * On a load-more request, increments the collect activity's curPage by one and then calls
 * loadCollectList on the same activity.
 */
package app.profile.listener

import com.welrelor.solriro.ui.main.profile.MyCollectActivity
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class CollectLoadMoreListener(private val activity: MyCollectActivity) :
    SwipeRecyclerView.LoadMoreListener {

    override fun onLoadMore() {
        activity.curPage++
        activity.loadCollectList()
    }
}
