/*
 * Shows scenic spots in a scrolling screen with a video backdrop, a horizontal hot list, a
 * five-column label grid, a paged vertical list that each tab sorts differently, and a search box
 * that opens a popup of results. onCreateView must run first, because it builds the lateinit
 * binding that initView and every later method use. initView wires the views and sends the first
 * requests to TouristViewModel, and initData observes that model's LiveData and fills the adapters
 * from it. The fields curPage and orderBy are shared between the tab listener, the load-more
 * listener and the venueList observer, so together they decide whether a response replaces or
 * extends the list.
 */
package com.welrelor.solriro.ui.tourist.fragment

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.hjq.shape.layout.ShapeLinearLayout
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.VideoView
import com.welrelor.solriro.common.widget.pop.SearchVenuePopWindow
import com.welrelor.solriro.model.bean.LabelBean
import com.welrelor.solriro.model.bean.ToolInfo
import com.welrelor.solriro.model.bean.VenueLabelInfo
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.model.bean.VenueOneInfo
import com.welrelor.solriro.ui.common.ui.RankListActivity
import com.welrelor.solriro.ui.settings.complain.AddComplainActivity
import com.welrelor.solriro.ui.tourist.MapForVenueActivity
import com.welrelor.solriro.ui.tourist.OfficialGuideActivity
import com.welrelor.solriro.ui.tourist.SpotClassifyActivity
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import com.welrelor.solriro.ui.tourist.TouristViewModel

import app.base.BaseVmFragment
import app.binding.ScrollFormBinding
import app.navigation.ActivityStack
import i.a.a.e.session.OrganizationHolder
import app.venue.adapter.VenueRankAdapter
import app.ui.venue.LabelAdapter
import app.ui.venue.VenueAdapter
import app.tourist.venue.report.LoopingMutePreparedListener
import app.tourist.venue.report.SilentErrorListener
import app.tourist.venue.report.VenuePopupCallback
import app.util.SpUtils
import app.util.putDefaultPair
import com.hjq.toast.ToastUtils
import me.jingbin.library.ByRecyclerView

class ScenicSpotFragment : BaseVmFragment<TouristViewModel>() {
    /**
     * Video position in milliseconds saved by onPause; zero means there is nothing to resume, so
     * onResume restarts playback only when it is above zero.
     */
    private var playbackPosition: Int = 0
    lateinit var binding: ScrollFormBinding
    private lateinit var scenicSpotAdapter: VenueAdapter
    private val hotAdapter = VenueRankAdapter()
    private val labelAdapter = LabelAdapter()
    /**
     * Sort key for the vertical list: empty for the first tab, "star" or "distance" for the
     * others; when it is empty, loadScenicSpots leaves it out of the request.
     */
    private var orderBy = ""
    /**
     * Page of the vertical list last requested; the venueList observer replaces the list when this
     * is 1 and appends otherwise.
     */
    private var curPage = 1
    override fun onLazyLoad() {
        // Sets up the system bars: status bar text is not dark, the navigation bar is white, and
        // the content is not fitted to the system windows.
        ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.2f).navigationBarColor(R.color.colorWhite)
            .fitsSystemWindows(false).init()
    }

    /**
     * Starts the vertical list with the current curPage and orderBy, and asks for the star-ranked
     * list again.
     */
    override fun initListener() {
        loadScenicSpots()
        loadVenuesByStars()
    }

    override fun viewModelClass(): Class<TouristViewModel> {
        return TouristViewModel::class.java
    }

    /**
     * Builds the adapters and lists, registers every click, tab and editor listener, and fires the
     * tool, star-ranked and label requests; results arrive through the observers set up in
     * initData.
     */
    override fun initView() {
        scenicSpotAdapter = VenueAdapter(requireContext())
        val orgParam: MutableMap<String, Any> = LinkedHashMap()
        // The stored value is cast to Number and converted to Int, so the stored entry must be
        // numeric.
        val orgId = (SpUtils.get(
            "sp_settings",
            App.getContext(),
            "",
            9
        ) as Number).toInt()
        orgParam["orgId"] = orgId
        mViewModel.queryTool(orgParam)
        binding.firstList.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding.firstList.adapter = hotAdapter
        binding.firstList.setRefreshEnabled(false)
        binding.firstList.setLoadMoreEnabled(false)
        binding.video.setBackgroundColor(Color.TRANSPARENT)
        loadVenuesByStars()
        // Labels are requested once, as a single page of ten, so the grid shows at most what that
        // page returns.
        val labelParam: MutableMap<String, Any> = LinkedHashMap()
        labelParam["curPage"] = 1
        labelParam["pageSize"] = 10
        val labelOrgId = (SpUtils.get(
            "sp_settings",
            App.getContext(),
            "",
            9
        ) as Number).toInt()
        labelParam["orgId"] = labelOrgId
        mViewModel.loadLabelList(labelParam)
        binding.title.setOnClickListener {
            ActivityStack.startActivity(RankListActivity::class.java)
        }
        binding.tabs.addTab(binding.tabs.newTab().setText(getString(R.string.default_comprehensive)))
        binding.tabs.addTab(binding.tabs.newTab().setText(getString(R.string.default_heat)))
        binding.tabs.addTab(binding.tabs.newTab().setText(getString(R.string.default_distance)))
        // Tabs are added before this listener is registered, so adding them does not trigger a
        // load.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Example: choosing the second tab sets orderBy to "star" and curPage to 1, empties
            // the list, then reloads; the response arrives with curPage 1 and goes to setNewData.
            override fun onTabSelected(tab: TabLayout.Tab) {
                curPage = 1
                when (tab.position) {
                    0 -> orderBy = ""
                    1 -> orderBy = "star"
                    2 -> orderBy = "distance"
                }
                // The list is emptied at once so that old rows do not stay on screen under the new
                // sort order while the request runs.
                scenicSpotAdapter.data.clear()
                scenicSpotAdapter.notifyDataSetChanged()
                loadScenicSpots()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.thirdList.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.thirdList.adapter = scenicSpotAdapter
        binding.thirdList.setRefreshEnabled(false)
        // Only this list pages; the hot list and label grid load a single page.
        binding.thirdList.setLoadMoreEnabled(true)
        binding.thirdList.setHasFixedSize(true)
        binding.thirdList.isFocusable = false
        val itemDecoration =
            x.a.a.g.b(requireContext(), 1)
        itemDecoration.e(
            R.color.color_grey_ebeef5, 1,
            0f, 0f
        )
        binding.thirdList.addItemDecoration(itemDecoration)
        // curPage is raised before the request, so the observer sees a value above 1 and appends
        // the rows. Example: after page 1, scrolling to the end asks for page 2.
        binding.thirdList.setOnLoadMoreListener {
            curPage++
            loadScenicSpots()
        }
        // A wrong index or element type throws inside the try, and the exception is only printed,
        // so the tap does nothing.
        binding.thirdList.setOnItemClickListener { view, position ->
            try {
                val venueOneContent = scenicSpotAdapter.data[position] as VenueOneContent
                ActivityStack.startActivity(
                    SpotDetailsActivity::class.java,
                    mapOf("venueId" to venueOneContent.id)
                )
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

        binding.firstList.setOnItemClickListener { view, position ->
            try {
                val venueOneContent = hotAdapter.data[position] as VenueOneContent
                ActivityStack.startActivity(
                    SpotDetailsActivity::class.java,
                    mapOf("venueId" to venueOneContent.id)
                )
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

        binding.secondList.layoutManager = GridLayoutManager(requireActivity(), 5)
        binding.secondList.adapter = labelAdapter
        binding.secondList.setRefreshEnabled(false)
        binding.secondList.setLoadMoreEnabled(false)
        // The tapped label's name and its position in the grid are passed to the classify screen.
        binding.secondList.setOnItemClickListener { view, position ->
            try {
                val labelBean = labelAdapter.data[position] as LabelBean
                ActivityStack.startActivity(
                    SpotClassifyActivity::class.java, mapOf(
                        "labelName" to labelBean.name,
                        "labelPosition" to position
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
        // Only the search action is handled. Returning false leaves the event unconsumed, so the
        // platform's default handling still runs.
        binding.input.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // Hide the soft keyboard before searching
                val view = requireActivity().currentFocus
                // The keyboard is hidden only when some view in the activity has focus.
                if (null != view) {
                    val inputMethodManager =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        view.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
                // Builds a single page of ten results in category 3 for the current organization.
                val input = binding.input.text.toString()
                val searchParam: MutableMap<String, Any> = LinkedHashMap()
                searchParam["curPage"] = 1
                searchParam["pageSize"] = 10
                searchParam["orgId"] = OrganizationHolder.getOrgId()
                searchParam["category"] = 3
                // Coordinates are added only when both are nonzero; for example, a latitude of 0.0
                // with any longitude sends no position.
                if (OrganizationHolder.getLatitude() != 0.0 && OrganizationHolder.getLongitude() != 0.0) {
                    putDefaultPair(searchParam, "longitude", "latitude")
                }
                // An empty box sends no name, so the search runs without a name filter.
                if (input.isNotEmpty()) {
                    searchParam["name"] = input
                }
                mViewModel.listSearchVenue(searchParam)
            }
            return@setOnEditorActionListener false
        }
        binding.secondPanel.setOnClickListener {
            ActivityStack.startActivity(
                MapForVenueActivity::class.java, mapOf(
                    "mapCategory" to 3
                )
            )
        }
        binding.thirdPanel.setOnClickListener {
            ActivityStack.startActivity(OfficialGuideActivity::class.java)
        }
        binding.firstPanel.setOnClickListener {
            runIfLoggedIn {
                ActivityStack.startActivity(
                    AddComplainActivity::class.java
                )
            }
        }
    }

    /**
     * Registers the observers that turn each view model result into screen updates; each one casts
     * the posted value to its bean type.
     */
    override fun initData() {
        mViewModel.tool.observe(this) {
            val toolInfo = it as ToolInfo
            // Nothing is played or stored when the result carries no tool.
            if (null != toolInfo.tool) {
                //开始播放视频
                try {
                    binding.video.setVideoURI(Uri.parse(toolInfo.tool.video))
                    binding.video.startVideo()
                    binding.video.setOnErrorListener(SilentErrorListener)
                    binding.video.setOnPreparedListener(LoopingMutePreparedListener)
                } catch (e: Exception) {
                }
                // The tool's image, museum, library and culture values are stored in "sp_settings"
                // under their own keys for reading elsewhere.
                val toolImage = toolInfo.tool.img
                SpUtils.put(
                    "sp_settings",
                    App.getContext(),
                    "toolImage",
                    toolImage
                )
                val museum = toolInfo.tool.museum
                SpUtils.put(
                    "sp_settings",
                    App.getContext(),
                    "museumId",
                    museum
                )
                val library = toolInfo.tool.library
                SpUtils.put(
                    "sp_settings",
                    App.getContext(),
                    "libraryId",
                    library
                )
                val culture = toolInfo.tool.culture
                SpUtils.put(
                    "sp_settings",
                    App.getContext(),
                    "cultureId",
                    culture
                )
            }
        }

        mViewModel.venueList.observe(this) {
            val serviceInfo = it as VenueOneInfo?
            val serviceList = serviceInfo?.content
            // A null or empty result calls h() whatever the page is, and nothing is added to the
            // list.
            if (null == serviceList || serviceList.isEmpty()) {
                binding.thirdList.h()
            } else {
                // Page 1 replaces the rows, which matches the cleared list after a tab change;
                // later pages append, and h() is then called on the list.
                if (curPage == 1) {
                    scenicSpotAdapter.setNewData(serviceList)
                } else {
                    scenicSpotAdapter.addData(serviceList)
                    binding.thirdList.h()
                }
            }
        }

        mViewModel.venueByStars.observe(this) {
            val serviceInfo = it as VenueOneInfo?
            val serviceList = serviceInfo?.content
            // The hot list keeps its old rows when the result is empty and only calls i();
            // otherwise they are replaced.
            if (null == serviceList || serviceList.isEmpty()) {
                binding.firstList.i()
            } else {
                hotAdapter.setNewData(serviceList)
            }
        }

        mViewModel.searchVenue.observe(this) {
            val serviceInfo = it as VenueOneInfo?
            val serviceList = serviceInfo?.content
            // An empty search shows a no-data toast and does not open the popup.
            if (null == serviceList || serviceList.isEmpty()) {
                ToastUtils.show(getString(R.string.default_no_data))
            } else {
                // A new popup is built for every non-empty result. It takes the width of the
                // anchor and opens at fourthPanel, and taps on its entries go to
                // VenuePopupCallback.
                val searchPop = SearchVenuePopWindow(requireContext())
                searchPop.setWidthAsAnchorView(true)
                searchPop.setFitSize(true)
                searchPop.setSelectListener(VenuePopupCallback(this))
                searchPop.showVenues(serviceList)
                searchPop.showPopupWindow(binding.fourthPanel)
            }
        }

        mViewModel.labelList.observe(this) {
            val labelInfo: VenueLabelInfo? = it as VenueLabelInfo?
            if (null == labelInfo?.content || labelInfo.content.isEmpty()) {
                binding.secondList.i()
            } else {
                labelAdapter.setNewData(labelInfo.content)
            }
        }
    }

    override fun onViewDestroyed() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container; the root view must be a NestedScrollView,
        // or the cast in the binding call throws.
        return inflater.inflate(R.layout.fragment_tourist_scenic_spot, container, false).run {
            // Looks up a view of the layout and fails with its resource name when it is missing
            fun <T : View> findRequired(id: Int): T = findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
            // Each required view is looked up by ID, and a missing view fails at once with its
            // resource name instead of failing later in initView.
            binding = ScrollFormBinding(
                this as NestedScrollView,
                findRequired<AppCompatEditText>(R.id.input),
                findRequired<ShapeLinearLayout>(R.id.fourthPanel),
                findRequired<ShapeLinearLayout>(R.id.firstPanel),
                findRequired<ShapeLinearLayout>(R.id.secondPanel),
                findRequired<ShapeLinearLayout>(R.id.thirdPanel),
                findRequired<ShapeLinearLayout>(R.id.fifthPanel),
                findRequired<ByRecyclerView>(R.id.firstList),
                findRequired<ByRecyclerView>(R.id.secondList),
                findRequired<ByRecyclerView>(R.id.thirdList),
                findRequired<TabLayout>(R.id.tabs),
                findRequired<TextView>(R.id.title),
                findRequired<VideoView>(R.id.video)
            )
            // The returned view comes from binding.scroll, the fragment's root.
            return@run binding.scroll
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Playback is stopped when the fragment is destroyed; any exception is printed so that
     * teardown can go on.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            binding.video.stopVideo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The position is read before stopping, so onResume can seek back to it.
     */
    override fun onPause() {
        super.onPause()
        //记录播放位置
        playbackPosition = binding.video.currentPosition
        //停止播放视频
        binding.video.stopVideo()
    }

    override fun onResume() {
        super.onResume()
        // After seeking, the saved position is reset to zero, so a later resume without a pause
        // does not seek again.
        if (playbackPosition > 0) {
            //重新开始播放视频
            binding.video.startVideo()
            binding.video.seekVideo(playbackPosition)
            playbackPosition = 0
        }
    }

    /**
     * Requests the current page of category-3 venues in pages of ten, with coordinates only when
     * both are nonzero and orderBy only when it is set; the result goes to the venueList observer.
     */
    fun loadScenicSpots() {
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["curPage"] = curPage
        param["pageSize"] = 10
        param["orgId"] = OrganizationHolder.getOrgId()
        param["category"] = 3
        if (OrganizationHolder.getLatitude() != 0.0 && OrganizationHolder.getLongitude() != 0.0) {
            putDefaultPair(param, "longitude", "latitude")
        }

        if (!TextUtils.isEmpty(orderBy)) {
            param["orderBy"] = orderBy
        }
        mViewModel.loadVenueList(param)
    }

    /**
     * Always asks for the first page of ten category-3 venues for the organization ID read from
     * the settings, with no coordinates and no sort key; the result goes to the venueByStars
     * observer.
     */
    fun loadVenuesByStars() {
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["curPage"] = 1
        param["pageSize"] = 10
        val orgId = (SpUtils.get(
            "sp_settings",
            App.getContext(),
            "",
            9
        ) as Number).toInt()
        param["orgId"] = orgId
        param["category"] = 3
        mViewModel.listVenueByStars(param)
    }
}
