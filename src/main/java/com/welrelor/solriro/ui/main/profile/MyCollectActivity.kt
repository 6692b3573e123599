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
import com.welrelor.solriro.databinding.ActivityMyCollectBinding
import com.welrelor.solriro.model.bean.VenueCollectContent
import app.ui.list.adapter.VenueCollectAdapter
import com.welrelor.solriro.ui.main.venue.VenueViewModel
import com.welrelor.solriro.util.SpUtils
import i.a.a.e.session.UserSession
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration

class MyCollectActivity : BaseVmActivity<VenueViewModel>() {

    private lateinit var binding: ActivityMyCollectBinding
    private lateinit var collectAdapter: VenueCollectAdapter<VenueCollectContent>
    /**
     * Paging is 1-based, and every tab switch sets it back to 1.
     */
    private var curPage = 1
    /**
     * The starting value 2 matches tab 0, which is selected first.
     */
    private var category = 2

    override fun getViewModelClass(): Class<VenueViewModel> = VenueViewModel::class.java

    override fun initView() {
        binding = ActivityMyCollectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        binding.tab.apply {
            addTab(newTab().setText(getString(R.string.my_favorite_book)))
            addTab(newTab().setText(getString(R.string.my_favorite_venue)))
            addTab(newTab().setText(getString(R.string.my_favorite_coupons)))
            addTab(newTab().setText("商品"))

            // The tabs are added before this listener is registered, so the automatic selection of
            // the first tab does not fire it. That matters because collectAdapter is not
            // initialised until later. The initial load happens at the end of initView instead.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tab order and category codes differ: tab 0 sends category 2, tab 1 sends 3,
                    // tab 2 sends 1 and tab 3 sends 4.
                    when (tab.position) {
                        0 -> {
                            curPage = 1
                            category = 2
                            // The old category's rows are cleared before displayMode changes, so
                            // they are never drawn in the new mode.
                            collectAdapter.list.clear()
                            collectAdapter.notifyDataSetChanged()
                            collectAdapter.displayMode = category
                            loadCollectList()
                        }
                        1 -> {
                            curPage = 1
                            collectAdapter.list.clear()
                            collectAdapter.notifyDataSetChanged()
                            category = 3
                            collectAdapter.displayMode = category
                            loadCollectList()
                        }
                        2 -> {
                            curPage = 1
                            collectAdapter.list.clear()
                            collectAdapter.notifyDataSetChanged()
                            category = 1
                            collectAdapter.displayMode = category
                            loadCollectList()
                        }
                        3 -> {
                            curPage = 1
                            collectAdapter.list.clear()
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
        binding.rvCollect.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        collectAdapter = VenueCollectAdapter<VenueCollectContent>(this).apply {
            displayMode = category
        }
        binding.rvCollect.setSwipeMenuCreator(swipeMenuCreator)
        binding.rvCollect.e()
        val divider = DefaultItemDecoration(
            ContextCompat.getColor(
                this@MyCollectActivity,
                R.color.list_divider
            )
        )
        binding.rvCollect.addItemDecoration(divider)
        collectAdapter.itemClickListener = CollectItemClickListener(this@MyCollectActivity)
        binding.rvCollect.setOnItemMenuClickListener(menuClickListener)
        binding.rvCollect.setLoadMoreListener(
            CollectLoadMoreListener(this@MyCollectActivity))
        binding.rvCollect.setAutoLoadMore(false)
        binding.rvCollect.adapter = collectAdapter

        loadCollectList()
    }

    private val swipeMenuCreator: SwipeMenuCreator = object : SwipeMenuCreator {
        override fun onCreateMenu(
            leftMenu: SwipeMenu,
            rightMenu: SwipeMenu,
            viewType: Int
        ) {
            // The delete button has a fixed width and fills the row's height.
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
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            // buzId is read before removeAt, because the removal shifts every later position.
            val buzId = collectAdapter.list[adapterPosition].buzId
            viewModel.cancelCollectionWithId(
                mapOf(
                    "cusId" to UserSession.getCustomerId(),
                    "buzId" to buzId
                )
            )
            // The row is removed at once, without waiting for cancelCollectResult, whose observer
            // ignores the outcome.
            collectAdapter.list.removeAt(adapterPosition)
            collectAdapter.notifyItemRemoved(adapterPosition)
        }
    }

    override fun observeData() {
        viewModel.run {
            cancelCollectResult.observe(this@MyCollectActivity) { }
            collectList.observe(this@MyCollectActivity) { result ->
                if (result?.content.isNullOrEmpty()) {
                    binding.rvCollect.loadMoreFinish(true, false)
                } else {
                    // Page 1 replaces the whole list, and any later page is appended to it.
                    if (curPage == 1) {
                        collectAdapter.list.clear()
                        // The adapter gets its own mutable copy, which later removeAt and addAll
                        // calls change.
                        collectAdapter.list = result?.content?.toMutableList() ?: mutableListOf()
                        collectAdapter.notifyDataSetChanged()
                        binding.rvCollect.loadMoreFinish(false, true)
                    } else {
                        collectAdapter.list.addAll(result?.content?.toMutableList() ?: mutableListOf())
                        collectAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun loadCollectList() {
        // With pageSize 10, curPage 3 asks for items 21 to 30.
        val parames = mapOf(
            "curPage" to curPage,
            "pageSize" to 10,
            "orgId" to (SpUtils.getSpValue("sp_settings", App.context, "", 9) as Number).toInt(),
            "category" to category,
            "cusId" to UserSession.getCustomerId()
        )

        viewModel.listForCollect(parames)
    }

}
