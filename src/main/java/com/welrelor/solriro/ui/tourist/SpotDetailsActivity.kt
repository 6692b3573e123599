package com.welrelor.solriro.ui.tourist

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivitySpotDetailsBinding
import app.login.StringUtil
import app.media.TitleBarListener
import app.navigation.ActivityStack
import app.tourist.listeners.NaviStartClickListener
import app.tourist.listeners.SpotDetailsPageListener
import app.ui.venue.TicketAdapter
import app.ui.venue.listener.VenueBannerAdapter
import app.util.SpUtils
import app.venue.binder.VenueOneTagBinder
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.VenueOneContent
import i.a.a.e.session.UserSession
import x.a.a.i.a

/**
 * One scenic spot (category 3): pictures, opening hours, address with navigation, its ticket types
 * (each opens TicketConfirmActivity), its own sights (each opens SpotChildrenDetailsActivity) and
 * similar spots. Opened with the spot's id under "venueId".
 */
class SpotDetailsActivity : BaseVmActivity<TouristViewModel>() {
    lateinit var binding: ActivitySpotDetailsBinding

    /** The loaded spot; null until venue/detailVenue answers. */
    var venue: VenueOneContent? = null
    private var venueId = -1
    private var isLiked = false
    private var imageCount = 0
    private lateinit var ticketAdapter: TicketAdapter
    private lateinit var guessAdapter: VenueOneTagBinder
    private lateinit var childrenAdapter: VenueOneTagBinder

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
        binding.rvTicket.layoutManager = LinearLayoutManager(this)
        binding.rvTicket.adapter = ticketAdapter
        binding.rvTicket.isRefreshEnabled = false
        binding.rvTicket.isLoadMoreEnabled = false
        // The row and its "book" button both open the ticket purchase for that ticket type.
        binding.rvTicket.setOnItemClickListener { _, position -> buyTicket(position) }
        binding.rvTicket.setOnItemChildClickListener(object : a() {
            override fun b(view: View, position: Int) {
                buyTicket(position)
            }
        })

        // The spot's own sights (scenic/listScenic) open SpotChildrenDetailsActivity.
        childrenAdapter = VenueOneTagBinder(this)
        binding.rvChildren.layoutManager = LinearLayoutManager(this)
        binding.rvChildren.adapter = childrenAdapter
        binding.rvChildren.isRefreshEnabled = false
        binding.rvChildren.isLoadMoreEnabled = false
        binding.rvChildren.setOnItemClickListener { _, position ->
            ActivityStack.startActivity(
                SpotChildrenDetailsActivity::class.java,
                mapOf("scenicId" to childrenAdapter.getItemData(position).id)
            )
        }

        guessAdapter = VenueOneTagBinder(this)
        binding.rvGuess.layoutManager = LinearLayoutManager(this)
        binding.rvGuess.adapter = guessAdapter
        binding.rvGuess.isRefreshEnabled = false
        binding.rvGuess.isLoadMoreEnabled = false
        binding.rvGuess.setOnItemClickListener { _, position ->
            ActivityStack.startActivity(
                SpotDetailsActivity::class.java,
                mapOf("venueId" to guessAdapter.getItemData(position).id)
            )
        }

        binding.ivCollect.setOnClickListener {
            runIfLoggedIn {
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
        viewModel.loadRoomTicket(
            mapOf(
                "curPage" to 1,
                "pageSize" to 20,
                "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,
                "venueId" to venueId
            )
        )
        viewModel.loadChildrenScenic(mapOf("venueId" to venueId, "curPage" to 1, "pageSize" to 20))
        viewModel.guessLike(venueId)
    }

    override fun observeViewModel() {
        viewModel.venueDetail.observe(this) { content ->
            venue = content
            binding.tvName.text = content.name
            binding.tvScore.text = content.star.toFloat().toString()
            binding.tvServiceTime.text = "开放时间${content.start}-${content.end}"
            binding.tvAddress.text = content.address
            binding.tvContent.text = content.content.orEmpty()
            val images = StringUtil.splitImages(content.img).filter { it.isNotEmpty() }
            imageCount = images.size
            if (images.isNotEmpty()) {
                try {
                    binding.banner.addBannerLifecycleObserver(this)
                        .setAdapter(VenueBannerAdapter(ArrayList(images), images))
                    binding.banner.addOnPageChangeListener(SpotDetailsPageListener(this))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                updatePageIndicator(this, 0)
            }
            isLiked = content.likes == 1
            binding.ivCollect.setImageResource(
                if (isLiked) R.mipmap.ic_heart_red else R.mipmap.ic_venue_detail_collection
            )
            binding.tvNavigation.setOnClickListener(NaviStartClickListener(content, this, content))
        }
        viewModel.roomTicket.observe(this) { info ->
            val tickets = info.content
            binding.tvTicketTitle.text = if (tickets.isNullOrEmpty()) "暂无门票" else "门票"
            ticketAdapter.setNewData(tickets)
        }
        viewModel.childrenScenic.observe(this) { info ->
            binding.tvChildrenTitle.text = if (info.content.isNullOrEmpty()) "" else "景点"
            childrenAdapter.setNewData(info.content)
        }
        viewModel.guessLike.observe(this) { data ->
            data.venueList?.takeIf { it.isNotEmpty() }?.let { guessAdapter.setNewData(it) }
        }
        viewModel.addCollectResult.observe(this) {
            isLiked = true
            binding.ivCollect.setImageResource(R.mipmap.ic_heart_red)
        }
        viewModel.cancelCollectResult.observe(this) {
            isLiked = false
            binding.ivCollect.setImageResource(R.mipmap.ic_venue_detail_collection)
        }
    }

    /** Opens the purchase of the ticket type in this row, once the spot itself has loaded. */
    private fun buyTicket(position: Int) {
        val ticket = ticketAdapter.getItemData(position)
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
                activity.binding.tvIndicator.text = "${position % activity.imageCount + 1}/${activity.imageCount}"
            }
        }
    }
}
