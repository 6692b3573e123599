/*
 * Builds a home screen with a banner, a tool strip, a search box and four tabs: a paged strategy
 * feed, two venue grids that differ only in the category sent, and a static fourth section. Each
 * load method turns the shared fields curPage, category and the stored org id into a parameter map
 * and hands it to HomeViewModel. The LiveData observers registered in initView then push results
 * into strategyAdapter, venueAdapter or the settings store. The tab listener and onResume set
 * tabPosition, category and curPage before they call a loader, so those fields must be set first.
 * EventBus subscriptions edit strategy rows in place when comment or like events arrive from
 * elsewhere.
 */
package com.welrelor.solriro.ui.main.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.common.CommonHelper
import com.welrelor.solriro.common.widget.pop.ArrowPopWindow
import com.welrelor.solriro.common.widget.pop.SearchVenuePopWindow
import com.welrelor.solriro.common.widget.pop.StrategyToPublishWindow
import com.welrelor.solriro.model.bean.BannerInfo
import com.welrelor.solriro.model.bean.QueryDicByCodeInfo
import com.welrelor.solriro.model.bean.StrategyInfo
import com.welrelor.solriro.model.bean.ToolInfo
import com.welrelor.solriro.model.bean.VenueOneInfo
import com.welrelor.solriro.ui.main.bar.BarActivity
import com.welrelor.solriro.ui.main.home.sqare.CultureSqareActivity
import com.welrelor.solriro.ui.strategy.HomeCommentDialogFragment
import com.welrelor.solriro.ui.tourist.MapForVenueActivity
import com.welrelor.solriro.ui.tourist.OfficialGuideActivity
import com.welrelor.solriro.ui.tourist.SpotClassifyActivity
import x.a.a.g.b as DividerItemDecoration
import x.a.a.g.a as GridSpacingDecoration
import x.a.a.i.a as OnSingleChildClickListener
import unnamed.HomeFragment3ItemClickListener
import app.base.BaseVmFragment
import app.media.MediaUtils
import app.banner.BannerContentAdapter
import app.navigation.ActivityStack
import i.a.a.e.session.OrganizationHolder
import i.a.a.e.session.UserSession
import mod.app.core.databinding.FragmentHome3Binding
import app.home.listener.BannerClickListener
import app.home.listener.HomeFragment3ArrowListener
import app.home.listener.HomeFragment3LoadMoreListener
import app.home.listener.VenueSelectCallback
import home.VenueRatingAdapter
import app.ui.list.adapter.StrategyAdapter
import app.login.LocationService
import app.data.OrgSelectedEvent
import app.data.EventBus
import app.data.EventDispatchers
import app.data.StrategyLikeResetEvent
import app.data.StrategyCommentAddedEvent
import app.data.StrategyCommentDeletedEvent
import app.util.SpUtils
import app.ext.dp2px
import app.util.unregisterEvents
import app.util.putDefaultPair
import app.util.putDefaultValue
import app.permission.PermissionHelper
import com.hjq.toast.ToastUtils

class HomeFragment3 : BaseVmFragment<HomeViewModel>() {

    lateinit var binding: FragmentHome3Binding

    override fun viewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    /**
     * Resets the immersion bar and applies the bg status bar colour with dark icons, replacing the
     * colorAccent setup made in onViewCreated whenever this runs.
     */
    override fun onLazyLoad() {
        ImmersionBar.with(this).apply {
            reset()
            statusBarDarkFont(true, 0.2f)
            statusBarColor(R.color.bg)
            fitsSystemWindows(true)
        }.init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is a lateinit field assigned only here, so every binding access in the other
        // lifecycle methods depends on this having run first.
        binding = FragmentHome3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads whichever tab is current every time the fragment resumes, using curPage as it
        // stands. Tabs are added before the tab listener is attached, so on first show onResume
        // (tabPosition 0) is what loads the first strategy page. Tab 3 loads nothing.
        when (tabPosition) {
            0 -> loadStrategies()
            1 -> {
                category = 3
                loadVenues()
            }
            2 -> {
                category = 2
                loadVenues()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorAccent)
            .fitsSystemWindows(true)
            .init()
        
        // The arrow popup is created here and later anchored to the search box when location
        // permission is missing; its confirm click goes to HomeFragment3ArrowListener with this
        // fragment.
        arrowPopWindow = ArrowPopWindow(requireActivity())
        arrowPopWindow.setMaxHeight(dp2px(60f).toInt())
        arrowPopWindow.setBackgroundColor(0)
        arrowPopWindow.setConfirmClick(HomeFragment3ArrowListener(this))

        strategyAdapter = StrategyAdapter(requireContext())
        binding.rvStrategy.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvStrategy.adapter = strategyAdapter
        binding.rvStrategy.addItemDecoration(DividerItemDecoration(requireContext(), 1).apply {
            e(R.color.divider, 1, 0f, 0f)
        })
        // Paging and row clicks are handled by listener classes that receive this fragment; the
        // click listener's first argument (0 here, 1 and 2 for the venue grids) tells them which
        // list fired.
        binding.rvStrategy.setOnLoadMoreListener(HomeFragment3LoadMoreListener(this))
        binding.rvStrategy.setOnItemClickListener(HomeFragment3ItemClickListener(0, this))
        binding.rvStrategy.setOnItemChildClickListener(object : OnSingleChildClickListener(){
            // Looks up the tapped row by position, then switches on the tapped child view: the
            // comment area opens a dialog seeded with the row's comment count, id and position,
            // and the praise area toggles the like.
            override fun b(view: View, position: Int) {
                val info = strategyAdapter.data?.get(position)
                when (view.id) {
                    R.id.layout_comment_click -> {
                        //评论
                        val dialogFragment = HomeCommentDialogFragment(info!!.plCount, info.id, position)
                        dialogFragment.show(requireActivity().supportFragmentManager, "pl")
                    }
                    R.id.layout_praise -> {
                        //点赞
                        val id = info!!.id
                        runIfLoggedIn {
                            // Likes are applied to the row before the server answers: isDz 1 means
                            // already liked, so a delete request is sent and the count drops,
                            // clamped at 0 (dzCount 0 gives -1, which becomes 0). Otherwise an add
                            // request carrying the user's name and photo is sent and the count
                            // rises by one.
                            if (info.isDz == 1){
                                val map = mutableMapOf<String, Any>()
                                map["type"] = 1
                                map["buzId"] = id
                                map["cusId"] = UserSession.getCustomerId()
                                map["orgId"] = (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
                                map["parentId"] = 0
                                mViewModel.delZan(map)

                                info.isDz = 0
                                strategyAdapter.notifyItemChanged(position)
                                val count = info.dzCount - 1
                                info.dzCount = if (count >= 0) count else 0
                            }else{
                                // getUserInfo is force-unwrapped here, so this branch throws if
                                // the session holds no user info.
                                val userInfo = UserSession.getUserInfo()!!
                                val username = userInfo.customer.userName
                                val photo = userInfo.customer.photo
                                val map = mutableMapOf<String, Any>()
                                map["type"] = 1
                                map["buzId"] = id
                                map["orgId"] = (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
                                map["cusId"] = UserSession.getCustomerId()
                                map["cusName"] = username
                                map["photo"] = photo
                                map["parentId"] = 0
                                map["targetId"] = 0
                                mViewModel.addZan(map)

                                info.isDz = 1
                                info.dzCount = info.dzCount + 1
                                strategyAdapter.notifyItemChanged(position)

                            }
                        }



                    }
                }
            }
        })




        // A single VenueRatingAdapter instance feeds both the nearby-travel grid and the
        // nearby-play grid; which venues it shows depends on the category of the last loadVenues
        // call, not on which grid is visible.
        venueAdapter = VenueRatingAdapter()
        binding.rvVenue.layoutManager = GridLayoutManager(context, 2)
        binding.rvVenue.setLoadMoreEnabled(false)
        binding.rvVenue.setRefreshEnabled(false)
        binding.rvVenue.adapter = venueAdapter
        // Two-column grid with a 5dp gap converted to pixels; refresh and load-more are switched
        // off, so these grids only ever show the first page.
        binding.rvVenue.addItemDecoration(GridSpacingDecoration(dp2px(5f).toInt(), true).apply {
            d = 0
            e = 0
        })

        binding.rvVenue.setOnItemClickListener(HomeFragment3ItemClickListener(1, this))

        binding.rvSports.layoutManager = GridLayoutManager(context, 2)
        binding.rvSports.setLoadMoreEnabled(false)
        binding.rvSports.setRefreshEnabled(false)
        binding.rvSports.adapter = venueAdapter
        binding.rvSports.addItemDecoration(GridSpacingDecoration(dp2px(5f).toInt(), true).apply {
            d = 0
            e = 0
        })
        binding.rvSports.setOnItemClickListener(HomeFragment3ItemClickListener(2, this))

        //数据请求
        loadHomeData()



        // Each tab gets a custom view inflated from layout_home_tab. The first tab is styled as
        // selected by hand here because the selection listener is attached only after all tabs
        // exist and is not called for it.
        tabTitles.forEachIndexed { index, title ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title))
            val tab = binding.tabLayout.getTabAt(index)
            val view  = LayoutInflater.from(requireContext()).inflate(R.layout.layout_home_tab, null,false)
            val tv = view.findViewById<TextView>(R.id.tv)
            tv.text = title
            if (index == 0) {
                tv.textSize = 16f
                tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.f_c_2))
            }
            tab?.customView = view
        }


        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Stores the tab index for onResume, enlarges the label to 16sp and recolours it;
                // onTabUnselected reverses this to 14sp and colorD0D0D0.
                tabPosition = tab.position
                val tv = tab.customView?.findViewById<TextView>(R.id.tv)
                tv?.textSize = 16f
                tv?.setTextColor(ContextCompat.getColor(requireContext(), R.color.f_c_2))

                when (tab.position) {
                    0 -> {
                        //默认
                        binding.rvStrategy.visibility = View.VISIBLE
                        binding.layoutScenicSpot.visibility = View.GONE
                        binding.layoutPlay.visibility = View.GONE
                        binding.layoutCloud.visibility = View.GONE
                        // Switching tabs always restarts from page 1, so the introduction observer
                        // replaces the strategy list instead of appending.
                        curPage = 1
                        loadStrategies()
                        
                    }
                    1 -> {
                        //就近游
                        binding.rvStrategy.visibility = View.GONE
                        binding.layoutScenicSpot.visibility = View.VISIBLE
                        binding.layoutPlay.visibility = View.GONE
                        binding.layoutCloud.visibility = View.GONE
                        category = 3
                        curPage = 1
                        // The list is cleared at once but the grid is told only 100ms later;
                        // loadVenues clears and notifies again because curPage is 1, so the
                        // delayed notify rebinds whatever data the adapter holds by then.
                        venueAdapter.data.clear()
                        CommonHelper.delayToExecute(100L) {
                            venueAdapter.notifyDataSetChanged()
                        }
                        loadVenues()
                    }
                    2 -> {
                        //就近玩
                        binding.rvStrategy.visibility = View.GONE
                        binding.layoutScenicSpot.visibility = View.GONE
                        binding.layoutPlay.visibility = View.VISIBLE
                        binding.layoutCloud.visibility = View.GONE
                        category = 2
                        curPage = 1
                        venueAdapter.data.clear()
                        CommonHelper.delayToExecute(100L) {
                            venueAdapter.notifyDataSetChanged()
                        }
                        loadVenues()

                    }
                    // The fourth tab only swaps visibility and sends no request.
                    3 -> {
                        //就近云
                        binding.rvStrategy.visibility = View.GONE
                        binding.layoutScenicSpot.visibility = View.GONE
                        binding.layoutPlay.visibility = View.GONE
                        binding.layoutCloud.visibility = View.VISIBLE
                    }

                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tv = tab?.customView?.findViewById<TextView>(R.id.tv)
                tv?.textSize = 14f
                tv?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorD0D0D0))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // All four registrations use the class simple name as their key. An OrgSelectedEvent reloads
        // the banner and tool data.
        EventBus.register(HomeFragment3::class.java.simpleName, EventDispatchers.dispatcher, OrgSelectedEvent::class.java) {
            loadHomeData()
        }
        // The id check on a StrategyCommentAddedEvent keeps a reordered or reloaded list from bumping
        // the wrong row's comment count. A stale position throws, and the empty catch drops the event.
        EventBus.register(HomeFragment3::class.java.simpleName, EventDispatchers.dispatcher, StrategyCommentAddedEvent::class.java) {
            try {
                val item = strategyAdapter.data[it.position]
                if (item.id == it.strategyId) {
                    item.plCount += 1
                    strategyAdapter.notifyItemChanged(it.position)
                }
            }catch (e: Exception) {

            }
        }
        // On a StrategyCommentDeletedEvent the comment count goes down by one but never below zero,
        // so 0 stays 0.
        EventBus.register(HomeFragment3::class.java.simpleName, EventDispatchers.dispatcher, StrategyCommentDeletedEvent::class.java) {
            try {
                val item = strategyAdapter.data[it.position]
                if (item.id == it.strategyId) {
                    val count = item.plCount - 1
                    item.plCount = if (count < 0) 0 else count
                    strategyAdapter.notifyItemChanged(it.position)
                }
            }catch (e: Exception) {
            }
        }
        // Any StrategyLikeResetEvent instance touches only the first row, and only when its id is 0. That row's
        // like count is reset to zero.
        EventBus.register(HomeFragment3::class.java.simpleName, EventDispatchers.dispatcher, StrategyLikeResetEvent::class.java) {
            try {
                val item = strategyAdapter.data[0]
                if (item.id == 0) {
                    item.dzCount = 0
                    strategyAdapter.notifyItemChanged(0)
                }
            }catch (e: Exception) {
            }
        }

        // Requests the sys_prefix dictionary entry; DictPrefixObserver stores its first value as
        // filePrefix.
        val map = mutableMapOf<String, Any>()
        map["code"] = "sys_prefix"
        mViewModel.queryDicByCodeForFile(map)


        // When hasPermissions reports the two location permissions as not granted, the arrow popup
        // is shown under the search box; otherwise any open popup is closed and location updates
        // are started.
        if (!PermissionHelper.hasPermissions(requireContext(), arrayOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"))) {
            //没有定位权限
            arrowPopWindow.showPopupWindow(binding.etSearch)
        } else {
            if (arrowPopWindow.isShowing) {
                arrowPopWindow.dismiss()
            }
            initLocationHelper()
        }

        // Only the search IME action triggers a query: the keyboard is hidden, then page 1 of 10
        // venues is requested for the current org.
        binding.etSearch.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val currentView = requireActivity().currentFocus
                currentView?.apply {
                    (requireActivity().getSystemService("input_method") as InputMethodManager)
                        .hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                val name = binding.etSearch.text.toString()
                val map = mutableMapOf<String, Any>()
                map["curPage"] = 1
                map["pageSize"] = 10
                map["orgId"] = OrganizationHolder.getOrgId()
                // Coordinates are sent only when both are non-zero, so a latitude of 0.0 with a
                // longitude of 116.0 leaves them out; putDefaultPair is given the longitude and
                // latitude keys.
                if (OrganizationHolder.getLatitude() != 0.0 && OrganizationHolder.getLongitude() != 0.0) {
                    putDefaultPair(map, "longitude", "latitude")
                }
                // An empty query sends no name key at all, so the search runs over all venues of
                // the org.
                if (!TextUtils.isEmpty(name)) {
                    map["name"] = name
                }

                mViewModel.listSearchVenue(map)
            }
            // Returning false leaves the editor's default action handling in place.
            false
        }

        // Each navigation view gets one of the shared HomeNavClickListener instances, whose kind
        // number picks the screen or module to open.
        binding.llOfficialGuide.setOnClickListener(HomeNavClickListener.GUIDE)
        binding.llVenueMap.setOnClickListener(HomeNavClickListener.MAP)
        binding.llSpotClassify.setOnClickListener(HomeNavClickListener.SPOT_CLASSIFY)
        binding.ivMuseum.setOnClickListener(HomeNavClickListener.MUSEUM)
        binding.ivLibrary.setOnClickListener(HomeNavClickListener.LIBRARY)
        binding.ivCulture.setOnClickListener(HomeNavClickListener.CULTURE)
        binding.ivBar.setOnClickListener(HomeNavClickListener.BAR)
        binding.ivCultureSquare.setOnClickListener(HomeNavClickListener.CULTURE_SQUARE)
        binding.ivAdd.setOnClickListener {
            StrategyToPublishWindow(requireActivity()).showPopupWindow(binding.ivAdd)
        }
    }


    override fun initView() {
        // A null or empty banner result returns early, so the previous banner stays on screen.
        // Otherwise a new BannerContentAdapter is set, tied to the activity's lifecycle.
        mViewModel.banner.observe(this) { result ->
            val bannerInfo = result as BannerInfo?
            if (bannerInfo?.content.isNullOrEmpty()) return@observe
            binding.banner.addBannerLifecycleObserver(requireActivity()).setAdapter(BannerContentAdapter(bannerInfo!!.content))

            binding.banner.setOnBannerListener(BannerClickListener(this@HomeFragment3))
        }
        // An empty venue result changes nothing; since loadVenues already cleared the adapter on
        // page 1, the grid stays empty in that case.
        mViewModel.venues.observe(this) { result ->
            val data = result as VenueOneInfo?
            if (data?.content.isNullOrEmpty()) return@observe
            venueAdapter.setNewData(data?.content)
        }

        // Search results open a popup as wide as its anchor and anchored to the search layout; an
        // empty result only shows the no_result toast.
        mViewModel.searchVenue.observe(this) { result ->
            val data = result as VenueOneInfo?
            if (data?.content.isNullOrEmpty()) {
                ToastUtils.show(getString(R.string.no_result))
                return@observe
            }
            val searchVenuePopWindow = SearchVenuePopWindow(requireActivity())
            searchVenuePopWindow.setWidthAsAnchorView(true)
            searchVenuePopWindow.setFitSize(true)
            searchVenuePopWindow.setSelectListener(VenueSelectCallback(this))
            searchVenuePopWindow.showVenues(data!!.content)
            searchVenuePopWindow.showPopupWindow(binding.layoutSearch)

        }

        mViewModel.dicByCodeForFile.observe(this, DictPrefixObserver)
        mViewModel.tool.observe(this, ToolInfoObserver)

        // The result is cast to a non-null StrategyInfo. On page 1 the list is cleared and
        // replaced; on later pages the rows are appended and h() is called on the list.
        mViewModel.introduction.observe(this) { result ->
            val data = result as StrategyInfo
            if (curPage == 1) {
                strategyAdapter.data.clear()
                strategyAdapter.notifyDataSetChanged()
                strategyAdapter.setNewData(data.content)
            }else {
                strategyAdapter.addData(data.content)
                binding.rvStrategy.h()
            }
        }
    }

    override fun initData() {
    }


    /**
     * Page counter sent with strategy and venue requests; this code only resets it to 1.
     */
    var curPage = 1
    /**
     * Venue category sent by loadVenues: tab 1 sets 3 and tab 2 sets 2, and 3 is also the initial
     * value.
     */
    var category = 3


    /**
     * Requests the banner and the tool info for the org id read from the sp_settings store; the
     * OrgSelectedEvent subscription calls this again so both follow the selected org.
     */
    fun loadHomeData() {
        mViewModel.listBanner(1, 5, 0, (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt())
        mViewModel.queryTool(
            mutableMapOf(
                "orgId" to (SpUtils.get(
                    "sp_settings", App.getContext(), "", 9
                ) as Number).toInt()
            )
        )
    }

    /**
     * Builds a 10-row page request for the stored org id. userId is added through putDefaultValue
     * only when SpUtils reports a login, so logged-out requests carry no user key.
     */
    fun loadStrategies() {
        val map = mutableMapOf<String, Any>()
        map["curPage"] = curPage
        map["pageSize"] = 10
        map["orgId"] = (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
        if (SpUtils.isLogin()) {
            putDefaultValue(map, "userId")
        }

        mViewModel.listIntroduction(map)
    }
    fun loadVenues() {
        // Page 1 starts from an empty grid, so rows from the other category never mix with the new
        // ones.
        if (curPage == 1) {
            venueAdapter.data.clear()
            venueAdapter.notifyDataSetChanged()
        }
        val map = mutableMapOf<String, Any>()
        map["curPage"] = curPage
        map["pageSize"] = 10
        // Unlike the strategy and banner calls, venue requests take the org id and coordinates
        // from OrganizationHolder rather than from sp_settings.
        map["orgId"] = OrganizationHolder.getOrgId()
        map["category"] = category
        if (OrganizationHolder.getLatitude() != 0.0 && OrganizationHolder.getLongitude() != 0.0) {
            putDefaultPair(map, "longitude", "latitude")
        }
        mViewModel.listVenue(map)
    }

    /**
     * A singleton observer with no reference to a fragment. When the tool payload is non-null it
     * writes its image, museum, library and culture values into sp_settings; a null tool writes
     * nothing.
     */
    object ToolInfoObserver: Observer<Any> {

        override fun onChanged(data: Any) {
            val toolInfo = data as ToolInfo
            toolInfo.tool?.apply {
                SpUtils.put("sp_settings", App.getContext(), "toolImage", img)
                SpUtils.put("sp_settings", App.getContext(), "museumId", museum)
                SpUtils.put("sp_settings", App.getContext(), "libraryId", library)
                SpUtils.put("sp_settings", App.getContext(), "cultureId", culture)
            }

        }

    }

    /**
     * Also a singleton. An empty or null list returns early, and only the first entry's dictValue
     * is used. An empty value is skipped, so the previously stored filePrefix stays.
     */
    object DictPrefixObserver : Observer<Any> {
        override fun onChanged(data: Any) {
            val list = data as List<QueryDicByCodeInfo>?
            if (list.isNullOrEmpty()) return

            val filePrefix = list[0].dictValue
            if (!TextUtils.isEmpty(filePrefix)){
                SpUtils.put("sp_settings", App.getContext(), "filePrefix", filePrefix!!)
            }
        }
    }

    /**
     * Index of the selected tab, written by the tab listener and read by onResume; 0 matches the
     * first tab, which TabLayout selects by default.
     */
    private var tabPosition: Int = 0

    /**
     * Four titles map by index to the four branches of the tab listener and of onResume.
     */
    private val tabTitles = listOf("默认", "就近游", "就近玩", "就近云")

    lateinit var arrowPopWindow: ArrowPopWindow
    lateinit var strategyAdapter: StrategyAdapter
    lateinit var venueAdapter: VenueRatingAdapter


    /**
     * Creates the shared LocationService once with double-checked locking on the class, passing
     * the activity as context. startLocation is called on every invocation, even when the instance
     * already existed.
     */
    fun initLocationHelper() {
        val context = requireActivity()
        // Lazily create the shared location helper once
        if (LocationService.instance == null) {
            synchronized(LocationService::class) {
                if (LocationService.instance == null) {
                    LocationService.instance = LocationService(context)
                }
            }
        }
        LocationService.instance!!.startLocation()
    }


    override fun onDestroy() {
        // Removes the event subscriptions before the base class tears down.
        unregisterEvents(HomeFragment3::class.java, "this.javaClass.simpleName")
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The class and its constructor are private, so the eight companion instances are the only
     * values of kind. They hold no view or fragment, so the same instances can be shared by every
     * fragment.
     */
    private class HomeNavClickListener private constructor(private val kind: Int):
        View.OnClickListener {
        companion object {
            val SPOT_CLASSIFY = HomeNavClickListener(0)
            val MUSEUM = HomeNavClickListener(1)
            val LIBRARY = HomeNavClickListener(2)
            val CULTURE = HomeNavClickListener(3)
            val BAR = HomeNavClickListener(4)
            val CULTURE_SQUARE = HomeNavClickListener(5)
            val GUIDE = HomeNavClickListener(6)

            val MAP = HomeNavClickListener(7)

        }

        override fun onClick(view: View) {
            when (this.kind) {
                0 -> {
                    try {
                        // Opens the classify screen with an empty label name and label position
                        // -1; a failure to start it is printed and otherwise ignored.
                        ActivityStack.startActivity(SpotClassifyActivity::class.java,
                                hashMapOf("labelName" to "", "labelPosition" to -1))
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Kinds 1 to 3 call MediaUtils.jumpToModule with a module name instead of starting
                // an activity.
                1 -> MediaUtils.jumpToModule("museum")

                2 -> MediaUtils.jumpToModule("library")

                3 -> MediaUtils.jumpToModule("culture")

                4 -> ActivityStack.startActivity(BarActivity::class.java)

                5 -> ActivityStack.startActivity(CultureSqareActivity::class.java)


                6 -> {
                    ActivityStack.startActivity(OfficialGuideActivity::class.java)
                }
                7 -> {
                    // Opens the venue map with mapCategory 3, the same value the nearby-travel tab
                    // sends as category.
                    ActivityStack.startActivity(MapForVenueActivity::class.java,
                        mapOf("mapCategory" to 3))
                }
            }

        }

    }
    companion object {
        const val DEFAULT_ZERO = 0
    }
}
