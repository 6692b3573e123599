/*
 * Shows one venue's details screen. initView reads the venue id from the launching intent, asks
 * the shared VenueViewModel for the venue, its daily visitor figures and its first page of rooms,
 * and wires the click handlers. observeViewModel fills the views as each LiveData emits. The
 * venue-detail result in turn triggers the review and guess-like requests, so those two start only
 * after the venue loads. Observers write venueOneContent, isLiked and phone, and click handlers
 * read them later, while player is set only by the banner callback and guarded everywhere else.
 */
package com.welrelor.solriro.ui.venue

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.TitleBarListener
import app.banner.BannerMultipleAdapter
import app.navigation.ActivityStack
import app.holder.VideoHolder
import i.a.a.e.session.UserSession
import app.binding.ActivityVenueDetailsBinding
import app.ui.venue.listener.TagTextAdapter
import app.ui.venue.listener.VenueDetailsNavigationListener
import app.ui.venue.listener.VenueDetailsPageListener
import app.venue.binder.VenueOneTagBinder
import app.venue.binder.VenueRoomLogoBinder
import app.login.GsonHolder
import app.login.StringUtil
import app.util.SpUtils
import com.hjq.toast.ToastUtils
import app.util.BundleUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.pop.BaseTipsPopWindow
import com.welrelor.solriro.common.widget.pop.GuideTextWindow
import com.welrelor.solriro.model.bean.BannerMultiple
import com.welrelor.solriro.model.bean.ListGuessLike
import com.welrelor.solriro.model.bean.ListVenueRoom
import com.welrelor.solriro.model.bean.UserInfo
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.model.bean.VisitDataBean
import com.welrelor.solriro.ui.main.venue.VenueViewModel
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import xyz.doikki.videoplayer.player.VideoView

class VenueDetailsActivity : BaseVmActivity<VenueViewModel>() {
    /**
     * Inflated in initView; the companion's banner callback reads it too, so it must be set before
     * any page change fires.
     */
    lateinit var binding: ActivityVenueDetailsBinding
    /**
     * Assigned only by onBannerPageChanged when page 0 holds a VideoHolder; every use is guarded
     * by an isInitialized check, because a venue without video never sets it.
     */
    lateinit var player: VideoView

    private lateinit var mGuessAdapter: VenueOneTagBinder
    private lateinit var mRoomListAdapter: VenueRoomLogoBinder

    /**
     * Last venue detail received; it stays null until the first detail arrives, so a room click
     * before that does nothing.
     */
    var venueOneContent: VenueOneContent? = null
    /**
     * Mirrors the heart icon. It is set from the detail's likes flag and flipped by the add and
     * cancel results, and it decides which request a heart tap sends.
     */
    private var isLiked = false
    /**
     * Stays -1 when the intent carries no venueId extra, and that value is still sent in every
     * request below.
     */
    private var venueId = -1
    /**
     * Empty until the detail arrives, so a phone tap before then shows the no-contact toast.
     */
    private var phone = ""

    override fun initView() {
        binding = ActivityVenueDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        venueId = intent.getIntExtra("venueId", -1)
        val params = mutableMapOf<String, Int>("id" to venueId)
        // With no session user cached, this falls back to the user JSON stored in preferences and
        // stores the parsed user back in UserSession, so later reads skip the parse.
        var userInfo = UserSession.cachedUserInfo
        if (userInfo == null) {
            try {
                val json = SpUtils.get("sp_user_info", App.getContext(), "userInfo", "") as String
                if (json.isNotEmpty()) {
                    UserSession.cachedUserInfo = GsonHolder.gson.fromJson(json, UserInfo::class.java)
                }
            } catch (e: Exception) {
                // A parse failure clears the cached user and wipes the whole sp_user_info file, so
                // the request goes out without cusId.
                UserSession.cachedUserInfo = null
                SpUtils.clear("sp_user_info", App.getContext())
            }
            userInfo = UserSession.cachedUserInfo
        }
        if (userInfo != null) {
            // Added only when a user is known; without one the detail is requested with id alone.
            params["cusId"] = userInfo.customer.id
        }
        // The three requests are sent one after another without waiting, and their results arrive
        // through the observers registered in observeViewModel.
        viewModel.venueDetail(params)
        viewModel.venueReportInfoByDay(mutableMapOf("venueId" to venueId))
        // Only the first page of up to 10 rooms is requested; refresh and load-more are turned off
        // below, so no further pages are fetched.
        viewModel.listVenueRoom(
            mutableMapOf(
                "curPage" to 1,
                "pageSize" to 10,
                "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,
                "venueId" to venueId
            )
        )
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
        mRoomListAdapter = VenueRoomLogoBinder(this)
        binding.rvRooms.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvRooms.adapter = mRoomListAdapter
        binding.rvRooms.isRefreshEnabled = false
        binding.rvRooms.isLoadMoreEnabled = false
        // Opening a room needs the loaded venue object, so clicks are ignored until
        // venueOneContent is set.
        binding.rvRooms.setOnItemClickListener { _, position ->
            val selectedId = mRoomListAdapter.data[position].id
            venueOneContent?.let { content ->
                ActivityStack.startActivityWithBundle(
                    VenueRoom2Activity::class.java,
                    mapOf("venueId" to selectedId, "venueOneObject" to content)
                )
            }
        }

        mGuessAdapter = VenueOneTagBinder(this)
        binding.rvGuess.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvGuess.adapter = mGuessAdapter
        binding.rvGuess.isRefreshEnabled = false
        binding.rvGuess.isLoadMoreEnabled = false
        // Tapping a suggested venue starts another instance of this activity for that venue id; a
        // launch error is only printed.
        binding.rvGuess.setOnItemClickListener { _, position ->
            val selectedId = mGuessAdapter.data[position].id
            try {
                ActivityStack.startActivity(
                    com.welrelor.solriro.ui.venue.VenueDetailsActivity::class.java,
                    BundleUtils.toMap("venueId" to selectedId)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // runIfLoggedIn gates the request, isLiked picks add or cancel, and the icon changes only
        // when the matching result LiveData emits.
        binding.ivCollect.setOnClickListener { runIfLoggedIn {
            if (!isLiked) {
                viewModel.addCollect(
                    mapOf(
                        "cusId" to UserSession.getCustomerId(),
                        "category" to 2,
                        "type" to 0,
                        "buzId" to venueId,
                        "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int
                    )
                )
            } else {
                viewModel.cancelCollect(
                    mapOf(
                        "cusId" to UserSession.getCustomerId(),
                        "buzId" to venueId
                    )
                )
            }
        } }

        binding.ratingBar.setMotion(false)
        // With no detail loaded or empty content, the guide popup still opens, showing empty text.
        binding.tvGuide.setOnClickListener {
            val content = venueOneContent?.content
            if (!TextUtils.isEmpty(content)) {
                GuideTextWindow(this).apply {
                    showText(content.orEmpty())
                    showPopupWindow()
                }
            } else {
                GuideTextWindow(this).apply {
                    showText("")
                    showPopupWindow()
                }
            }
        }
        binding.tvPhone.setOnClickListener {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("暂无联系方式")
            } else {
                // Confirming opens the dialer with the number filled in through ACTION_DIAL, which
                // places no call by itself.
                BaseTipsPopWindow(this, "取消", "确定", "是否跳转并拨打电话？", null) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                    startActivity(intent)
                }.showPopupWindow()
            }
        }
    }

    override fun observeViewModel() {
        // Each detail emission stores the content, then requests the first three reviews and the
        // guess-like list keyed by the venue's id, so a repeated emission repeats both requests.
        viewModel.venueDetail.observe(this) { content ->
            venueOneContent = content

            viewModel.listEvaluate(
                mapOf(
                    "curPage" to 1,
                    "pageSize" to 3,
                    "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,
                    "type" to "0",
                    "buzId" to content.id
                )
            )
            viewModel.guessLike(content.id)

            // Banner item types: 2 for the video, 1 for each image
            val banners = ArrayList<BannerMultiple>()
            // The video is added first so that it sits at banner position 0, the only page
            // onBannerPageChanged checks for a VideoHolder. For example, a video plus two images
            // gives items video(2), image(1), image(1).
            if (!TextUtils.isEmpty(content.video)) {
                banners.add(BannerMultiple(content.video, 2))
            }
            StringUtil.splitImages(content.img).forEach { banners.add(BannerMultiple(it, 1)) }

            // Exceptions from banner setup are swallowed, so the rest of the details still render
            // if the banner fails.
            try {
                binding.banner.addBannerLifecycleObserver(this)
                    .setIndicator(CircleIndicator(this))
                    .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                    .setAdapter(BannerMultipleAdapter(this, banners))
                binding.banner.addOnPageChangeListener(VenueDetailsPageListener(this))
            } catch (_: Exception) {
            }

            binding.tvName.text = content.name
            // star is shown both as text and as the rating bar's selected count; for example, a
            // star of 4 shows as "4.0" and selects 4.
            binding.tvScore.text = content.star.toFloat().toString()
            binding.ratingBar.setSelectedNumber(content.star)
            binding.tvServiceTime.text = StringBuilder().append("营业时间").append(content.start).append('-').append(content.end).toString()
            binding.tvAddress.text = content.address

            if (TextUtils.isEmpty(content.signs)) {
                binding.idFlowlayout.visibility = View.GONE
            } else {
                val layoutInflater = LayoutInflater.from(this)
                // Tags are split on runs of whitespace, so "quiet  family park" gives three tags;
                // the same array is passed as both adapter arguments.
                val mVals = content.signs!!.split(Regex("\\s+")).toTypedArray()
                if (mVals.isNotEmpty()) {
                    binding.idFlowlayout.visibility = View.VISIBLE
                    val mAdapter = TagTextAdapter(layoutInflater, mVals, mVals)
                    binding.idFlowlayout.adapter = mAdapter
                }
            }

            // Only likes == 1 counts as collected; any other value shows the empty heart.
            if (content.likes == 1) {
                isLiked = true
                binding.ivCollect.setImageResource(R.mipmap.ic_heart_red)
            } else {
                isLiked = false
                binding.ivCollect.setImageResource(R.mipmap.ic_venue_detail_collection)
            }

            binding.tvNavigation.setOnClickListener(VenueDetailsNavigationListener(content, this, content))
            phone = content.phone
            // Opening hours are saved under start and end in sp_settings, overwriting the values
            // from any venue opened earlier.
            SpUtils.put("sp_settings", App.getContext(), "start", content.start)
            SpUtils.put("sp_settings", App.getContext(), "end", content.end)
        }

        viewModel.guessLike.observe(this) { data: ListGuessLike ->
            dismissProgressDialog()
            // A null or empty list keeps the previous suggestions; otherwise the old items are
            // cleared and the adapter notified before the new list is set.
            data.venueList?.takeIf { it.isNotEmpty() }?.let {
                mGuessAdapter.data.clear()
                mGuessAdapter.notifyDataSetChanged()
                mGuessAdapter.setNewData(data.venueList)
            }
        }

        viewModel.addCollectResult.observe(this) {
            isLiked = true
            binding.ivCollect.setImageResource(R.mipmap.ic_heart_red)
        }

        viewModel.cancelCollectResult.observe(this) {
            isLiked = false
            binding.ivCollect.setImageResource(R.mipmap.ic_venue_detail_collection)
        }

        // An online count of zero is shown as not yet counted rather than as 0 people, while
        // today's and yesterday's totals always show the raw number.
        viewModel.visitData.observe(this) { data: VisitDataBean ->
            if (data.onlineCusNoToday == 0) {
                binding.tvNowPerson.text = "当前园内人数:暂未统计"
            } else {
                binding.tvNowPerson.text = StringBuilder().append("当前园内人数: ").append(data.onlineCusNoToday).append('人').toString()
            }
            binding.tvTodayPerson.text = StringBuilder().append(data.totalCusNoToday).append('人').toString()
            binding.tvYesterdayPerson.text = StringBuilder().append(data.totalCusNoYesterday).append('人').toString()
        }

        // With no rooms, the list and the appointment title and description are hidden together; a
        // later non-empty result makes only the list visible again.
        viewModel.venueRoomList.observe(this) { data: ListVenueRoom ->
            if (!data.content.isNullOrEmpty()) {
                mRoomListAdapter.setNewData(data.content)
                binding.rvRooms.visibility = View.VISIBLE
            } else {
                binding.rvRooms.visibility = View.GONE
                binding.tvAppointTitle.visibility = View.GONE
                binding.tvAppointDesc.visibility = View.GONE
            }
        }
    }

    override fun getViewModelClass(): Class<VenueViewModel> {
        return VenueViewModel::class.java
    }

    override fun onDestroy() {
        // The player is released only if the banner ever selected its video page, because reading
        // an uninitialized lateinit would throw.
        if (::player.isInitialized) {
            player.release()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Same guard as onDestroy; pausing here stops playback while the screen is hidden, and
        // onResume restarts it.
        if (::player.isInitialized) {
            player.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (::player.isInitialized) {
            player.resume()
        }
        super.onResume()
    }

    companion object {
        /**
         * Called from the banner's page listener with the new page index. On page 0, if the
         * adapter's viewHolder is a VideoHolder, its VideoView is kept so the lifecycle methods
         * can control it. Any other page pauses that player, so the video stops when the user
         * swipes to an image.
         */
        fun onBannerPageChanged(venueDetailsActivity: VenueDetailsActivity, position: Int) {
            if (position == 0) {
                val viewHolder = venueDetailsActivity.binding.banner.adapter.viewHolder
                if (viewHolder is VideoHolder) {
                    val videoHolder = viewHolder
                    venueDetailsActivity.player = videoHolder.video
                }
            } else {
                if (venueDetailsActivity::player.isInitialized) {
                    venueDetailsActivity.player.pause()
                }
            }
        }
    }
}
