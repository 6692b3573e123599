/*
 * Shows the details of one culture venue. initView reads the venue id from the launching intent
 * and builds a request map, adding the customer id when a user can be found, then asks
 * VenueViewModel for the detail. observeViewModel fills the banner, name, rating, hours, address,
 * distance, favourite icon and phone from the returned content. The liked flag is shared state:
 * the detail sets it from the likes field, the favourite click reads it to choose between adding
 * and cancelling, and LikeStateObserver updates it when either result arrives. For museums the
 * detail also triggers category and collection list requests, whose results feed two adapters.
 */
package com.welrelor.solriro.ui.venue

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.pop.BaseTipsPopWindow
import com.welrelor.solriro.common.widget.pop.GuideTextWindow
import app.holder.VideoHolder
import com.welrelor.solriro.model.bean.BannerMultiple
import com.welrelor.solriro.model.bean.UserInfo
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.main.venue.VenueViewModel
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import app.binding.ActivityCultureDetailsBinding
import app.media.TitleBarListener
import app.banner.BannerMultipleAdapter
import app.ui.venue.listener.CultureDetailsPageListener
import app.ui.venue.listener.CultureNavigationClickListener
import app.ui.venue.listener.MuseumCategoryOpenListener
import app.venue.binder.CollectionItemBinder
import app.venue.binder.MuseumCategoryBinder
import app.login.GsonHolder
import app.login.StringUtil
import app.ext.dp2px
import app.login.GlideUtils
import app.util.SpUtils
import i.a.a.e.session.UserSession
import com.hjq.toast.ToastUtils
import unnamed.CultureItemClickListener
import java.math.RoundingMode
import java.text.DecimalFormat
import xyz.doikki.videoplayer.player.VideoView

class CultureDetailsActivity : BaseVmActivity<VenueViewModel>() {

    /**
     * Decides whether a favourite click adds or cancels. The detail observer and LikeStateObserver
     * keep it in step with the icon.
     */
    var liked = false
    /**
     * Stays -1 until initView reads the intent extra, and also when the extra is absent. It is
     * sent as id, buzId and venueId in the requests.
     */
    private var venueId = -1
    private var venueContent: VenueOneContent? = null
    /**
     * Attached to the museum lists only when subCategory is "3". The category and collection
     * observers fill these adapters.
     */
    var categoryAdapter = MuseumCategoryBinder()
    var collectionAdapter = CollectionItemBinder()
    lateinit var binding: ActivityCultureDetailsBinding
    /**
     * Only onBannerPageSelected assigns this, so it may never be set. Every use in this class
     * tests isInitialized first.
     */
    lateinit var player: VideoView
    /**
     * Holds the id of the first returned category. It stays -1 when the list is empty or was never
     * requested.
     */
    var categoryId = -1
    var venueName = ""
    /**
     * Copied from the detail. An empty value makes the phone row show a toast instead of the dial
     * prompt.
     */
    var phone = ""

    override fun initView() {
        binding = ActivityCultureDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        venueId = intent.getIntExtra("venueId", -1)
        // Mutable so cusId can be added below. The map goes out without cusId when no user info is
        // found.
        val param = mutableMapOf("id" to venueId)
        // Falls back to the user info stored in preferences when none is cached yet
        var userInfo = UserSession.cachedUserInfo
        if (userInfo == null) {
            // A stored JSON string is parsed into UserInfo. A cast or parse exception clears both
            // the cache and the stored user preferences, so the request is sent without cusId.
            try {
                val json = SpUtils.get("sp_user_info", App.getContext(), "userInfo", "") as String
                if (json.isNotEmpty()) {
                    UserSession.cachedUserInfo = GsonHolder.gson.fromJson(json, UserInfo::class.java)
                }
            } catch (e: Exception) {
                UserSession.cachedUserInfo = null
                SpUtils.clear("sp_user_info", App.getContext())
            }
            userInfo = UserSession.cachedUserInfo
        }
        if (userInfo != null) {
            param["cusId"] = userInfo.customer.id
        }
        // The result arrives through viewModel.venueDetail, which observeViewModel observes.
        viewModel.venueDetail(param)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View?) {
                finish()
            }
        })

        binding.ivFavor.setOnClickListener {
            runIfLoggedIn {
                // The branch follows the liked flag. The icon changes only when the add or cancel
                // result is observed, not here.
                if (!liked){
                    viewModel.addCollect(
                        mapOf(
                            "cusId" to UserSession.getCustomerId(), "category" to 1, "type" to 0, "buzId" to venueId,
                            "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int
                        )
                    )
                }else{
                    viewModel.cancelCollect(mapOf("cusId" to UserSession.getCustomerId(), "buzId" to venueId))
                }
            }
        }

        binding.rbStar.setMotion(false)
        binding.llIntroduction.setOnClickListener{
            val content = venueContent?.content
            // Both branches open the same text window. Empty or null content simply shows an empty
            // text.
            if (!TextUtils.isEmpty(content)) {
                val guideTextWindow = GuideTextWindow(this)
                guideTextWindow.showText(content!!)
                guideTextWindow.showPopupWindow()
            }else {
                val guideTextWindow = GuideTextWindow(this)
                guideTextWindow.showText("")
                guideTextWindow.showPopupWindow()
            }
        }

        binding.llPhone.setOnClickListener {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("暂无联系方式")
            } else {
                // Confirming starts ACTION_DIAL, which opens the dialer with the number filled in
                // but does not place the call.
                BaseTipsPopWindow(this@CultureDetailsActivity, "取消", "确定", "是否跳转并拨打电话？", null){
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                    startActivity(intent)
                }.showPopupWindow()
            }
        }
    }

    /**
     * Serves both the add and the cancel result. Mode 0 marks the venue as liked and mode 1 as not
     * liked, updating the flag and the icon. The emitted value itself is ignored.
     */
    class LikeStateObserver(private val mode: Int,private val activity: CultureDetailsActivity):
        Observer<Any> {
        override fun onChanged(value: Any) {
            when (mode){
                //收藏
                0 -> {
                    activity.liked = true
                    activity.binding.ivFavor.setImageResource(R.mipmap.home_liked)
                }
                //取消收藏
                1 -> {
                    activity.liked = false
                    activity.binding.ivFavor.setImageResource(R.mipmap.home_like)
                }
                else -> throw NullPointerException()
            }
        }
    }

    override fun observeViewModel() {
        viewModel.venueDetail.observe(this@CultureDetailsActivity) { content ->
            venueContent = content
            run {
                // A video page (type 2) goes first when present, then one image page (type 1) per
                // split image. Position 0 is therefore the video page whenever a video exists.
                val videoList = mutableListOf<BannerMultiple>()
                if (!TextUtils.isEmpty(content.video)) {
                    videoList.add(BannerMultiple(content.video,2))
                }
                val imgList = StringUtil.splitImages(content.img)
                for (s in imgList){
                    videoList.add(BannerMultiple(s,1))
                }
                // Banner setup errors are swallowed so the rest of the detail still fills in.
                try {
                    binding.banner.addBannerLifecycleObserver(this@CultureDetailsActivity).setIndicator(CircleIndicator(this@CultureDetailsActivity)).setIndicatorGravity(IndicatorConfig.Direction.RIGHT).setAdapter(BannerMultipleAdapter(this, videoList))
                    binding.banner.addOnPageChangeListener(CultureDetailsPageListener(this))
                }catch (e: Exception) {}
            }
            venueName = content.name
            binding.tvName.text = content.name
            // For example, a star of 4 shows "4.0分".
            binding.tvScore.text = "${content.star.toFloat()}分"
            binding.rbStar.setSelectedNumber(content.star)
            binding.tvServiceTime.text = getString(R.string.serviceTime) + content.start + "-" + content.end
            binding.tvAddress.text = content.address
            // Both coordinates must be non-empty strings. Any parse failure inside skips the
            // distance text entirely.
            if (!TextUtils.isEmpty(content.latitude) && !TextUtils.isEmpty(content.longitude)) {
                try {
                    val latA = content.latitude!!.toDouble()
                    val lngA = content.longitude!!.toDouble()
                    var distance = 0.0
                    // A zero latitude or longitude for the venue leaves distance at 0, which
                    // formats as "0米".
                    if (0.0 != latA && 0.0 != lngA) {
                        try {
                            // The user's position is read from settings preferences, falling back
                            // to 0.0. A read or cast failure also gives a distance of 0.
                            val latB = SpUtils.get("sp_settings", App.getContext(), "bdLat", 0.0) as Double
                            val lngB = SpUtils.get("sp_settings", App.getContext(), "bdLng", 0.0) as Double
                            distance = AMapUtils.calculateLineDistance(
                                LatLng(latA, lngA), LatLng(latB, lngB)
                            ).toDouble()
                        } catch (e: Exception) {
                            distance = 0.0
                        }
                    }
                    // Under 1000 m the metres keep up to two decimals, rounded down; for example,
                    // 532.567 gives "532.56米". From 1000 m on the text switches to kilometres with
                    // two decimals; for example, 2500 gives "2.50公里".
                    val distanceText = if (distance < 0) {
                        "0米"
                    } else if (distance < 1000) {
                        val format = DecimalFormat("0.##")
                        format.roundingMode = RoundingMode.FLOOR
                        format.format(distance) + "米"
                    } else {
                        String.format("%.2f", distance / 1000.0) + "公里"
                    }
                    binding.tvDistance.text = "距您" + distanceText
                }catch (e: Exception) {}
            }
            // Only likes == 1 counts as liked. Any other value resets the flag and the icon.
            if (content.likes == 1) {
                liked = true
                binding.ivFavor.setImageResource(R.mipmap.home_liked)
            }else {
                liked = false
                binding.ivFavor.setImageResource(R.mipmap.home_like)
            }
            binding.tvNavigation.setOnClickListener(CultureNavigationClickListener(content, this,content));
            phone = content.phone
            // The subcategory code picks the title. Only "3" shows the museum section and requests
            // its lists, and unknown codes fall back to a string resource.
            when(content.subCategory) {
                "1" -> {
                    binding.titleBar.title = "文化馆"
                }
                "2" -> {
                    binding.titleBar.title = "图书馆"
                }
                "3" -> {
                    binding.titleBar.title = "博物馆"
                    binding.layoutMuseum.visibility = View.VISIBLE
                    binding.rvCategoryList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                    binding.rvCategoryList.adapter = categoryAdapter
                    binding.rvCategoryList.setOnItemClickListener(CultureItemClickListener(0, this))
                    binding.rvZpList.layoutManager = GridLayoutManager(this, 2)
                    binding.rvZpList.adapter = collectionAdapter
                    val itemDecoration = x.a.a.g.a(dp2px(10f).toInt(), true)
                    itemDecoration.d = 0
                    itemDecoration.e = 0
                    binding.rvZpList.addItemDecoration(itemDecoration)
                    binding.rvZpList.setOnItemClickListener(CultureItemClickListener(1, this))
                    // Both museum requests ask for page 1 with 10 items for this venue. Their
                    // results arrive in the observers below.
                    viewModel.listMuseumCategory(mutableMapOf("curPage" to 1,"pageSize" to 10,"orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,"venueId" to venueId))
                    viewModel.listMuseumCollection(mutableMapOf("curPage" to 1,"pageSize" to 10,"orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,"venueId" to venueId))
                    binding.ivCategoryCover.setOnClickListener(MuseumCategoryOpenListener(this))
                }
                else -> {
                    binding.titleBar.title = getString(R.string.cultureDetailsDesc)
                }
            }
        }
        viewModel.addCollectResult.observe(this@CultureDetailsActivity,LikeStateObserver(0,this))
        viewModel.cancelCollectResult.observe(this@CultureDetailsActivity,LikeStateObserver(1,this))
        viewModel.museumCategoryInfo.observe(this@CultureDetailsActivity, Observer {
            // A null or empty page leaves the cover, categoryId and adapter unchanged. Otherwise
            // the first entry supplies the cover image and categoryId.
            it.content?.let { content ->
                if (content.isNotEmpty()) {
                    GlideUtils.loadImage(binding.ivCategoryCover, content[0].img, radius = dp2px(5f))
                    categoryId = content[0].id
                    categoryAdapter.setNewData(content)
                }
            }
        })
        viewModel.museumCollectionInfo.observe(this@CultureDetailsActivity, Observer {
            // An empty or null result keeps any collection items shown earlier.
            it.content?.let { content ->
                if (content.isNotEmpty()) {
                    collectionAdapter.setNewData(content)
                }
            }
        })
    }

    /**
     * Called when the banner moves off the first page. It does nothing if no video player was
     * captured.
     */
    private fun stopVideo() {
        if (this::player.isInitialized) {
            player.pause()
        }
    }

    override fun onDestroy() {
        // Releases the player before the base teardown. This is skipped when no banner video was
        // ever selected.
        if (this::player.isInitialized) {
            player.release()
        }
        super.onDestroy()
    }
    override fun onResume() {
        // Resume and pause mirror the activity lifecycle, again only once a player has been
        // captured.
        if (this::player.isInitialized) {
            player.resume()
        }
        super.onResume()
    }
    override fun onPause() {
        if (this::player.isInitialized) {
            player.pause()
        }
        super.onPause()
    }
    override fun getViewModelClass(): Class<VenueViewModel> {
        return VenueViewModel::class.java
    }

    companion object {
        // Takes the video player from the first banner page and pauses it when another page is shown
        @JvmStatic
        fun onBannerPageSelected(activity: CultureDetailsActivity, position: Int) {
            // The holder type is checked because an image page also sits at position 0 when the
            // venue has no video.
            if (position == 0) {
                if (activity.binding.banner.adapter.viewHolder is VideoHolder) {
                    activity.player = (activity.binding.banner.adapter.viewHolder as VideoHolder).video
                }
            } else {
                activity.stopVideo()
            }
        }
    }
}
