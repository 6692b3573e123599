/*
 * Shows a two-column list of venues loaded page by page through HomeViewModel, under three tabs,
 * plus shortcut panels that open other screens. Selecting a tab, refreshing or loading more sets
 * the shared category and curPage fields. requestVenues then sends these to mViewModel.listVenue
 * with the org id and, when known, the coordinates. The venues observer in initView replaces the
 * list on page 1 and appends on later pages. Both RecyclerViews share one adapter, and tabPosition
 * picks which one the observer and the refresh act on. An OrgSelectedEvent reloads the current tab
 * until onDestroy removes the registration.
 */
package com.welrelor.solriro.ui.main.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseVmFragment
import i.a.a.e.session.OrganizationHolder
import app.binding.ListFragmentBinding
import app.data.OrgSelectedEvent
import app.data.EventBus
import app.data.EventDispatchers
import app.media.MediaUtils
import app.navigation.ActivityStack
import home.VenueListAdapter
import app.ext.dp2px
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.R
import com.welrelor.solriro.common.CommonHelper
import com.welrelor.solriro.ui.tourist.OfficialGuideActivity
import com.welrelor.solriro.ui.tourist.SpotClassifyActivity
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import com.welrelor.solriro.ui.venue.CultureDetailsActivity
import com.welrelor.solriro.ui.venue.VenueDetailsActivity
import me.jingbin.library.ByRecyclerView

class TabThirdFragment : BaseVmFragment<HomeViewModel>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in onCreateView, which runs before onViewCreated and every other method that reads
     * it.
     */
    lateinit var binding: ListFragmentBinding

    private lateinit var venueAdapter: VenueListAdapter

    /**
     * Category code sent with each request and read on item click: 3 opens spot details and 2
     * opens venue details. Tab 0 sets 3 and tab 1 sets 2.
     */
    private var category = 3
    private val tabTitles = listOf("游玩", "体育", "文化")
    /**
     * Page number starting at 1. Page 1 clears and replaces the list; higher pages append to it.
     */
    private var curPage = 1

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 注册事件
        EventBus.register(TabThirdFragment::class.java.simpleName,
            EventDispatchers.dispatcher,
            OrgSelectedEvent::class.java
        ) {
            updateCategory()
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeResources(R.color.setting_radio_mark_text_color_night_selector)

        venueAdapter = VenueListAdapter()

        // Both lists use a vertical staggered grid with two columns and the same adapter, so they
        // always hold the same items.
        binding.recyclerTop.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerTop.setLoadMoreEnabled(false)
        binding.recyclerTop.setRefreshEnabled(false)
        binding.recyclerTop.adapter = venueAdapter
        x.a.a.g.a(dp2px(5f).toInt(), true).apply {
            d = 0
            e = 0
        }.also {
            binding.recyclerTop.addItemDecoration(it)
        }
        // Each listener holds the fragment, so it reads the adapter and category as they are at
        // click time.
        binding.recyclerTop.setOnItemClickListener(ItemClickListener(0, this))
        binding.recyclerTop.setOnLoadMoreListener(LoadMoreListener(0, this))

        binding.recyclerBottom.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerBottom.setLoadMoreEnabled(false)
        binding.recyclerBottom.setRefreshEnabled(false)
        binding.recyclerBottom.adapter = venueAdapter
        x.a.a.g.a(dp2px(5f).toInt(), true).apply {
            d = 0
            e = 0
        }.also {
            binding.recyclerBottom.addItemDecoration(it)
        }
        binding.recyclerBottom.setOnItemClickListener(ItemClickListener(1, this))
        binding.recyclerBottom.setOnLoadMoreListener(LoadMoreListener(1, this))
        // The tabs are added before the selection listener is attached. TabLayout selects the
        // first tab it adds without calling this listener, so the updateCategory call near the end
        // makes the first load.
        tabTitles.forEach {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it))
        }
        // 添加 TabLayout 的选项卡选择监听器
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Recorded first, so the observer and onRefresh act on the recycler that matches
                // this tab.
                tabPosition = tab.position
                when(tab.position) {
                    0 -> {
                        binding.scrollTop.visibility = View.VISIBLE
                        binding.scrollMiddle.visibility = View.GONE
                        binding.scrollBottom.visibility = View.GONE
                        category = 3
                        // Resetting to page 1 makes requestVenues clear the list and the observer
                        // replace it rather than append.
                        curPage = 1
                        venueAdapter.data.clear()
                        CommonHelper.delayToExecute(100L) {
                            venueAdapter.notifyDataSetChanged()
                        }
                        requestVenues()
                    }
                    1 -> {
                        binding.scrollMiddle.visibility = View.VISIBLE
                        binding.scrollTop.visibility = View.GONE
                        binding.scrollBottom.visibility = View.GONE
                        category = 2
                        curPage = 1
                        venueAdapter.data.clear()
                        CommonHelper.delayToExecute(100L) {
                            venueAdapter.notifyDataSetChanged()
                        }
                        requestVenues()
                    }
                    // This tab only swaps the visible panel. With tabPosition 2, updateCategory
                    // sends no request and leaves category unchanged.
                    2 -> {
                        binding.scrollMiddle.visibility = View.GONE
                        binding.scrollTop.visibility = View.GONE
                        binding.scrollBottom.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // If the tab has no custom view containing R.id.tab_text, textView is null and
                // nothing changes.
                val textView: TextView? = tab?.customView?.findViewById<TextView>(R.id.tab_text)
                textView?.textSize = 14f
                textView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.unselected_tab_text_color))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        updateCategory()
        binding.panelBottom.setOnClickListener(ShortcutClickListener.OFFICIAL_GUIDE)
        binding.panelTop.setOnClickListener(ShortcutClickListener.SPOT_CLASSIFY)
        binding.imageTop.setOnClickListener(ShortcutClickListener.MUSEUM)
        binding.imageRight.setOnClickListener(ShortcutClickListener.LIBRARY)
        binding.imageLeft.setOnClickListener(ShortcutClickListener.CULTURE)
    }

    override fun viewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    /**
     * Item点击事件
     */
    class ItemClickListener(private val index: Int, private val fragment: TabThirdFragment) :
        ByRecyclerView.h {

        /**
         * position indexes venueAdapter.data directly. A null id makes !! throw inside the try, so
         * the exception is printed and no screen opens. A category outside 1 to 3 matches no
         * branch.
         */
        override fun a(view: View?, position: Int) {
            val venueId = fragment.venueAdapter.data[position].id
            when(fragment.category) {
                // 1-文化简介  2-场馆简介  3-景点简介
                1-> {
                    try {
                        ActivityStack.startActivity(
                            CultureDetailsActivity::class.java,
                            mapOf(Pair("venueId", venueId!!))
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                2 -> {
                    try {
                        ActivityStack.startActivity(
                            VenueDetailsActivity::class.java,
                            mapOf(Pair("venueId", venueId!!))
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                3 -> {
                    try {
                        ActivityStack.startActivity(
                            SpotDetailsActivity::class.java,
                            mapOf(Pair("venueId", venueId!!))
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    class LoadMoreListener(private val index: Int, private val fragment: TabThirdFragment) :
        ByRecyclerView.j {
        /**
         * Example: after page 1 loads, this sets curPage to 2, and updateCategory requests page 2,
         * which the observer appends. On tab 2 the counter still advances, but no request is sent.
         */
        override fun a() {
            fragment.curPage++
            fragment.updateCategory()
        }
    }

    override fun onRefresh() {
        // Reset before the delayed updateCategory, so the reload asks for page 1 and replaces the
        // list.
        curPage = 1
        // Tab 2 has no list of its own and falls back to recyclerTop.
        val byRecyclerView = when (tabPosition) {
            0 -> binding.recyclerTop
            1 -> binding.recyclerBottom
            else -> binding.recyclerTop
        }
        // While no page is loading, the spinner is stopped and page 1 reloaded after 500 ms. Otherwise the
        // spinner stops at once with no reload.
        if (!byRecyclerView.isLoadingMore) {
            byRecyclerView.postDelayed({
                binding.refreshLayout.isRefreshing = false
                updateCategory()
            }, 500)
        } else {
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun initView() {
        // The same observer serves both tabs, so curPage and tabPosition must already match the
        // request that produced this result.
        mViewModel.venues.observe(this) {
            val byRecyclerView = when (tabPosition) {
                0 -> binding.recyclerTop
                1 -> binding.recyclerBottom
                else -> binding.recyclerTop
            }
            // An empty result on page 1 calls h(); on a later page it calls i().
            if (it.content.isNullOrEmpty()) {
                if (curPage == 1) {
                    byRecyclerView.h()
                } else {
                    byRecyclerView.i()
                }
            } else {
                //设置新数据
                if (curPage == 1) {
                    // Page 1 replaces whatever the adapter held.
                    venueAdapter.setNewData(it.content)
                    byRecyclerView.h()
                } else {
                    // Later pages append to the items already loaded.
                    venueAdapter.addData(it.content)
                    byRecyclerView.h()
                }
            }
        }
    }

    private var tabPosition = 0

    /**
     * Unregistering here stops later OrgSelectedEvents from reaching this fragment once it is
     * destroyed.
     */
    override fun onDestroy() {
        EventBus.unregister(TabThirdFragment::class.java.simpleName)
        super.onDestroy()
    }

    /**
     * Keeps category in step with the tab, then requests the current curPage. Tab 2 falls through
     * with no request.
     */
    private fun updateCategory() {
        if (tabPosition == 0) {
            category = 3
            requestVenues()
        }  else if(tabPosition == 1) {
            category = 2
            requestVenues()
        }
    }

    /**
     * 加载场馆接口
     */
    private fun requestVenues() {
        // Every page 1 request empties the list at once, before any response arrives.
        if (curPage == 1) {
            venueAdapter.data.clear()
            venueAdapter.notifyDataSetChanged()
        }
        // pageSize stays 10; curPage alone selects the page.
        val param: MutableMap<String, Any> = mutableMapOf(
            Pair("curPage", curPage),
            Pair("pageSize", 10),
            Pair("orgId", OrganizationHolder.getOrgId()),
            Pair("category", category)
        )
        // Coordinates are added only when both are non-zero. Example: latitude 30.5 with longitude
        // 0.0 sends neither.
        if (OrganizationHolder.getLatitude() != 0.0 && OrganizationHolder.getLongitude() != 0.0) {
            param["longitude"] = OrganizationHolder.getLongitude()
            param["latitude"] = OrganizationHolder.getLatitude()
        }
        mViewModel.listVenue(param)
    }

    /**
     * Shortcut点击事件
     */
    class ShortcutClickListener(private val index: Int) : View.OnClickListener {

        override fun onClick(v: View?) {
            // index comes from the companion instances: 0 library, 1 culture, 2 official guide, 3
            // spot classification, 4 museum.
            when (index) {
                0 -> {
                    MediaUtils.jumpToModule("library")
                }
                1 -> {
                    MediaUtils.jumpToModule("culture")
                }
                2 -> {
                    ActivityStack.startActivity(OfficialGuideActivity::class.java)
                }
                3 -> {
                    // A failure to start the screen is caught and printed, so the click does
                    // nothing.
                    try {
                        val bundle: MutableMap<String, Any> = mutableMapOf()
                        bundle["labelName"] = ""
                        bundle["labelPosition"] = -1
                        ActivityStack.startActivity(
                            SpotClassifyActivity::class.java,
                            bundle
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                4 -> {
                    MediaUtils.jumpToModule("museum")
                }
            }
        }

        /**
         * Single shared instances. Each holds only its index, so any number of views can reuse
         * one.
         */
        companion object {
            val LIBRARY = ShortcutClickListener(0)
            val CULTURE = ShortcutClickListener(1)
            val OFFICIAL_GUIDE = ShortcutClickListener(2)
            val SPOT_CLASSIFY = ShortcutClickListener(3)
            val MUSEUM = ShortcutClickListener(4)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = ListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
