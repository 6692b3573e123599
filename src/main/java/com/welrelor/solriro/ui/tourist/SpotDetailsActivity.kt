/*
 * Builds a scrolling detail page for one scenic spot from six independent requests sent in
 * initData: the spot itself, its tickets, its sights, similar spots, its audio guide and its
 * cameras. Each answer goes to its own observer. venue stays null until the spot detail arrives,
 * and buyTicket does nothing until then. The ticket answer sets reportMax and redraws the visitor
 * report, so the report for the selected day is built with the latest capacity. The collect heart
 * follows isLiked, which is set from the detail's likes and flipped by the add and cancel results.
 */
package com.welrelor.solriro.ui.tourist

import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivitySpotDetailsBinding
import app.login.GsonHolder
import app.login.StringUtil
import app.media.TitleBarListener
import app.navigation.ActivityStack
import app.tourist.listeners.NaviStartClickListener
import app.tourist.listeners.SpotDetailsPageListener
import app.tourist.venue.report.ReportFirstFragment
import app.tourist.venue.report.ReportSecondFragment
import app.tourist.venue.report.ReportThirdFragment
import app.ui.venue.TicketAdapter
import app.ui.venue.VoicePlayAdapter
import app.ui.venue.listener.VenueBannerAdapter
import app.util.SpUtils
import app.venue.binder.MonitorItemBinder
import app.venue.binder.VenueOneTagBinder
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.VenueOneContent
import i.a.a.e.session.UserSession
import me.jingbin.library.ByRecyclerView
import x.a.a.i.a

/**
 * One scenic spot (category 3): pictures, opening hours, address with navigation, its ticket types
 * (each opens TicketConfirmActivity), its own sights (each opens SpotChildrenDetailsActivity) and
 * similar spots, its audio guide (each voice opens ScenicVoiceActivity), its cameras (each opens
 * MonitorDetailsActivity) and its visitor reports for today, yesterday and the day before.
 * Opened with the spot's id under "venueId".
 */
class SpotDetailsActivity : BaseVmActivity<TouristViewModel>() {
    lateinit var binding: ActivitySpotDetailsBinding

    /** The loaded spot; null until venue/detailVenue answers. */
    var venue: VenueOneContent? = null
    /**
     * From the "venueId" extra, -1 when absent. It is sent as id or venueId in every request and
     * passed on to the camera screen and the report fragments.
     */
    private var venueId = -1
    /**
     * Whether the current user has collected the spot. It decides between addCollect and
     * cancelCollect when the heart is tapped.
     */
    private var isLiked = false
    /**
     * Count of non-empty pictures, read by updatePageIndicator.
     */
    private var imageCount = 0
    private lateinit var ticketAdapter: TicketAdapter
    private lateinit var guessAdapter: VenueOneTagBinder
    private lateinit var childrenAdapter: VenueOneTagBinder
    private lateinit var voiceAdapter: VoicePlayAdapter
    private lateinit var monitorAdapter: MonitorItemBinder

    /** The spot's daily capacity (its ticket types' ticketsNo), against which today's crowding is rated. */
    private var reportMax = 0

    override fun getViewModelClass(): Class<TouristViewModel> = TouristViewModel::class.java

    override fun initView() {
        binding = ActivitySpotDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        venueId = intent.getIntExtra("venueId", -1)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })

        ticketAdapter = TicketAdapter(this)
        binding.rvTicket.showAll(ticketAdapter)
        // The row and its "book" button both open the ticket purchase for that ticket type.
        binding.rvTicket.setOnItemClickListener { _, position -> buyTicket(position) }
        binding.rvTicket.setOnItemChildClickListener(object : a() {
            override fun b(view: View, position: Int) {
                buyTicket(position)
            }
        })

        // The spot's own sights (scenic/listScenic) open SpotChildrenDetailsActivity.
        childrenAdapter = VenueOneTagBinder(this)
        binding.rvChildren.showAll(childrenAdapter)
        binding.rvChildren.setOnItemClickListener { _, position ->
            ActivityStack.startActivity(
                SpotChildrenDetailsActivity::class.java,
                mapOf("scenicId" to childrenAdapter.getItemData(position).id)
            )
        }

        guessAdapter = VenueOneTagBinder(this)
        binding.rvGuess.showAll(guessAdapter)
        binding.rvGuess.setOnItemClickListener { _, position ->
            ActivityStack.startActivity(
                SpotDetailsActivity::class.java,
                mapOf("venueId" to guessAdapter.getItemData(position).id)
            )
        }

        // A voice opens the player with the whole guide and its position in it.
        voiceAdapter = VoicePlayAdapter()
        // The audio guide scrolls sideways.
        binding.rvVoice.showAll(voiceAdapter, LinearLayoutManager.HORIZONTAL)
        binding.rvVoice.setOnItemClickListener { _, position ->
            ActivityStack.startActivityWithBundle(
                ScenicVoiceActivity::class.java,
                mapOf("scenicVoice" to GsonHolder.gson.toJson(voiceAdapter.items), "dataPosition" to position)
            )
        }

        // A camera opens its live picture.
        monitorAdapter = MonitorItemBinder(this)
        binding.rvMonitor.showAll(monitorAdapter, LinearLayoutManager.HORIZONTAL)
        binding.rvMonitor.setOnItemClickListener { _, position ->
            val camera = monitorAdapter.getItemData(position)
            // The camera screen gets the camera's sn and id together with this spot's venueId.
            ActivityStack.startActivity(
                MonitorDetailsActivity::class.java,
                mapOf("monitorSn" to camera.sn, "monitor" to camera.id, "venueId" to venueId)
            )
        }

        // Adding the first tab to an empty TabLayout selects it before the listener below is
        // attached. No report appears from the tabs alone; the first showReport call comes from
        // the ticket observer.
        listOf("今日", "昨日", "前日").forEach { binding.tabReport.addTab(binding.tabReport.newTab().setText(it)) }
        binding.tabReport.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Each selection builds a new fragment carrying the current reportMax.
            override fun onTabSelected(tab: TabLayout.Tab) = showReport(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.ivCollect.setOnClickListener {
            // Both actions need a logged-in user because cusId comes from UserSession.
            runIfLoggedIn {
                // The heart is not changed here. It switches only when addCollectResult or
                // cancelCollectResult reports back.
                if (!isLiked) {
                    viewModel.addCollect(
                        mutableMapOf(
                            "cusId" to UserSession.getCustomerId(),
                            "category" to 3,
                            "type" to 0,
                            "buzId" to venueId,
                            "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int
                        )
                    )
                } else {
                    viewModel.cancelCollect(
                        mutableMapOf("cusId" to UserSession.getCustomerId(), "buzId" to venueId)
                    )
                }
            }
        }
    }

    override fun initData() {
        val params = mutableMapOf<String, Any>("id" to venueId)
        // cusId is sent only when a user is logged in, so the answer tells whether it is collected.
        UserSession.getUserInfo()?.let { params["cusId"] = it.customer.id }
        viewModel.venueDetail(params)
        // The org id is read once and shared by the ticket, voice and camera requests.
        val orgId = SpUtils.get("sp_settings", App.getContext(), "", 9) as Int
        // Each list request asks for one page of up to 20 items, and no further pages are loaded.
        viewModel.loadRoomTicket(mapOf("curPage" to 1, "pageSize" to 20, "orgId" to orgId, "venueId" to venueId))
        viewModel.loadChildrenScenic(mapOf("venueId" to venueId, "curPage" to 1, "pageSize" to 20))
        viewModel.guessLike(venueId)
        viewModel.voicePlayList(mapOf("venueId" to venueId, "orgId" to orgId, "curPage" to 1, "pageSize" to 20))
        viewModel.loadCameraList(mapOf("venueId" to venueId, "orgId" to orgId, "curPage" to 1, "pageSize" to 20))
    }

    override fun observeViewModel() {
        viewModel.venueDetail.observe(this) { content ->
            venue = content
            binding.tvName.text = content.name
            // Shown as a float, e.g. a star of 4 shows as "4.0".
            binding.tvScore.text = content.star.toFloat().toString()
            binding.tvServiceTime.text = "开放时间${content.start}-${content.end}"
            binding.tvAddress.text = content.address
            binding.tvContent.text = content.content.orEmpty()
            val images = StringUtil.splitImages(content.img).filter { it.isNotEmpty() }
            imageCount = images.size
            if (images.isNotEmpty()) {
                // A failure while setting up the banner is printed and swallowed, so the rest of
                // the page still fills.
                try {
                    binding.banner.addBannerLifecycleObserver(this)
                        .setAdapter(VenueBannerAdapter(ArrayList(images), images))
                    binding.banner.addOnPageChangeListener(SpotDetailsPageListener(this))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The indicator is set even if the banner setup threw.
                updatePageIndicator(this, 0)
            }
            // Only a likes value of exactly 1 counts as collected; any other value shows the empty
            // heart.
            isLiked = content.likes == 1
            binding.ivCollect.setImageResource(
                if (isLiked) R.mipmap.ic_heart_red else R.mipmap.ic_venue_detail_collection
            )
            // Navigation is wired only once the spot has loaded, so a tap before that does
            // nothing.
            binding.tvNavigation.setOnClickListener(NaviStartClickListener(content, this, content))
        }
        viewModel.roomTicket.observe(this) { info ->
            val tickets = info.content
            binding.tvTicketTitle.text = if (tickets.isNullOrEmpty()) "暂无门票" else "门票"
            ticketAdapter.setNewData(tickets)
            // Null tickets give 0. Example: two ticket types with ticketsNo 300 and 200 give
            // reportMax 500.
            reportMax = tickets.orEmpty().sumOf { it.ticketsNo }
            // Redraws the selected day's report now that the capacity is known. This is also the
            // report's first appearance.
            showReport(binding.tabReport.selectedTabPosition)
        }
        viewModel.voicePlayList.observe(this) { voiceAdapter.setNewData(it.content) }
        viewModel.cameraList.observe(this) { monitorAdapter.setNewData(it.content) }
        viewModel.childrenScenic.observe(this) { info ->
            binding.tvChildrenTitle.text = if (info.content.isNullOrEmpty()) "" else "景点"
            childrenAdapter.setNewData(info.content)
        }
        viewModel.guessLike.observe(this) { data ->
            data.venueList?.takeIf { it.isNotEmpty() }?.let { guessAdapter.setNewData(it) }
        }
        viewModel.addCollectResult.observe(this) {
            // Set only on the server's confirmation, never optimistically on tap.
            isLiked = true
            binding.ivCollect.setImageResource(R.mipmap.ic_heart_red)
        }
        viewModel.cancelCollectResult.observe(this) {
            isLiked = false
            binding.ivCollect.setImageResource(R.mipmap.ic_venue_detail_collection)
        }
    }

    /** A list shown whole inside the scrolling page: no pull-to-refresh and no paging. */
    private fun ByRecyclerView.showAll(adapter: RecyclerView.Adapter<*>, orientation: Int = LinearLayoutManager.VERTICAL) {
        // Each call builds a fresh LinearLayoutManager; the orientation defaults to vertical.
        layoutManager = LinearLayoutManager(context, orientation, false)
        this.adapter = adapter
        isRefreshEnabled = false
        isLoadMoreEnabled = false
    }

    /** Shows the visitor report of the selected day: 0 today, 1 yesterday, 2 the day before. */
    private fun showReport(position: Int) {
        // Any position other than 0 or 1 falls through to the third report.
        val fragment = when (position) {
            0 -> ReportFirstFragment()
            1 -> ReportSecondFragment()
            else -> ReportThirdFragment()
        }
        // max is whatever reportMax holds at this moment, so it is 0 before the tickets load.
        fragment.arguments = bundleOf("venueId" to venueId, "max" to reportMax)
        // replace removes the previous day's fragment. commit is asynchronous, so the swap happens
        // on a later main-thread pass.
        supportFragmentManager.beginTransaction().replace(R.id.fl_report, fragment).commit()
    }

    /** Opens the purchase of the ticket type in this row, once the spot itself has loaded. */
    private fun buyTicket(position: Int) {
        val ticket = ticketAdapter.getItemData(position)
        // The tap is dropped while the spot detail has not arrived.
        val spot = venue ?: return
        runIfLoggedIn {
            ActivityStack.startActivityWithBundle(
                TicketConfirmActivity::class.java,
                mapOf("ticketId" to ticket.id, "venueOneObject" to spot)
            )
        }
    }

    companion object {
        /** Shows "page/total" over the pictures, e.g. "2/5". */
        fun updatePageIndicator(activity: SpotDetailsActivity, position: Int) {
            if (activity.imageCount > 0) {
                // The modulo keeps the page in range: with 4 pictures, position 5 shows "2/4".
                activity.binding.tvIndicator.text = "${position % activity.imageCount + 1}/${activity.imageCount}"
            }
        }
    }
}
