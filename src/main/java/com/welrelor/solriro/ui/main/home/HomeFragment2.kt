/*
 * Builds the home screen: a banner carousel, a venue grid switched by three tabs, a special list,
 * a module grid, a news list and a venue search. onViewCreated sets up the adapters and listeners
 * and then calls loadHomeData, which fires the HomeViewModel requests; the observers registered in
 * initView either fill those views or save returned settings under "sp_settings". An
 * OrgSelectedEvent refreshes the location label and reloads everything, and the location
 * permission state decides between showing the arrow pop window and starting LocationService. The
 * category field is shared state: tab selection writes it, and both loadCategoryList and the venue
 * item clicks read it.
 */
package com.welrelor.solriro.ui.main.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseVmFragment
import app.banner.BannerContentAdapter
import app.navigation.ActivityStack
import i.a.a.e.session.OrganizationHolder
import app.shared.core.databinding.FragmentHome2Binding
import app.home.listener.HomeFragment2ArrowListener
import app.home.listener.HomeFragment2LocationPermission
import app.login.LocationService
import app.home.listener.NewsItemClickListener
import app.home.listener.VenueSelectCallback
import home.BannerAdapter2
import home.ModelConfigAdapter
import home.NewsListAdapter
import home.VenueRatingAdapter
import app.login.GsonHolder
import app.data.OrgSelectedEvent
import app.data.EventBus
import app.data.EventDispatchers
import com.gyf.immersionbar.ImmersionBar
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.pop.ArrowPopWindow
import com.welrelor.solriro.common.widget.pop.SearchVenuePopWindow
import com.welrelor.solriro.model.bean.BannerInfo
import com.welrelor.solriro.model.bean.Organization
import com.welrelor.solriro.model.bean.QueryDicByCodeInfo
import com.welrelor.solriro.model.bean.ToolInfo
import com.welrelor.solriro.ui.main.home.area.SelectAreaActivity
import com.welrelor.solriro.ui.main.home.news.NewsListActivity
import com.welrelor.solriro.ui.main.home.sqare.CultureSqareActivity
import com.welrelor.solriro.ui.tourist.ScenicSpotActivity
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import com.welrelor.solriro.ui.venue.CultureDetailsActivity
import com.welrelor.solriro.ui.venue.VenueDetailsActivity
import com.welrelor.solriro.ui.venue.VenueSportsActivity
import app.util.SpUtils
import app.media.MediaUtils
import me.jingbin.library.ByRecyclerView
import app.ext.dp2px
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import x.a.a.g.a

class HomeFragment2() : BaseVmFragment<HomeViewModel>() {

    /**
     * Not private because the nested HomeDataObserver reads banner, indicator and rvSpecialList
     * through it. It is assigned in onCreateView, so it must not be touched before that.
     */
    lateinit var binding : FragmentHome2Binding
    private lateinit var venueAdapter : VenueRatingAdapter
    private lateinit var specialAdapter : BannerAdapter2
    private var isHidden = false
    private lateinit var homeModelAdapter: ModelConfigAdapter
    /**
     * Venue category sent with the venue list request. It starts at 1, matching the first tab, and
     * the tab listener sets it to 1, 3 or 2.
     */
    var category = 1
    lateinit var arrowPopWindow: ArrowPopWindow

    override fun onLazyLoad() {
        // reset() first clears any earlier ImmersionBar settings for this fragment, such as the
        // colorAccent bar set in onViewCreated, and then applies a white bar with dark status
        // icons.
        ImmersionBar.with(this).run {
            reset()
            statusBarDarkFont(true, 0.2f)
            statusBarColor(R.color.white)
            fitsSystemWindows(true)
            init()
        }
    }

    override fun initView() {
        // Each observer uses this fragment as its lifecycle owner. Several callbacks dereference
        // the lateinit adapters and binding, so results must not arrive before onCreateView and
        // onViewCreated have assigned them.
        mViewModel.run {
            banner.observe(this@HomeFragment2, HomeDataObserver(0, this@HomeFragment2))
            venues.observe(this@HomeFragment2) {
                val venues = it?.content
                // An empty or null result leaves the grid untouched. The tab listener clears the
                // old items itself before it asks for a new category.
                if (!venues.isNullOrEmpty()) {
                    venueAdapter.setNewData(venues)
                }
            }
            searchVenue.observe(this@HomeFragment2) {
                val venues = it?.content
                // A fresh pop window is built for every non-empty result. It matches the width of
                // searchAnchor and reports the chosen venue through VenueSelectCallback.
                if (venues.isNullOrEmpty()) {
                    ToastUtils.show(getString(R.string.no_data))
                } else {
                    SearchVenuePopWindow(requireActivity()).run {
                        setWidthAsAnchorView(true)
                        setFitSize(true)
                        setSelectListener(VenueSelectCallback(this@HomeFragment2))
                        showVenues(venues)
                        showPopupWindow(binding.searchAnchor)
                    }
                }
            }
            dicByCode.observe(this@HomeFragment2) {
                if (!it.isNullOrEmpty()) {
                    val classification = it[0].dictValue
                    if (!TextUtils.isEmpty(classification)) {
                        // Parses the first entry's dictValue as an integer. For example, "0"
                        // stores hiddenListener as true and "1" stores false. An empty value
                        // stores nothing.
                        isHidden = classification!!.toInt() == 0
                        SpUtils.put("sp_settings", App.getContext(), "hiddenListener", isHidden)
                    }
                }
            }
            // Receives the reply to the "sys_prefix" query made in onViewCreated and saves it as
            // filePrefix.
            dicByCodeForFile.observe(this@HomeFragment2, DictPrefObserver)
            news.observe(this@HomeFragment2) {
                // A new NewsListAdapter is created on each non-empty result. An empty result keeps
                // whatever list was shown before.
                if (!it.content.isNullOrEmpty()) {
                    val listAdapter = NewsListAdapter(requireContext(), it.content!!)
                    listAdapter.setOnItemClickListener(NewsItemClickListener(listAdapter))
                    binding.newsList.setAdapter(listAdapter)
                }
            }
            special.observe(this@HomeFragment2, HomeDataObserver(1, this@HomeFragment2))
            navigation.observe(this@HomeFragment2) {
                // On a non-empty result the module grid gets new data. Otherwise rvModelList's h()
                // is called, and the adapter keeps any earlier data.
                if (!it.content.isNullOrEmpty()) {
                    homeModelAdapter.setNewData(it.content)
                } else {
                    binding.rvModelList.h()
                }
            }
            tool.observe(this@HomeFragment2, ToolImageObserver)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHome2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Unregistration uses the same simple-name key as EventBus.register in onViewCreated, so
        // the two must stay matched.
        EventBus.unregister(this.javaClass.simpleName)
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this).run {
            statusBarColor(R.color.colorAccent)
            fitsSystemWindows(true)
            init()
        }
        // Built before the XXPermissions.isGranted check further down, which may show it at once.
        arrowPopWindow = ArrowPopWindow(requireActivity()).apply {
            setMaxHeight(dp2px(60).toInt())
            setBackgroundColor(Color.TRANSPARENT)
            setConfirmClick(HomeFragment2ArrowListener(this@HomeFragment2))
        }
        venueAdapter = VenueRatingAdapter()
        // This is a 2-column grid, and loadCategoryList asks for 4 items, so a full result fills
        // two rows. Refresh and load-more are both off because the page always requests only page
        // 1.
        with(binding.rvVenue) {
            layoutManager = GridLayoutManager(this@HomeFragment2.context, 2)
            setLoadMoreEnabled(false)
            setRefreshEnabled(false)
            adapter = venueAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            isFocusable = false
            // Both grids get the same decoration from a, spaced 5 dp, with its d and e set to 0.
            addItemDecoration(a(dp2px(5.0f).toInt(), true).apply {
                d = 0
                e = 0
            })
            // Type 0 makes clicks open details by the current category.
            setOnItemClickListener(
                HomeItemClickListener(
                    0,
                    this@HomeFragment2
                )
            )
        }
        specialAdapter = BannerAdapter2()

        with(binding.rvSpecialList) {
            layoutManager = GridLayoutManager(this@HomeFragment2.context, 2)
            addItemDecoration(a(dp2px(5).toInt(), true).apply {
                d = 0
                e = 0
            })
            adapter = specialAdapter
            setOnItemClickListener(HomeItemClickListener(1, this@HomeFragment2))
        }
        // A 4-column grid. The navigation request uses pageSize 4, so a full result fits in one
        // row.
        homeModelAdapter = ModelConfigAdapter()
        binding.rvModelList.layoutManager = GridLayoutManager(context, 4)
        binding.rvModelList.adapter = homeModelAdapter
        binding.rvModelList.setOnItemClickListener(
            HomeItemClickListener(
                2,
                this@HomeFragment2
            )
        )
        // The reply arrives in dicByCodeForFile, and DictPrefObserver stores it.
        val params = mutableMapOf("code" to "sys_prefix")
        mViewModel.queryDicByCodeForFile(params)


        loadHomeData()
        
        // 注册事件
        EventBus.register(this.javaClass.simpleName, EventDispatchers.dispatcher, OrgSelectedEvent::class.java) {
            // Uses the organization cached in OrganizationHolder first. If there is none, it
            // parses the "orgInfo" JSON saved in preferences and caches the result, so later
            // events skip the parse. With neither available, the label text becomes null and the
            // data is still reloaded.
            var organization = OrganizationHolder.cachedOrganization
            if (organization == null) {
                val orgJson = SpUtils.get("sp_settings", App.getContext(), "orgInfo", "") as String
                if (orgJson.isNotEmpty()) {
                    organization = GsonHolder.gson.fromJson(orgJson, Organization::class.java)
                    OrganizationHolder.cachedOrganization = organization
                }
            }
            binding.tvLocation.text = organization?.region
            loadHomeData()
        }

        // When XXPermissions.isGranted returns false for both location permissions, the pop window
        // is anchored on tvLocation. Otherwise one that is already showing is dismissed and location starts.
        if (!XXPermissions.isGranted(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            arrowPopWindow.showPopupWindow(binding.tvLocation)
        } else {
            if (arrowPopWindow.isShowing) arrowPopWindow.dismiss()
            initLocationService()
        }

        // Every tap on the location label runs the permission check again. It either opens
        // SelectAreaActivity or requests permission.
        binding.tvLocation.setOnClickListener { checkLocationAndOpen(this) }

        val region = OrganizationHolder.getOrganization()?.region
        // The label is only overwritten when the organization has a non-empty region. Otherwise
        // the layout's own text stays.
        if (!region.isNullOrEmpty()) {
            binding.tvLocation.text = OrganizationHolder.getOrganization()?.region
        }
        binding.run {
            // The tab order maps to categories as follows: tab 0 sets 1, tab 1 sets 3 and tab 2
            // sets 2. Through HomeItemClickListener these open CultureDetailsActivity,
            // SpotDetailsActivity and VenueDetailsActivity respectively.
            tabLayout.run {
                addTab(newTab().setText(getString(R.string.item_library)))
                addTab(newTab().setText(getString(R.string.item_museum)))
                addTab(newTab().setText(getString(R.string.item_culture)))
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        when(tab.position) {
                            0 -> {
                                // The adapter's b_3 list is emptied and the grid is redrawn before
                                // the new request. This matters because the venues observer
                                // ignores empty results, so without this step the previous
                                // category's items would stay visible.
                                venueAdapter.b_3.clear()
                                venueAdapter.notifyDataSetChanged()
                                category = 1
                                loadCategoryList()
                            }
                            1 -> {
                                venueAdapter.b_3.clear()
                                venueAdapter.notifyDataSetChanged()
                                category = 3

                                loadCategoryList()
                            }
                            2 -> {
                                venueAdapter.b_3.clear()
                                venueAdapter.notifyDataSetChanged()
                                category = 2

                                loadCategoryList()
                            }
                        }
                    }

                    // Selecting the tab that is already selected does not reload anything.
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                })

            }
        }

        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val activity = requireActivity()
                    // The soft keyboard is hidden only when the activity has a focused view,
                    // because its window token is needed.
                    activity.currentFocus?.apply {
                        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(this.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                    val searchText = binding.etSearch.text.toString()
                    // The search always asks for the first page of 10 venues in the current
                    // organization.
                    val params = mutableMapOf<String, Any>("curPage" to 1, "pageSize" to 10, "orgId" to OrganizationHolder.getOrgId())
                    // Coordinates are sent only when both are non-zero. For example, latitude 0.0
                    // with longitude 116.4 sends neither value.
                    if (OrganizationHolder.getLatitude() != 0.0 && OrganizationHolder.getLongitude() != 0.0) {
                        params["longitude"] = OrganizationHolder.getLongitude()
                        params["latitude"] = OrganizationHolder.getLatitude()
                    }
                    // Blank input sends no name, so the search then lists venues by organization
                    // and position only.
                    if (!TextUtils.isEmpty(searchText)) {
                        params["name"] = searchText
                    }
                    mViewModel.listSearchVenue(params)
                }
            }
            // Returning false means the editor action is not consumed, so the default IME handling
            // still runs.
            false
        }
        // These shared listener instances hold only an int, so reusing them keeps no reference to
        // this fragment or its views.
        binding.newsEntry.setOnClickListener(EntryClickListener.NEWS_CLICK)
        binding.cultureEntry.setOnClickListener(EntryClickListener.CULTURE_CLICK)
        binding.venueEntry.setOnClickListener(EntryClickListener.VENUE_CLICK)
        binding.scenicEntry.setOnClickListener(EntryClickListener.SCENIC_CLICK)
        binding.funEntry.setOnClickListener(EntryClickListener.FUN_CLICK)
        binding.modelEntry.setOnClickListener(EntryClickListener.MODEL_CLICK)
    }



    override fun viewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    /**
     * A singleton with no fragment reference. It writes through App.getContext, so it can outlive
     * any one view. A null or empty list, or an empty first value, leaves filePrefix unchanged.
     */
    object DictPrefObserver : Observer<List<QueryDicByCodeInfo>?> {
        override fun onChanged(list: List<QueryDicByCodeInfo>?) {
            if (!list.isNullOrEmpty()) {
                val classification = list[0].dictValue
                if (!TextUtils.isEmpty(classification)) {
                    SpUtils.put("sp_settings", App.getContext(), "filePrefix", classification!!)
                }
            }
        }
    }

    object ToolImageObserver : Observer<ToolInfo> {
        /**
         * When tool is null nothing is written, and the four earlier stored values (toolImage,
         * museumId, libraryId, cultureId) stay in place.
         */
        override fun onChanged(info: ToolInfo) {
            if (info.tool != null) {
                SpUtils.put("sp_settings", App.getContext(), "toolImage", info.tool!!.img)
                SpUtils.put("sp_settings", App.getContext(), "museumId", info.tool!!.museum)
                SpUtils.put("sp_settings", App.getContext(), "libraryId", info.tool!!.library)
                SpUtils.put("sp_settings", App.getContext(), "cultureId", info.tool!!.culture)
            }
        }
    }

    /**
     * One class serves two streams. Type 0 drives the top banner and type 1 drives the special
     * list, matching the registrations in initView.
     */
    class HomeDataObserver(val type:Int, val fragment: HomeFragment2) : Observer<BannerInfo?> {
        override fun onChanged(info: BannerInfo?) {
            when (type) {
                0 -> {
                    val datas = info?.content
                    // A null or empty banner list leaves the banner as it was.
                    datas?.apply {
                        if (isNotEmpty()) {
                            // The banner is tied to the activity's lifecycle and uses the
                            // indicator view from the binding. Unselected dots are white2_60 and
                            // the selected dot is white2.
                            fragment.binding.banner
                                .addBannerLifecycleObserver(fragment.requireActivity())
                                .setAdapter(BannerContentAdapter(this))
                                .setIndicator(fragment.binding.indicator, false)
                                .setIndicatorNormalColor(
                                    ContextCompat.getColor(
                                        fragment.requireContext(),
                                        R.color.white2_60
                                    )
                                )
                                .setIndicatorSelectedColor(
                                    ContextCompat.getColor(
                                        fragment.requireContext(),
                                        R.color.white2
                                    )
                                )
                            // The gallery layout with a value of 20 is applied only when there is
                            // more than one page. For example, 3 banners get it and a single
                            // banner does not.
                            if (size > 1) {
                                fragment.binding.banner.setBannerGalleryMZ(20)
                            }

                        }
                    }
                }
                1 -> {
                    // info is dereferenced with !! here, unlike in the type 0 branch.
                    val datas = info!!.content
                    if (!datas.isNullOrEmpty()) {
                        fragment.specialAdapter.setNewData(datas)
                    } else {
                        // With no special items, the list and its title are both removed from the
                        // layout, so their space closes up.
                        fragment.binding.rvSpecialList.h()
                        fragment.binding.rvSpecialList.visibility = View.GONE
                        fragment.binding.tvSpecial.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * If XXPermissions.isGranted returns true, "locationdefine" is passed as false and
     * SelectAreaActivity opens directly. Otherwise XXPermissions requests both location
     * permissions, and HomeFragment2LocationPermission handles the result.
     */
    fun checkLocationAndOpen(fragment: HomeFragment2) {
        if (XXPermissions.isGranted(fragment.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // locationdefine is set before the area screen starts, so that screen sees the new
            // value when it opens.
            SpUtils.put("sp_settings", App.getContext(), "locationdefine", false)
            ActivityStack.startActivity(SelectAreaActivity::class.java)
            return
        }
        XXPermissions.with(fragment.requireActivity()).run {
            permission(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            )
            request(HomeFragment2LocationPermission(fragment))
        }
    }



    /** Starts the one LocationService, made by the first screen that needs it. */
    fun initLocationService() {
        // The null check and the creation happen under the same lock, so two callers holding that
        // lock cannot both create an instance. startLocation runs outside the lock on every call.
        synchronized(LocationService::class) {
            // The instance keeps the activity it was created with, which is the first caller's.
            if (LocationService.instance == null) LocationService.instance = LocationService(requireActivity())
        }
        LocationService.instance!!.startLocation()
    }

    /**
     * Six requests go out together: banner, category list, news, special list, navigation and
     * tool. Each result is handled by the matching observer in initView. This runs at view
     * creation and again after every OrgSelectedEvent.
     */
    fun loadHomeData() {
        // orgId here is read through SpUtils.get, while loadCategoryList and the search use
        // OrganizationHolder.getOrgId(), which reads the same setting.
        mViewModel.listBanner(1, 5, 0, (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt())
        loadCategoryList()
        // News asks for page 1 with 3 items.
        mViewModel.queryNews(
            mutableMapOf(
                "curPage" to 1,
                "pageSize" to 3,
                "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
            )
        )
        mViewModel.listSpecial(1, 2, 17, (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt())
        // Navigation entries use type 0 and pageSize 4, which fills the 4-column module grid.
        mViewModel.getListNavigation(mutableMapOf(
            "type" to 0,
            "pageSize" to 4,
            "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
        ))
        mViewModel.queryTool(mutableMapOf("orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()))
    }

    fun loadCategoryList() {
        // Requests page 1 with 4 items of the current category, in the organization from
        // OrganizationHolder.
        val map2 = mutableMapOf<String, Any>("curPage" to 1, "pageSize" to 4, "orgId" to OrganizationHolder.getOrgId(),
            "category" to category
        )
        // Same rule as the search: location is added only when both latitude and longitude are
        // non-zero.
        if (OrganizationHolder.getLatitude() != 0.0 && OrganizationHolder.getLongitude() != 0.0) {
            map2["longitude"] =  OrganizationHolder.getLongitude()
            map2["latitude"] = OrganizationHolder.getLatitude()
        }
        mViewModel.listVenue(map2)
    }

    /**
     * Item clicks of the three grids: type 0 the venue grid (details by the tab's category: 1
     * culture, 2 venue, 3 spot), 1 the special list (opened as a banner), 2 the module grid.
     */
    class HomeItemClickListener(val type: Int, val fragment: HomeFragment2) : ByRecyclerView.h {
        /**
         * The position indexes straight into the adapter's items, so it must be valid for the list
         * currently shown.
         */
        override fun a(view: View?, position: Int) {
            when (type) {
                0 -> {
                    val screen = when (fragment.category) {
                        1 -> CultureDetailsActivity::class.java
                        2 -> VenueDetailsActivity::class.java
                        3 -> SpotDetailsActivity::class.java
                        else -> return
                    }
                    ActivityStack.startActivity(screen, mapOf("venueId" to fragment.venueAdapter.items[position].id))
                }
                1 -> MediaUtils.openBanner(fragment.requireActivity(), fragment.specialAdapter.items[position])
                // The module grid passes the item's content to MediaUtils.jumpToModule, which
                // decides where to go.
                2 -> MediaUtils.jumpToModule(fragment.homeModelAdapter.items[position].content)
            }
        }
    }

    /**
     * Each type number from 0 to 5 maps to one entry screen. Any other number does nothing on
     * click.
     */
    class EntryClickListener(val type: Int): View.OnClickListener {
        /**
         * One shared instance per entry, which onViewCreated assigns to the six entry views.
         */
        companion object {
            val FUN_CLICK = EntryClickListener(0)
            val MODEL_CLICK = EntryClickListener(1)
            val NEWS_CLICK = EntryClickListener(2)
            val CULTURE_CLICK = EntryClickListener(3)
            val VENUE_CLICK = EntryClickListener(4)
            val SCENIC_CLICK = EntryClickListener(5)
        }

        override fun onClick(view: View?) {
            when (type) {
                0 -> ActivityStack.startActivity(FunActivity::class.java)
                1 -> ActivityStack.startActivity(ModelListActivity::class.java)
                2 -> ActivityStack.startActivity(NewsListActivity::class.java)
                3 -> ActivityStack.startActivity(CultureSqareActivity::class.java)
                4 -> ActivityStack.startActivity(VenueSportsActivity::class.java)
                5 -> ActivityStack.startActivity(ScenicSpotActivity::class.java)
            }
        }

    }
}
