/*
 * Builds and drives a home screen that shows a banner, a paged menu grid, a tabbed venue grid, a
 * horizontal strategy strip, a three-row star ranking and a venue search popup. onViewCreated
 * creates the adapters, wires the listeners, asks the view model for two dictionary values and
 * then calls loadHomeData. The observers registered in initView take each LiveData result and push
 * it into the matching view. The fields listenOnly, rankTab, category and rankCategory hold shared
 * state: listeners change them and then call loadStarVenues or loadRankList, which read them when
 * building request parameters. An OrgChangedEvent updates the location label and reloads every
 * section.
 */
package com.welrelor.solriro.ui.main.home

import com.hjq.permissions.XXPermissions
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.pop.ArrowPopWindow
import com.welrelor.solriro.common.widget.pop.SearchVenuePopWindow
import com.welrelor.solriro.model.bean.MenuInfo
import com.welrelor.solriro.model.bean.Organization
import com.welrelor.solriro.model.bean.VenueOneInfo
import com.welrelor.solriro.ui.common.ui.RankListActivity
import com.welrelor.solriro.ui.main.home.area.SelectAreaActivity
import com.welrelor.solriro.ui.strategy.StrategyShareActivity

import unnamed.ClickHandlers
import unnamed.HomeItemClickListener

import app.base.BaseVmFragment
import app.banner.BannerContentAdapter
import app.navigation.ActivityStack
import app.paging.PageMenuAdapter
import app.paging.ViewListPagerAdapter
import i.a.a.e.session.OrganizationHolder
import lib.app.core.databinding.FragmentHomeBinding
import app.home.listener.HomeFragmentArrowListener
import app.home.listener.HomeFragmentLocationPermission
import app.home.listener.MenuItemDelegate
import app.home.listener.VenueSelectCallback
import home.StrategyAdapter
import home.VenueAdapter
import home.VenueRatingAdapter
import app.login.GsonHolder
import app.data.EventBus
import app.data.EventDispatchers
import app.client.core.helper.event.OrgChangedEvent
import app.util.SpUtils
import app.ext.dp2px
import app.util.unregisterEvents
import app.util.putDefaultPair
import app.permission.PermissionHelper
import com.hjq.toast.ToastUtils
import x.a.a.g.a as GridSpacingDecoration

class HomeFragment : BaseVmFragment<HomeViewModel>() {

    /**
     * Assigned in onCreateView, so any code that touches a view must run after that call.
     */
    lateinit var binding: FragmentHomeBinding
    /**
     * Created in onViewCreated. It is shown anchored to tvLocation while the location permissions
     * are missing, and dismissed otherwise.
     */
    lateinit var arrowPopWindow: ArrowPopWindow
    /**
     * Backs rvCategoryList and receives venueByStars results through VenueObserver type 1. It is
     * cleared whenever RankClickListener switches rankTab.
     */
    lateinit var rankAdapter: VenueAdapter
    /**
     * Backs the two-column rvVenue grid and receives venues results through VenueObserver type 0.
     * It is cleared on every TabLayout selection before loadRankList runs.
     */
    lateinit var venueAdapter: VenueRatingAdapter
    /**
     * Filled by the introduction observer. Its data is replaced only when a result has content, so
     * an empty result keeps the previous list on screen.
     */
    lateinit var strategyAdapter: StrategyAdapter

    /**
     * Set by the dicByCode observer. It becomes true when the dictionary value parses to 0. Menu
     * results that arrive after that point skip entries whose content is "zxts".
     */
    private var listenOnly = false  // 是否只听
    /**
     * Stays in step with category: 0 goes with 2, 1 goes with 1, and 2 goes with 3.
     * RankClickListener compares against it so that re-clicking the selected label does nothing.
     */
    var rankTab = 2 // 排行榜选中的tab(0:体育，1:文化，2:景区)
    /**
     * Sent as "category" by loadRankList. TabLayout position 0 sets 3, position 1 sets 2 and
     * position 2 sets 1. The start value 3 matches tab 0, which is the first tab added.
     */
    private var rankCategory = 3 // 场馆列表 tab 对应的类型
    /**
     * Sent as "category" by loadStarVenues. The start value 3 matches rankTab 2 and the
     * pre-selected tvScenicRank.
     */
    var category = 3 // 排行榜的场馆类型
    /**
     * Overwritten on each ACTION_DOWN in the strategy scroll view. ACTION_UP measures the press
     * length from this value.
     */
    private var lastTouchTime = System.currentTimeMillis()
    /**
     * Recomputed on every ACTION_MOVE. ACTION_UP reads it to decide whether to open the strategy
     * screen.
     */
    private var scrolledToEnd = false

    override fun viewModelClass() = HomeViewModel::class.java

    /**
     * Resets the ImmersionBar state and then applies the accent colour to both the status bar and
     * the navigation bar, with fitsSystemWindows on.
     */
    override fun onLazyLoad() {
        ImmersionBar.with(this)
            .reset()
            .statusBarColor(R.color.colorAccent)
            .navigationBarColor(R.color.colorAccent)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Registers one observer per view-model LiveData, using the fragment as lifecycle owner.
     * Several observers use adapters that are assigned in onViewCreated, so those must exist
     * before the first result is delivered.
     */
    override fun initView() {
        mViewModel.run {
            // 首页 banner
            banner.observe(this@HomeFragment, { bannerInfo ->
                if (!bannerInfo?.content.isNullOrEmpty()) {
                    // Runs only for a non-null, non-empty list. The banner gets a lifecycle
                    // observer tied to the hosting activity, an adapter over the content, and an
                    // indicator that is not attached inside the banner itself.
                    binding.banner.addBannerLifecycleObserver(requireActivity())
                        .setAdapter(
                            BannerContentAdapter(
                                bannerInfo!!.content
                            )).setIndicator(binding.indicator, false)
                        // 给无限轮播的圆点轮播图设置指示器颜色
                        .setIndicatorNormalColor(
                            ContextCompat.getColor(requireContext(), R.color.alpha_gray)
                        )
                        .setIndicatorSelectedColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                    // banner 大于1条设置画廊模式
                    if (bannerInfo.content.size > 1) {
                        // Gallery mode needs neighbouring pages. With a single banner item the
                        // default layout is kept.
                        binding.banner.setBannerGalleryMZ(20)
                    }
                }
            })
            // 菜单 banner
            menuBanner.observe(this@HomeFragment, { menuBannerInfo ->
                if (!menuBannerInfo?.content.isNullOrEmpty()) {
                    // Copies each entry into a MenuInfo with title, image, content, type and
                    // description. The copy is used because the pager adapters are built from
                    // MenuInfo.
                    val menuInfoList = ArrayList<MenuInfo>()
                    for (i in 0 until menuBannerInfo!!.content.size) {
                        // Both branches build the same MenuInfo. The only difference is that
                        // listenOnly drops entries whose content equals "zxts".
                        if (listenOnly) {
                            // 只听开启时 "zxts" 菜单不显示
                            if (menuBannerInfo.content[i].content != "zxts") {
                                menuInfoList.add(
                                    MenuInfo(
                                        menuBannerInfo.content[i].title,
                                        menuBannerInfo.content[i].img,
                                        menuBannerInfo.content[i].content,
                                        menuBannerInfo.content[i].type,
                                        menuBannerInfo.content[i].description
                                    )
                                )
                            }
                        } else {
                            menuInfoList.add(
                                MenuInfo(
                                    menuBannerInfo.content[i].title,
                                    menuBannerInfo.content[i].img,
                                    menuBannerInfo.content[i].content,
                                    menuBannerInfo.content[i].type,
                                    menuBannerInfo.content[i].description
                                )
                            )
                        }
                    }
                    // The list can end up empty even when the input was not, if every entry was
                    // filtered out. In that case the whole menu view is hidden rather than left
                    // blank.
                    if (menuInfoList.isNotEmpty()) {
                        val pageMenuLayout = binding.pagemenu
                        val creator = MenuItemDelegate(this@HomeFragment)
                        val rowCount = pageMenuLayout.rowCount
                        val spanCount = pageMenuLayout.spanCount
                        // A zero row or span count would make pageSize 0 and the division below
                        // meaningless. In that case no pager adapter is set.
                        if (rowCount != 0 && spanCount != 0) {
                            // 按 行数 × 列数 分页，每页一个网格 RecyclerView
                            val pageSize = rowCount * spanCount
                            // Pages are rounded up. For example, 2 rows × 4 spans gives a pageSize
                            // of 8, and 10 items give ceil(10 / 8.0) = ceil(1.25) = 2 pages, with
                            // the second page holding 2 items.
                            val pageCount = Math.ceil(menuInfoList.size * 1.0 / pageSize).toInt()
                            val pageViews = ArrayList<View>()
                            for (page in 0 until pageCount) {
                                val recyclerView = RecyclerView(pageMenuLayout.context)
                                recyclerView.layoutParams = RelativeLayout.LayoutParams(-1, -1)
                                recyclerView.layoutManager =
                                    GridLayoutManager(pageMenuLayout.context, pageMenuLayout.spanCount)
                                // Each page's adapter receives the full list together with
                                // pageSize and its own page index, so the adapter decides which
                                // slice to show. All pages share the same MenuItemDelegate.
                                recyclerView.adapter = PageMenuAdapter(menuInfoList, pageSize, page, creator)
                                pageViews.add(recyclerView)
                            }
                            // The `!!` throws if the menu layout has no ViewPager. Setting the
                            // adapter replaces any earlier pages when a new menu result arrives.
                            pageMenuLayout.viewPager!!.adapter = ViewListPagerAdapter(pageViews)
                        }
                    } else {
                        binding.pagemenu.visibility = View.GONE
                    }
                }
            })
            // 场馆列表
            venues.observe(this@HomeFragment, VenueObserver(0, this@HomeFragment))
            // 攻略列表
            introduction.observe(this@HomeFragment, { strategyInfo ->
                if (!strategyInfo?.content.isNullOrEmpty()) {
                    // Accepts only non-empty content and replaces the adapter's whole data set.
                    strategyAdapter.setNewData(strategyInfo!!.content)
                }
            })
            // 排行榜场馆列表
            venueByStars.observe(this@HomeFragment, VenueObserver(1, this@HomeFragment))
            // 场馆搜索列表
            searchVenue.observe(this@HomeFragment, { searchVenueInfo ->
                if (!searchVenueInfo?.content.isNullOrEmpty()) {
                    // A new popup is built for every non-empty search result, sized to the width
                    // of its anchor. Selecting an item goes to VenueSelectCallback.
                    val venuePopWindow = SearchVenuePopWindow(requireActivity())
                    venuePopWindow.setWidthAsAnchorView(true)
                    venuePopWindow.setFitSize(true)
                    venuePopWindow.setSelectListener(VenueSelectCallback(this@HomeFragment))
                    venuePopWindow.showVenues(searchVenueInfo!!.content)
                    venuePopWindow.showPopupWindow(binding.llSearch)
                } else {
                    // Both a null result and an empty list show the "not found" toast.
                    ToastUtils.show(getString(R.string.not_found_relevant_venue))
                }
            })
            // 查询是否只听
            dicByCode.observe(this@HomeFragment, { listenInfo ->
                if (!listenInfo.isNullOrEmpty()) {
                    // Only the first dictionary entry is read. A null or empty value leaves
                    // listenOnly unchanged and does not re-request the menu.
                    val isListen = listenInfo[0].dictValue
                    if (!TextUtils.isEmpty(isListen)) {
                        // Integer.parseInt throws NumberFormatException for non-numeric text. For
                        // example, "0" gives true and "1" gives false.
                        listenOnly = (Integer.parseInt(isListen!!) == 0)
                        if (listenOnly) {
                            binding.tvHomeListen.visibility = View.INVISIBLE
                        }
                        // Fetches the menu again after listenOnly is known, so that the "zxts"
                        // filter is applied to a menu list loaded after the flag.
                        mViewModel.listMenu(
                            1,
                            20,
                            1,
                            SpUtils.get("sp_settings", App.getContext(), "", 9) as Int
                        )
                    }
                }
            })
            // 查询文件前缀
            dicByCodeForFile.observe(this@HomeFragment, { fileInfo ->
                if (!fileInfo.isNullOrEmpty()) {
                    // Only the first entry's value is stored, and only when it is non-empty. An
                    // empty value leaves any earlier stored prefix as it was.
                    val filePrefix = fileInfo[0].dictValue
                    if (!TextUtils.isEmpty(filePrefix)) {
                        SpUtils.put("sp_settings", App.getContext(), "filePrefix", filePrefix!!)
                    }
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container. The fragment system attaches the returned
        // root view.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sequence that follows is: create adapters and the popup, wire the listeners, request
        // the dictionaries, load the data, subscribe to organisation changes, then build the tabs
        // and touch handlers.
        super.onViewCreated(view, savedInstanceState)

        // Applies only the status bar colour here. onLazyLoad also sets the navigation bar colour.
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorAccent)
            .fitsSystemWindows(true)
            .init()
        // 箭头气泡提示
        arrowPopWindow = ArrowPopWindow(requireActivity()).apply {
            // Limits the popup to 60dp in height and gives it a transparent background. Its
            // confirm action is handled by HomeFragmentArrowListener.
            setMaxHeight(dp2px(60).toInt())
            setBackgroundColor(0)
            setConfirmClick(HomeFragmentArrowListener(this@HomeFragment))
        }

        // 排行榜
        rankAdapter = VenueAdapter()
        // A vertical list for the three-item star ranking.
        binding.rvCategoryList.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvCategoryList.run {
            // The ranking never pages or refreshes. New data comes only from loadStarVenues.
            setLoadMoreEnabled(false)
            setRefreshEnabled(false)
            adapter = rankAdapter
        }

        // 精选场馆
        venueAdapter = VenueRatingAdapter()
        binding.rvVenue.run {
            // A two-column grid. Nested scrolling and focus are turned off so the grid scrolls
            // with its parent instead of by itself.
            layoutManager = GridLayoutManager(this@HomeFragment.context, 2)
            setLoadMoreEnabled(false)
            setRefreshEnabled(false)
            adapter = venueAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            isFocusable = false
            // Adds 5dp spacing between grid cells through the spacing decoration.
            addItemDecoration(GridSpacingDecoration(
                dp2px(5f).toInt(), true
            ).apply {
                d = 0
                e = 0
            })
        }

        // 设置精选场馆点击事件
        binding.rvVenue.setOnItemClickListener(HomeItemClickListener(0, this@HomeFragment))

        // 攻略分享
        strategyAdapter = StrategyAdapter(requireContext())
        binding.rvShareList.run {
            layoutManager = LinearLayoutManager(
                this@HomeFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = strategyAdapter
        }

        // 设置攻略分享点击事件
        binding.rvShareList.setOnItemClickListener(HomeItemClickListener(1, this@HomeFragment))
        // 设置排行榜点击事件
        binding.rvCategoryList.setOnItemClickListener(HomeItemClickListener(2, this@HomeFragment))
        // These are shared static listeners from ClickHandlers, so they keep no reference to this
        // fragment.
        binding.tvHomeReading.setOnClickListener(ClickHandlers.readingClick)
        binding.tvHomeVenue.setOnClickListener(ClickHandlers.venueClick)
        binding.tvHomeOrder.setOnClickListener(ClickHandlers.orderClick)
        binding.tvHomeListen.setOnClickListener(ClickHandlers.listenClick)
        // 查询是否只听
        mutableMapOf<String, Any>("code" to "sys_listen").let {
            // Its result reaches the dicByCode observer, which sets listenOnly and reloads the
            // menu.
            mViewModel.queryDicByCode(it)
        }
        // 查询文件前缀
        mutableMapOf<String, Any>("code" to "sys_prefix").let {
            mViewModel.queryDicByCodeForFile(it)
        }

        // The first full load uses whatever organisation OrganizationHolder holds at this moment.
        loadHomeData()

        // Subscribes under the class's simple name. Every OrgChangedEvent refreshes the location
        // label and runs loadHomeData again.
        EventBus.register(
            HomeFragment::class.java.simpleName,
            EventDispatchers.dispatcher,
            OrgChangedEvent::class.java
        ) {
            // 优先取缓存的机构，否则从本地存储解析
            var organization = OrganizationHolder.cachedOrganization
            // When nothing is cached, the handler reads the stored "orgInfo" JSON. A successful
            // parse is written back to the cache so the next event can skip the lookup.
            if (organization == null) {
                val orgJson = SpUtils.get("sp_settings", App.getContext(), "orgInfo", "") as String
                // An empty stored string leaves organization null. The label is then set to null
                // text, while the home data still reloads.
                if (orgJson.length > 0) {
                    organization = GsonHolder.gson.fromJson(orgJson, Organization::class.java)
                    OrganizationHolder.cachedOrganization = organization
                } else {
                    organization = null
                }
            }
            binding.tvLocation.text = organization?.region
            loadHomeData()
        }

        // Missing either location permission shows the arrow hint on the location label.
        if (!PermissionHelper.hasPermissions(
                requireContext(), arrayOf("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION")
            )) {
            // The popup points at tvLocation, which leads the user to tap there and start
            // requestLocation.
            arrowPopWindow.showPopupWindow(binding.tvLocation)
        } else {
            if (arrowPopWindow.isShowing) {
                arrowPopWindow.dismiss()
            }
        }

        // 定位点击
        binding.tvLocation.setOnClickListener(RankClickListener(0, this))

        // 初始化机构地址
        if (!OrganizationHolder.getOrganization()?.region.isNullOrEmpty()) {
            // Overwrites the label only when the organisation region is non-empty. Otherwise the
            // text from the layout stays.
            binding.tvLocation.text = OrganizationHolder.getOrganization()?.region
        }

        // 场馆列表 tab 分类
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.hot_rank)))
        // The tabs are added in order: position 0 is hot rank, 1 is venue rate and 2 is venue
        // rank. onTabSelected maps these positions to categories.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.venue_rate)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.venue_rank)))
        // Only selection changes are handled. Reselecting the current tab does not reload.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Each branch clears the grid first so the old category's venues are not shown while
            // the request runs. The mapping is position 0→3, 1→2 and 2→1.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        venueAdapter.data.clear()
                        venueAdapter.notifyDataSetChanged()
                        rankCategory = 3
                        loadRankList()
                    }
                    1 -> {
                        venueAdapter.data.clear()
                        venueAdapter.notifyDataSetChanged()
                        rankCategory = 2
                        loadRankList()
                    }
                    2 -> {
                        venueAdapter.data.clear()
                        venueAdapter.notifyDataSetChanged()
                        rankCategory = 1
                        loadRankList()
                    }
                }
            }
        })

        // 攻略分享
        binding.ivStrategyMore.setOnClickListener(NavigationClickListener.strategyShareClick)
        // Pre-selects the scenic label to match the starting rankTab 2 and category 3.
        binding.tvScenicRank.isSelected = true
        // 体育排行
        binding.tvSportsRank.setOnClickListener(RankClickListener(1, this))
        // 文化排行
        binding.tvCultureRank.setOnClickListener(RankClickListener(2, this))
        // 景区排行
        binding.tvScenicRank.setOnClickListener(RankClickListener(3, this))
        // 排行榜列表
        binding.tvAllRank.setOnClickListener(NavigationClickListener.rankListClick)
        // 滑动到最右侧后抬起，进入攻略分享
        binding.hsvStrategy.setOnTouchListener { v, event ->
            when (event.action) {
                // Records when the press started so ACTION_UP can reject short taps.
                MotionEvent.ACTION_DOWN -> {
                    lastTouchTime = System.currentTimeMillis()
                }
                // Checks on each move whether the content's right edge is within 2px of the
                // visible edge.
                MotionEvent.ACTION_MOVE -> {
                    // For example, a 1000px child in a 400px view scrolled to 598 gives 598 + 400
                    // + 2 = 1000 ≤ 1000, which counts as the end.
                    if ((v as HorizontalScrollView).getChildAt(0).measuredWidth
                        <= v.scrollX + v.width + 2
                    ) {
                        scrolledToEnd = true
                    } else {
                        scrolledToEnd = false
                    }
                }
                // Opens the strategy screen only when the finger lifts at the end after pressing
                // for more than 500ms. A quick tap at the end does nothing.
                MotionEvent.ACTION_UP -> {
                    if (scrolledToEnd && (System.currentTimeMillis() - lastTouchTime > 500)) {
                        ActivityStack.startActivity(StrategyShareActivity::class.java)
                    }
                }
            }
            // Returning false lets the HorizontalScrollView keep its normal scrolling and touch
            // handling.
            false
        }
        // 监听搜索场馆
        binding.etSearch.setOnEditorActionListener { tv, actionId, event ->
            if (actionId == 3) {
                // 软键盘搜索
                requireActivity().let { fragmentActivity ->
                    val view = fragmentActivity.currentFocus
                    // Hides the soft keyboard only if some view in the activity has focus. Without
                    // a focused view there is no window token to use.
                    if (view != null) {
                        val mInputMethodManager = fragmentActivity.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                        mInputMethodManager.hideSoftInputFromWindow(
                            view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    }
                }
                // 发送请求
                mutableMapOf<String, Any>(
                    "curPage" to 1,
                    "pageSize" to 10,
                    "orgId" to OrganizationHolder.getOrgId(),
                ).let { params ->
                    // 有经纬度时附带定位
                    if (OrganizationHolder.getLongitude() != 0.0 && OrganizationHolder.getLatitude() != 0.0) {
                        // Location is added only when both longitude and latitude differ from 0.0.
                        // The same rule is used in loadHomeData and loadRankList.
                        putDefaultPair(
                            params,
                            "longitude",
                            "latitude"
                        )
                    }
                    // With empty text the search is sent without a "name" key, filtered only by
                    // organisation and location.
                    if (!binding.etSearch.text.toString().isNullOrEmpty()) {
                        params["name"] = binding.etSearch.text.toString()
                    }
                    // The result reaches the searchVenue observer, which shows a popup or a toast.
                    // Action id 3 is the soft keyboard's search action,
                    // EditorInfo.IME_ACTION_SEARCH.
                    mViewModel.listSearchVenue(params)
                }
            }
            // Returning false leaves the IME action unconsumed, so the default editor handling
            // still runs.
            false
        }
    }

    /**
     * 请求首页数据
     */
    private fun loadHomeData() {
        // 首页 banner
        mViewModel.listBanner(
            1,
            5,
            0,
            OrganizationHolder.getOrgId()
        )
        // 菜单 banner
        mViewModel.listMenu(
            1,
            20,
            1,
            OrganizationHolder.getOrgId()
        )
        // 场馆列表
        loadRankList()
        // Requests the first page of 10 strategy entries for the current organisation. The result
        // arrives through the introduction observer.
        mutableMapOf<String, Any>(
            "curPage" to 1,
            "pageSize" to 10,
            "orgId" to OrganizationHolder.getOrgId(),
        ).let { params ->
            // 有经纬度时附带定位
            if (OrganizationHolder.getLongitude() != 0.0 && OrganizationHolder.getLatitude() != 0.0) {
                // Adds coordinates under the same non-zero longitude and latitude rule used for
                // venues.
                putDefaultPair(
                    params,
                    "longitude",
                    "latitude"
                )
            }
            // 攻略列表
            mViewModel.listIntroduction(params)
        }
        // 排行榜
        loadStarVenues()
    }

    /**
     * 按星级加载排行榜场馆
     */
    private fun loadStarVenues() {
        // Always requests page 1 with 3 items, using the current category field. Callers must set
        // category before calling this.
        mutableMapOf<String, Any>(
            "curPage" to 1,
            "pageSize" to 3,
            "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,
            "category" to category
        ).apply {
            // The result reaches VenueObserver type 1, which fills rankAdapter.
            mViewModel.listVenueByStars(this)
        }
    }

    /**
     * 按 tab 分类加载场馆列表
     */
    private fun loadRankList() {
        // Requests page 1 with 4 venues for rankCategory. TabLayout selection changes rankCategory
        // first and then calls this.
        mutableMapOf<String, Any>(
            "curPage" to 1,
            "pageSize" to 4,
            "orgId" to OrganizationHolder.getOrgId(),
            "category" to rankCategory
        ).let { params ->
            // 有经纬度时附带定位
            if (OrganizationHolder.getLongitude() != 0.0 && OrganizationHolder.getLatitude() != 0.0) {
                putDefaultPair(
                    params,
                    "longitude",
                    "latitude"
                )
            }
            // The result reaches VenueObserver type 0, which fills venueAdapter.
            mViewModel.listVenue(params)
        }
    }

    override fun onViewDestroyed() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Unregisters the event subscription when the fragment is destroyed.
        unregisterEvents(HomeFragment::class.java, "this.javaClass.simpleName")
        super.onDestroy()
    }

    /**
     * Handles navigation without keeping a fragment reference. Type 0 opens strategy sharing and
     * type 1 opens the rank list. Any other type does nothing.
     */
    private class NavigationClickListener(val type: Int) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (type) {
                // 攻略分享
                0 -> ActivityStack.startActivity(StrategyShareActivity::class.java)
                // 排行榜列表
                1 -> ActivityStack.startActivity(RankListActivity::class.java)
            }
        }

        /**
         * Exposes one shared instance per type, so every click reuses the same listener.
         */
        companion object {
            @JvmField
            val strategyShareClick = NavigationClickListener(0)
            @JvmField
            val rankListClick = NavigationClickListener(1)
        }
    }

    /**
     * One observer class serves two LiveData sources. Type 0 fills the venue grid and type 1 fills
     * the ranking list. It writes only when the content is non-empty.
     */
    private class VenueObserver(val type: Int, val fragment: HomeFragment) : Observer<VenueOneInfo?> {

        override fun onChanged(t: VenueOneInfo?) {
            when (type) {
                // 场馆列表
                0 -> {
                    val venueInfo = t
                    if (!venueInfo?.content.isNullOrEmpty()) {
                        fragment.venueAdapter.setNewData(venueInfo!!.content)
                    }
                }
                // 排行榜场馆
                1 -> {
                    val venueByStarsInfo = t
                    if (!venueByStarsInfo?.content.isNullOrEmpty()) {
                        fragment.rankAdapter.setNewData(venueByStarsInfo!!.content)
                    } else {
                        // An empty or null ranking result does not clear rankAdapter here. Instead
                        // it calls i() on the list view.
                        fragment.binding.rvCategoryList.i()
                    }
                }
            }
        }
    }

    /**
     * Type 0 starts the location flow. Types 1 to 3 switch the ranking between sports, culture and
     * scenic. Any other type is ignored.
     */
    private class RankClickListener(val type: Int, val fragment: HomeFragment) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (type) {
                // 定位权限检查
                0 -> requestLocation(fragment)
                // 体育排行
                1 -> fragment.run {
                    // Each ranking branch runs only when its tab is not already selected. It
                    // clears the old rows, updates rankTab, the three label selection states and
                    // category, and then reloads.
                    if (rankTab != 0) {
                        rankAdapter.data.clear()
                        rankAdapter.notifyDataSetChanged()
                        rankTab = 0
                        binding.tvSportsRank.isSelected = true
                        binding.tvCultureRank.isSelected = false
                        binding.tvScenicRank.isSelected = false
                        category = 2
                        loadStarVenues()
                    }
                }
                // 文化排行
                2 -> fragment.run {
                    if (rankTab != 1) {
                        rankAdapter.data.clear()
                        rankAdapter.notifyDataSetChanged()
                        rankTab = 1
                        binding.tvSportsRank.isSelected = false
                        binding.tvCultureRank.isSelected = true
                        binding.tvScenicRank.isSelected = false
                        category = 1
                        loadStarVenues()
                    }
                }
                // 景区排行
                3 -> fragment.run {
                    if (rankTab != 2) {
                        rankAdapter.data.clear()
                        rankAdapter.notifyDataSetChanged()
                        rankTab = 2
                        binding.tvSportsRank.isSelected = false
                        binding.tvCultureRank.isSelected = false
                        binding.tvScenicRank.isSelected = true
                        category = 3
                        loadStarVenues()
                    }
                }
            }
        }
    }

    companion object {

        /**
         * 未授权定位时申请权限，已授权时进入区域选择
         */
        fun requestLocation(f: HomeFragment) {
            // Checks both coarse and fine location permissions. If either one is missing, it asks
            // for both together.
            if (!PermissionHelper.hasPermissions(
                    f.requireContext(), arrayOf("android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION")
                )) {
                // XXPermissions requests both permissions from the hosting activity. The outcome
                // is handled by HomeFragmentLocationPermission.
                XXPermissions.with(f.requireActivity()).run {
                    permission(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"
                    )
                    request(HomeFragmentLocationPermission(f))
                }
            } else {
                // Once permission is held, it stores "locationdefine" as false and opens area
                // selection. It does not request a location itself.
                SpUtils.put("sp_settings", App.getContext(), "locationdefine", false)
                ActivityStack.startActivity(SelectAreaActivity::class.java)
            }
        }
    }
}
