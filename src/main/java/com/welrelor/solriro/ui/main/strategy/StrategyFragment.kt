/*
 * Shows a two-column, paged list of strategy posts filtered by topic, along with a banner, a topic
 * tab bar, a filter tab bar and a title search. initData sends the topic and banner requests, and
 * initListener attaches the LiveData observers. The topic observer then builds the tabs and sends
 * the first list request. Every list request reads the shared curPage and topicId fields through
 * requestStrategies, and ObserverCallback uses curPage to decide whether a result replaces or
 * extends the adapter's data. Tab changes, pull-to-refresh and the two registered bus events all
 * reset curPage to 1 before requesting again, and onDestroy removes the bus registrations.
 */
package com.welrelor.solriro.ui.main.strategy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.welrelor.solriro.App
import app.base.BaseVmFragment
import com.welrelor.solriro.common.widget.pop.SearchStrategyPopWindow
import com.welrelor.solriro.common.widget.pop.StrategyToPublishWindow
import i.a.a.e.session.OrganizationHolder
import com.welrelor.solriro.databinding.FragmentStrategyBinding
import com.welrelor.solriro.model.bean.StrategyInfo
import com.welrelor.solriro.model.bean.TopicContent
import app.strategy.listener.StrategyContentAdapter
import strategy.listener.StrategyItemClickListener
import strategy.listener.StrategyLoadMoreListener
import adapter.item.StrategyContentAdapter as PopupStrategyContentAdapter
import com.welrelor.solriro.ui.strategy.StrategyShareViewModel
import app.data.EventBus
import app.data.EventDispatchers
import com.welrelor.solriro.utils.event.PublishContentChangeEvent
import com.welrelor.solriro.utils.event.SpotsUpdateEvent
import app.banner.BannerContentAdapter
import app.popup.listener.SearchStrategyClickListener
import com.youth.banner.indicator.CircleIndicator
import app.ext.dp2px
import app.util.SpUtils
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.R

/** 攻略 */
class StrategyFragment : BaseVmFragment<StrategyShareViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {
    lateinit var binding: FragmentStrategyBinding
    /**
     * Topic filter for the current list; -1 stands for the synthetic all-topics tab and leaves
     * topicId out of the request.
     */
    private var topicId = -1
    /**
     * Page to request next; ObserverCallback treats 1 as replace the list and any other value as
     * append, so every path that reloads from scratch sets it to 1 first.
     */
    var curPage = 1
    /**
     * Created in initView; the tab listeners and ObserverCallback use it, so they depend on
     * initView having run.
     */
    lateinit var strategyShareAdapter: StrategyContentAdapter
    /**
     * Holds topics in tab order with the all-topics entry at index 0, so a tab's position indexes
     * straight into this list.
     */
    private val topics = mutableListOf<TopicContent>()

    override fun viewModelClass(): Class<StrategyShareViewModel> {
        return StrategyShareViewModel::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStrategyBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Resets the status bar styling for this page whenever the lazy load hook runs: dark icons at
     * 0.2 alpha, the home status bar colour, and content fitted below the system bars.
     */
    override fun onLazyLoad() {
        ImmersionBar.with(this)
            .reset()
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.home_status_bar)
            .fitsSystemWindows(true)
            .init()
    }

    companion object {
        const val ALL_TAB_INDEX = 0
        /**
         * This is declared as an extension on StrategyFragment so it can read the private topicId.
         * It always asks for 10 items on the current page.
         */
        fun StrategyFragment.requestStrategies() {
            val params = mutableMapOf<String, Any>(
                Pair("curPage", curPage),
                Pair("pageSize", 10),
                Pair("orgId", OrganizationHolder.getOrgId())
            )
            // Location is sent only when both coordinates are non-zero; with longitude 120.1 and
            // latitude 0.0, neither is added.
            if (OrganizationHolder.getLongitude() != 0.0 && OrganizationHolder.getLatitude() != 0.0) {
                params["longitude"] = OrganizationHolder.getLongitude()
                params["latitude"] = OrganizationHolder.getLatitude()
            }
            if (topicId != -1) {
                params["topicId"] = topicId
            }
            mViewModel.listIntroduction(params)
        }
    }

    /**
     * curPage is set to 1 first, so the delayed request replaces the list. If the list is not
     * already refreshing, the spinner stays for 500 ms and then page 1 is requested; otherwise the
     * spinner is simply stopped and no request is made.
     */
    override fun onRefresh() {
        curPage = 1
        //如果是加载状态，就不要刷新
        if (!binding.rvShareList.isRefreshing) {
            binding.rvShareList.postDelayed({
                //结束刷新
                binding.swipeRefreshLayout.isRefreshing = false
                //刷新列表数据
                requestStrategies()
            }, 500)
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun initData() {
        // Topics are always fetched as the first page of 10, for the organization id read as a
        // Number from the sp_settings preferences.
        mViewModel.listTopic(
            mapOf(
                Pair("curPage", 1),
                Pair("pageSize", 10),
                Pair("orgId", (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt())
            )
        )
        val orgId = (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
        // The same stored organization id is read again for the banner request.
        mViewModel.listBanner(1, 5, 12, orgId)
    }

    fun startObserve() {
        mViewModel.topicInfo.observe(this) {
            if (it.content.isNotEmpty()) {
                // The all-topics entry is a copy of the first topic with its id and title
                // overridden, so the real first topic in the list keeps its own values.
                val allTopic = it.content[0].copy().apply {
                    id = -1
                    title = "全部"
                }
                topics.add(allTopic)
                topics.addAll(it.content)
                binding.tlTopic.addTab(
                    binding.tlTopic.newTab().setText(
                        allTopic.title
                    )
                )
                // Adds one tab per server topic after the all tab, which keeps tab positions
                // aligned with indices in topics.
                repeat(it.content.size) { index ->
                    binding.tlTopic.addTab(
                        binding.tlTopic.newTab().setText(
                            it.content[index].title
                        )
                    )
                }
                // Starts from the all tab, whose id is -1, so the first request carries no
                // topicId.
                topicId = topics[ALL_TAB_INDEX].id
                requestStrategies()
            }
        }
        mViewModel.introduction.observe(this, ObserverCallback(kind = 0, fragment = this))
        // With no banner items the banner view is hidden; otherwise the adapter and a circle
        // indicator are set and the banner is tied to the activity's lifecycle.
        mViewModel.bannerInfo.observe(this) { info ->
            if (info.content.isNotEmpty()) {
                val banner = binding.banner.addBannerLifecycleObserver(requireActivity())
                    .setAdapter(BannerContentAdapter(info.content))
                banner.setIndicator(CircleIndicator(requireContext()))
            } else binding.banner.visibility = View.GONE
        }
        mViewModel.searchIntroduction.observe(this, ObserverCallback(kind = 1, fragment = this))
    }

    override fun initView() {
        binding.tlTopic.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Switching topic clears the shown items at once and loads page 1 of the newly
                // chosen topic.
                topicId = topics[tab.position].id
                curPage = 1
                strategyShareAdapter.b_3.clear()
                strategyShareAdapter.notifyDataSetChanged()
                requestStrategies()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        binding.tlFilter.addTab(binding.tlFilter.newTab().setText(getString(R.string.strategy_filter_newest)))
        binding.tlFilter.addTab(binding.tlFilter.newTab().setText(getString(R.string.strategy_filter_nearby)))
        //观察筛选栏变化
        binding.tlFilter.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Both filter tabs lead to the same reload of page 1 for the current topic; the chosen
            // position is not added to the request.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                    }

                    1 -> {
                    }
                }
                curPage = 1
                strategyShareAdapter.b_3.clear()
                strategyShareAdapter.notifyDataSetChanged()
                requestStrategies()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorAccent
        )
        binding.stvCreate.setOnClickListener {
            runIfLoggedIn {
                StrategyToPublishWindow(requireActivity())
                    .showPopupWindow(binding.stvCreate)
            }
        }
        strategyShareAdapter = StrategyContentAdapter(requireContext())
        // Two columns of items with varying heights, scrolling vertically.
        val layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        binding.rvShareList.setLayoutManager(layoutManager)
        // 10 dp converted to pixels for the current screen density.
        val spaceSize = dp2px(10.0).toInt()
        val decoration = x.a.a.g.a(spaceSize, true)
        decoration.d = 0
        decoration.e = 0
        binding.rvShareList.run {
            addItemDecoration(decoration)
            // Both listeners receive the fragment itself, which gives them access to its public
            // curPage, binding and adapter.
            setOnLoadMoreListener(StrategyLoadMoreListener(fragment = this@StrategyFragment))
            adapter = strategyShareAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            isFocusable = false
            setOnItemClickListener(StrategyItemClickListener(this@StrategyFragment))
        }
        val simpleName = this.javaClass.simpleName
        val dispatcher = EventDispatchers.dispatcher
        // Both registrations use the class's simple name as their key, and onDestroy passes that
        // same key to unregister; either event reloads page 1 of the current topic.
        EventBus.register(simpleName, dispatcher, SpotsUpdateEvent::class.java) {
            curPage = 1
            requestStrategies()
        }
        EventBus.register(simpleName, dispatcher, PublishContentChangeEvent::class.java) {
            curPage = 1
            requestStrategies()
        }
        // Acts only on the keyboard's search action.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘
                val activity = requireActivity()
                // The keyboard is hidden only when some view in the activity holds focus, because
                // that view's window token is needed.
                val currentFocus = activity.currentFocus
                if (currentFocus != null) {
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(
                            currentFocus.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                }
                val input = binding.etSearch.text.toString()
                // These are the same parameters as requestStrategies, except that a search
                // always asks for page 1.
                val params = mutableMapOf<String, Any>(
                    Pair("curPage", 1),
                    Pair("pageSize", 10),
                    Pair("orgId", OrganizationHolder.getOrgId())
                )
                if (OrganizationHolder.getLongitude() != 0.0 && OrganizationHolder.getLatitude() != 0.0) {
                    params["longitude"] = OrganizationHolder.getLongitude()
                    params["latitude"] = OrganizationHolder.getLatitude()
                }
                if (topicId != -1) {
                    params["topicId"] = topicId
                }
                // An empty box searches without a title filter, using only the topic and the
                // location.
                if (input.isNotEmpty()) {
                    params["title"] = input
                }
                // Results arrive through searchIntroduction and ObserverCallback with kind 1, and
                // do not change the main list.
                mViewModel.listIntroductionForSearch(params)
            }
            // Returning false leaves the action unconsumed, so the default handling for it still
            // runs.
            return@setOnEditorActionListener false
        }
    }

    /** kind 为 0 时处理攻略列表，为 1 时处理搜索结果 */
    class ObserverCallback(private val kind: Int, private val fragment: StrategyFragment) :
        Observer<Any?> {
        /**
         * One class serves both LiveData streams, chosen by kind, and casts the untyped value to
         * StrategyInfo; any kind other than 0 or 1 throws.
         */
        override fun onChanged(value: Any?) {
            when (kind) {
                0 -> {
                    value as StrategyInfo
                    // On page 1 the old items are dropped and replaced; later pages are passed to
                    // the adapter's b, and the list's h is called. For example, after a tab switch
                    // curPage is 1, so up to 10 items of the new topic replace the old ones.
                    if (fragment.curPage == 1) {
                        fragment.strategyShareAdapter.b_3.clear()
                        fragment.strategyShareAdapter.setNewData(value.content)
                        fragment.strategyShareAdapter.notifyDataSetChanged()
                    } else {
                        fragment.strategyShareAdapter.b(value.content)
                        fragment.binding.rvShareList.h()
                    }
                }
                1 -> {
                    // A null value or empty content shows the empty-search toast instead of the
                    // popup.
                    value as StrategyInfo?
                    val content = value?.content
                    if (content != null && content.isNotEmpty()) {
                        // A new popup matching the anchor's width is built for every non-empty
                        // result.
                        val win = SearchStrategyPopWindow(fragment.requireActivity()).apply {
                            setWidthAsAnchorView(true)
                            setFitSize(true)
                        }
                        //首次展示时初始化列表
                        if (win.firstLoad) {
                            // This setup runs only while the window's firstLoad flag is set, and
                            // the flag is cleared at the end of the block.
                            win.strategyAdapter = PopupStrategyContentAdapter(fragment.requireContext())
                            win.recyclerView.layoutManager = LinearLayoutManager(
                                fragment.requireContext(),
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                            win.recyclerView.adapter = win.strategyAdapter
                            val divider = x.a.a.g.b(fragment.requireContext(), 1)
                            divider.e(R.color.strategy_list_divider, 1, 0.0f, 0.0f)
                            win.recyclerView.addItemDecoration(divider)
                            win.recyclerView.setOnItemClickListener(SearchStrategyClickListener(win))
                            win.firstLoad = false
                        }
                        // The previous results are cleared and replaced by the new ones before the
                        // popup is shown under the search bar.
                        win.strategyAdapter!!.b_3.clear()
                        win.strategyAdapter!!.setNewData(content)
                        win.strategyAdapter!!.notifyDataSetChanged()
                        win.showPopupWindow(fragment.binding.sllSearch)
                    } else {
                        ToastUtils.show(fragment.getString(R.string.strategy_search_empty))
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    override fun onDestroy() {
        // Unregisters with the same key used by the two registrations in initView, before the
        // superclass teardown.
        EventBus.unregister(this.javaClass.simpleName)
        super.onDestroy()
    }

    override fun initListener() {
        // Observers are attached after initData has sent the first requests.
        startObserve()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
