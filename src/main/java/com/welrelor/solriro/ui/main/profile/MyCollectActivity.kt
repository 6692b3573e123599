/*
 * Shows the signed-in customer's favorites in a swipeable list split across four tabs, and each
 * tab maps to a numeric category that is sent with every request. Selecting a tab resets paging to
 * page 1, empties the adapter and calls loadCollectList, which sends the request through
 * VenueViewModel. The collectList observer then replaces or appends rows depending on curPage.
 * Each row has a delete button on its right side that asks the view model to cancel that favorite
 * and removes the row at once. The fields curPage and category and the adapter are shared by all
 * these paths.
 */
package com.welrelor.solriro.ui.main.profile

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import app.media.TitleBarListener
import app.binding.TabListBinding2
import com.welrelor.solriro.model.bean.VenueCollectContent
import app.ui.list.adapter.VenueCollectAdapter
import app.profile.listener.CollectItemClickListener
import app.profile.listener.CollectLoadMoreListener
import com.welrelor.solriro.ui.main.venue.VenueViewModel
import app.util.SpUtils
import i.a.a.e.session.UserSession
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration

class MyCollectActivity : BaseVmActivity<VenueViewModel>() {

    private lateinit var binding: TabListBinding2
    /**
     * The swipe-delete handler indexes this adapter's items by adapter position, so the items list
     * must stay in step with the notify calls made on it.
     */
    lateinit var collectAdapter: VenueCollectAdapter<VenueCollectContent>
    /**
     * One-based page number: the observer replaces all rows when it is 1 and appends rows
     * otherwise.
     */
    var curPage = 1
    /**
     * Category code sent to the server and copied into the adapter's displayMode; it starts at 2
     * to match the first tab.
     */
    var category = 2

    override fun getViewModelClass(): Class<VenueViewModel> = VenueViewModel::class.java

    override fun initView() {
        binding = TabListBinding2.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        // Tabs are added before the listener is registered, so the automatic selection of the
        // first tab fires no callback; this matters because collectAdapter is not assigned until
        // later in initView.
        binding.tabLayout.apply {
            addTab(newTab().setText(getString(R.string.my_favorite_book)))
            addTab(newTab().setText(getString(R.string.my_favorite_venue)))
            addTab(newTab().setText(getString(R.string.my_favorite_coupons)))
            addTab(newTab().setText("商品"))

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tab positions map to categories as 0 to 2, 1 to 3, 2 to 1 and 3 to 4; each
                    // branch resets curPage before loadCollectList so the response is handled as a
                    // fresh first page.
                    when (tab.position) {
                        0 -> {
                            curPage = 1
                            category = 2
                            // Clearing here blanks the list at once instead of showing the
                            // previous tab's rows until the new response arrives.
                            collectAdapter.items.clear()
                            collectAdapter.notifyDataSetChanged()
                            collectAdapter.displayMode = category
                            loadCollectList()
                        }
                        1 -> {
                            curPage = 1
                            collectAdapter.items.clear()
                            collectAdapter.notifyDataSetChanged()
                            category = 3
                            collectAdapter.displayMode = category
                            loadCollectList()
                        }
                        2 -> {
                            curPage = 1
                            collectAdapter.items.clear()
                            collectAdapter.notifyDataSetChanged()
                            category = 1
                            collectAdapter.displayMode = category
                            loadCollectList()
                        }
                        3 -> {
                            curPage = 1
                            collectAdapter.items.clear()
                            collectAdapter.notifyDataSetChanged()
                            category = 4
                            collectAdapter.displayMode = category
                            loadCollectList()
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
        binding.swipeRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // displayMode starts equal to category, so the first load at the end of initView renders
        // in the first tab's mode.
        collectAdapter = VenueCollectAdapter<VenueCollectContent>(this).apply {
            displayMode = category
        }
        binding.swipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator)
        binding.swipeRecyclerView.useDefaultLoadMore()
        val divider = DefaultItemDecoration(
            ContextCompat.getColor(
                this@MyCollectActivity,
                R.color.list_divider
            )
        )
        binding.swipeRecyclerView.addItemDecoration(divider)
        collectAdapter.itemClickListener = CollectItemClickListener(this@MyCollectActivity)
        binding.swipeRecyclerView.setOnItemMenuClickListener(menuClickListener)
        binding.swipeRecyclerView.setLoadMoreListener(
            CollectLoadMoreListener(this@MyCollectActivity))
        binding.swipeRecyclerView.setAutoLoadMore(false)
        binding.swipeRecyclerView.adapter = collectAdapter

        loadCollectList()
    }

    private val swipeMenuCreator: SwipeMenuCreator = object : SwipeMenuCreator {
        override fun onCreateMenu(
            leftMenu: SwipeMenu,
            rightMenu: SwipeMenu,
            viewType: Int
        ) {
            // Every row gets the same single delete item, a fixed width wide and as tall as the
            // row, because viewType is ignored.
            val width = resources.getDimensionPixelSize(R.dimen.dp_86)
            val deleteItem =
                SwipeMenuItem(this@MyCollectActivity)
                    .setBackground(R.color.venue_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            rightMenu.addMenuItem(deleteItem)
        }
    }

    private val menuClickListener = OnItemMenuClickListener { menuBridge, adapterPosition ->
        menuBridge.closeMenu()
        val direction: Int = menuBridge.direction
        // The delete item lives only in the right menu, so only that direction cancels a favorite.
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            // buzId must be read before the removeAt call below, because removing a row shifts
            // every later row down one position; for example, deleting position 1 of three rows
            // moves the old row 2 to position 1.
            val buzId = collectAdapter.items[adapterPosition].buzId
            viewModel.cancelCollect(
                mapOf(
                    "cusId" to UserSession.getCustomerId(),
                    "buzId" to buzId,
                    "category" to category
                )
            )
            // The row is removed without waiting for cancelCollectResult, whose observer does
            // nothing, so the row disappears whatever the server replies.
            collectAdapter.items.removeAt(adapterPosition)
            collectAdapter.notifyItemRemoved(adapterPosition)
        }
    }

    override fun observeViewModel() {
        viewModel.run {
            cancelCollectResult.observe(this@MyCollectActivity) { }
            collectList.observe(this@MyCollectActivity) { result ->
                if (result?.content.isNullOrEmpty()) {
                    binding.swipeRecyclerView.loadMoreFinish(true, false)
                } else {
                    // Page 1 replaces the whole list with a fresh mutable copy, later pages are
                    // appended, and both cases report that more data may follow.
                    if (curPage == 1) {
                        collectAdapter.items.clear()
                        collectAdapter.items = result?.content?.toMutableList() ?: mutableListOf()
                        collectAdapter.notifyDataSetChanged()
                        binding.swipeRecyclerView.loadMoreFinish(false, true)
                    } else {
                        collectAdapter.items.addAll(result?.content?.toMutableList() ?: mutableListOf())
                        collectAdapter.notifyDataSetChanged()
                        binding.swipeRecyclerView.loadMoreFinish(false, true)
                    }
                }
            }
        }
    }

    fun loadCollectList() {
        // Builds the page request from the current curPage and category with a fixed page size of
        // 10, plus orgId read from the sp_settings preference with a default of 9, and the
        // session's customer id.
        val parames = mapOf(
            "curPage" to curPage,
            "pageSize" to 10,
            "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt(),
            "category" to category,
            "cusId" to UserSession.getCustomerId()
        )

        // Results arrive later through collectList and are handled in observeViewModel.
        viewModel.listForCollect(parames)
    }

}
