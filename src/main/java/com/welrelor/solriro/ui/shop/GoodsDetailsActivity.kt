/*
 * Shows one goods item: initView requests its details and a list of similar goods, and the
 * observers in observeViewModel fill the screen when results arrive. The details result builds the
 * media banner, the price and name fields, and a two-page pager (picture details and comments)
 * with tabs whose height follows the page shown. Buying goes from the dialog to createGoodsOrder,
 * to a pay popup that stores orderId, and then to a WeChat or Alipay payment. A success event from
 * EventBus opens BuySuccessActivity with that orderId. The video player is only bound when the
 * banner's first item is a video, so every lifecycle use is guarded.
 */
package com.welrelor.solriro.ui.shop

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.CommonHelper
import app.banner.BannerMultipleAdapter
import app.banner.FragmentListAdapter
import app.navigation.ActivityStack
import com.welrelor.solriro.common.widget.pop.ReservePayPopWindow
import app.holder.VideoHolder
import app.base.LazyFragment
import i.a.a.e.session.UserSession
import app.binding.ActivityGoodsDetailsBinding
import com.welrelor.solriro.model.bean.BannerMultiple
import com.welrelor.solriro.model.bean.UserInfo
import app.shop.goods.GoodsCommentFragment
import app.shop.goods.GoodsDetailsPageChangeListener
import app.shop.goods.GoodsGlobalLayoutListener
import app.shop.goods.GoodsItemClickListener
import app.shop.goods.ImagePreviewFragment
import app.shop.goods.ReservePayCallback
import app.shop.goods.TabTitleConfigurator
import app.goods.ui.GoodsGridAdapter
import app.login.GsonHolder
import app.login.StringUtil
import app.ext.dp2px
import app.util.SpUtils
import app.util.unregisterEvents
import app.login.PayRunnable
import app.login.WeChatPay
import app.data.WeChatPaySuccessEvent
import app.data.EventBus
import app.data.EventDispatchers
import app.data.AlipaySuccessEvent
import xyz.doikki.videoplayer.player.VideoView

class GoodsDetailsActivity : BaseVmActivity<ShopViewModel>() {
    override fun getViewModelClass(): Class<ShopViewModel> = ShopViewModel::class.java
    /**
     * Assigned at the start of initView; the observers, CollectStateObserver and
     * updateVideoForPage all read it, so they rely on initView having run.
     */
    lateinit var binding: ActivityGoodsDetailsBinding
    /**
     * Set only by updateVideoForPage from the banner's VideoHolder, so it can stay uninitialized;
     * this is why onPause, onResume and onDestroy check isInitialized.
     */
    lateinit var player: VideoView
    /**
     * Decides whether a tap on btnCollect adds or cancels. It is set from the details result and
     * again by CollectStateObserver.
     */
    private var isCollected = false
    /**
     * True when the goods has media, meaning the banner's first entry is the video (type 2).
     */
    var hasVideo = false

    lateinit var goodsAdapter: GoodsGridAdapter
    private lateinit var adapter: FragmentListAdapter

    /**
     * Detail pages, indexed by pager position in PageChangeCallback; entries 0 and 1 are the two
     * pages given to the adapter.
     */
    val detailItems = mutableListOf<LazyFragment>()
    /**
     * Stays 0 until an order result arrives, so a success event before any order passes 0 to
     * BuySuccessActivity.
     */
    private var orderId = 0
    /**
     * Stays -1 if the extra is missing, and that value is then sent in every request and in the
     * collect parameters.
     */
    private var goodsId = -1
    override fun initView() {
        binding = ActivityGoodsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        goodsId = intent.getIntExtra("goodsId", -1)

        ImmersionBar.with(this)
            .reset()
            .statusBarDarkFont(false, 0.5f)
            .navigationBarColor(R.color.c_fafafa)
            .fitsSystemWindows(false)
            .init()

        goodsAdapter = GoodsGridAdapter(this)
        // Three-column grid for the similar goods filled from goodsListResult.
        binding.rvGoods.setLayoutManager(GridLayoutManager(this, 3))
        binding.rvGoods.setAdapter(goodsAdapter)
        binding.rvGoods.setLoadMoreEnabled(true)

        // 6 dp converted to pixels and passed to the item decoration.
        val sp6 = dp2px(6.0).toInt()
        val rv1 = x.a.a.g.a(sp6, true)
        rv1.d = 0
        rv1.e = 0
        binding.rvGoods.addItemDecoration(rv1)
        binding.rvGoods.setOnItemClickListener(GoodsItemClickListener(this))

        // Always carries the goods id; cusId is added only when user info can be found.
        val param = mutableMapOf<String, Any>("id" to goodsId)
        var userInfo = UserSession.cachedUserInfo
        // Lookup order: session cache, then the JSON saved in shared preferences, then nothing, in
        // which case the request goes without cusId.
        if (userInfo == null) {
            // Fall back to the user info stored in shared preferences
            try {
                try {
                    var userJson = ""
                    userJson = SpUtils.get(
                        "sp_user_info",
                        App.getContext(),
                        "userInfo",
                        ""
                    ) as String
                    // An empty string means nothing was saved. The cache is re-read, but it was
                    // null on this branch, so userInfo stays null.
                    if (userJson.isNotEmpty()) {
                        userInfo = GsonHolder.gson.fromJson(userJson, UserInfo::class.java)
                        UserSession.cachedUserInfo = userInfo
                    } else {
                        userInfo = UserSession.cachedUserInfo
                    }
                } catch (e: Exception) {
                    // A saved value that fails to parse is wiped together with the cache, so later
                    // lookups do not parse it again.
                    UserSession.cachedUserInfo = null
                    SpUtils.clear("sp_user_info", App.getContext())
                    userInfo = UserSession.cachedUserInfo
                }
            } catch (t: Throwable) {
                // Any other throwable leaves userInfo as whatever the cache holds at that point.
                userInfo = UserSession.cachedUserInfo
            }
        }
        if (userInfo != null) {
            param["cusId"] = userInfo.customer.id
        }
        // Both requests go out at once; their results are handled only by the observers registered
        // in observeViewModel.
        viewModel.goodsDetails(param)
        viewModel.listGoodsByLike(mapOf("goodsId" to goodsId))
        binding.apply {
            ivBack.setOnClickListener { finish() }
            btnCollect.setOnClickListener {
                // The parameters use the session's customer id, category 4 and goodsId as buzId.
                runIfLoggedIn {
                    val param = mutableMapOf<String, Any>()
                    param["cusId"] = UserSession.getCustomerId()
                    param["category"] = 4
                    param["buzId"] = goodsId
                    // isCollected flips only when a result observer fires, so a second tap before
                    // that repeats the same call.
                    if (!isCollected) {
                        viewModel.addCollect(param)
                    } else {
                        viewModel.cancelCollectGoods(param)
                    }
                }
            }
        }
        // Both payment events lead to the same handler and are registered under the class's simple
        // name.
        EventBus.register(javaClass.simpleName, EventDispatchers.dispatcher, AlipaySuccessEvent::class.java){
            goToBuySuccess()
        }
        EventBus.register(javaClass.simpleName, EventDispatchers.dispatcher,WeChatPaySuccessEvent::class.java){
            goToBuySuccess()
        }
    }

    /**
     * Clears the activity stack through ActivityStack, then opens BuySuccessActivity with the
     * orderId from the latest order result.
     */
    private fun goToBuySuccess() {
        ActivityStack.finishAllExceptMain()
        ActivityStack.startActivity(
            BuySuccessActivity::class.java,
            mapOf("orderId" to orderId)
        )
    }

    override fun onDestroy() {
        if (hasVideo && ::player.isInitialized) player.release()
        unregisterEvents(GoodsDetailsActivity::class.java, "this.javaClass.simpleName")
        super.onDestroy()
    }

    override fun onPause() {
        if (hasVideo && ::player.isInitialized) player.pause()
        super.onPause()
    }

    override fun onResume() {
        if (hasVideo && ::player.isInitialized) player.resume()
        super.onResume()
    }

    override fun observeViewModel() {
        // The banner list puts the video first (type 2) and then each picture (type 1). For
        // example, media plus two pictures gives [video, pic, pic] with hasVideo true, so the
        // video sits at position 0, which is the page updateVideoForPage checks.
        viewModel.goodsDetailsResult.observe(this) { gdr ->
            val images: MutableList<BannerMultiple> = mutableListOf()
            if (!gdr.goods.media.isNullOrEmpty()) {
                val media = BannerMultiple(gdr.goods.media!!, 2)
                images.add(media)
                hasVideo = true
            } else {
                hasVideo = false
            }
            StringUtil.splitImages(gdr.goods.picUrl).forEach {
                val bm = BannerMultiple(it, 1)
                images.add(bm)
            }
            setupBanner(images)
            // Replaced on each details result; a tap opens the purchase dialog only through
            // runIfLoggedIn.
            binding.btnGo.setOnClickListener {
                runIfLoggedIn {
                    // The dialog's result goes to createGoodsOrder, and the reply arrives in
                    // goodsOrderWrapResult.
                    val dialog = ByGoodsDialogFragment(goodsId) {
                        viewModel.createGoodsOrder(it)
                    }
                    try {
                        // An exception from show is only printed, so a failed show leaves the
                        // screen unchanged.
                        dialog.show(supportFragmentManager, "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            binding.apply {
                tvName.text = gdr.goods.name
                tvDesc.text = gdr.goods.title
                tvPrice.text = "${gdr.goods.price}"
                // The old price is shown with a currency sign, while the current price is shown as
                // a bare number.
                tvOldPrice.text = "￥" + gdr.goods.counterPrice
                tvSells.text = "销量:" + gdr.goods.volume

            }
            // Pages are appended on each details result, while the adapter always takes entries 0
            // and 1.
            detailItems.add(ImagePreviewFragment(gdr.goods.detail))
            detailItems.add(GoodsCommentFragment(goodsId))
            adapter = FragmentListAdapter(this)
            adapter.addFragment(detailItems[0])
            adapter.addFragment(detailItems[1])
            binding.viewPager.adapter = adapter
            // With two pages, a limit of 1 keeps the page not shown alive beside the current one.
            binding.viewPager.offscreenPageLimit = 1

            binding.viewPager.registerOnPageChangeCallback(PageChangeCallback())

            binding.viewPager.viewTreeObserver.addOnGlobalLayoutListener(
                GoodsGlobalLayoutListener(this)
            )
            // The second title starts at a count of 0 and is rewritten by the updateResult
            // observer.
            val changeListener = this.let { activity ->
                TabTitleConfigurator(
                    listOf(
                        "商品详情",
                        "评价（0）"
                    )
                )
            }
            TabLayoutMediator(binding.tabLayout, binding.viewPager, changeListener).attach()
            // Only isCollect == 1 counts as collected; any other value shows the plain icon.
            isCollected = gdr.isCollect == 1
            if (gdr.isCollect == 1) {
                binding.ivCollect.setImageResource(R.mipmap.collect_on)
            } else {
                binding.ivCollect.setImageResource(R.mipmap.collect)
            }
        }
        // One observer class serves both results; its mode decides which state and icon it sets.
        viewModel.addCollectResult.observe(this, CollectStateObserver(0, this))
        viewModel.cancelCollectResult.observe(this, CollectStateObserver(1, this))
        viewModel.goodsListResult.observe(this) {
            goodsAdapter.setNewData(it.goodsList)
        }
        viewModel.updateResult.observe(this) {
            // getTabAt gives null when tab 1 is missing, and the safe call then skips the update.
            val tab = binding.tabLayout.getTabAt(1)
            tab?.text = "评价（$it）"
        }
        // A null order does nothing. Otherwise orderId is stored before the popup, so later
        // success events carry it.
        viewModel.goodsOrderWrapResult.observe(this) { gar ->
            gar.order?.let { order ->
                orderId = order.id
                ReservePayPopWindow(this).run {
                    setConfirmListener(ReservePayCallback(
                        order,
                        this@GoodsDetailsActivity,
                        gar
                    ))
                    // The popup shows the order's total money.
                    setPrice(gar.order!!.totalMoney)
                    showPopupWindow()
                }
            }
        }
        // The fields of the WeChat pay result are passed to WeChatPay.pay unchanged, in this
        // order.
        viewModel.wxPayResult.observe(this) { wi ->
            WeChatPay.pay(
                this,
                wi.appId,
                wi.partnerId,
                wi.prepayId,
                wi.packageX,
                wi.nonceStr,
                wi.timeStamp,
                wi.sign
            )
        }
        // Each payment result is handed to PayRunnable on a new thread rather than the main
        // thread.
        viewModel.payResult.observe(this){result->
            Thread(PayRunnable(this, result)).start()
        }
    }

    /**
     * Sizes the detail pager to the measured height of the page shown, so the page below is not
     * cut to the height of the tallest page.
     */
    fun updatePagerHeightForChild(view: View, pager: ViewPager2) {
        // An exact width with an unspecified height yields the view's full content height. If a
        // page measures 1800 px while the pager is 900, the pager is set to 1800. Layout params
        // are only reassigned when the height differs, since reassigning requests a new layout.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        if (pager.layoutParams.height != view.measuredHeight) {
            pager.layoutParams = pager.layoutParams.apply { height = view.measuredHeight }
        }
    }

    private fun setupBanner(list: List<BannerMultiple>) {
        val context = this
        // Any exception during setup is swallowed, which can leave the banner partly configured.
        try {
            binding.banner.apply {
                setAdapter(BannerMultipleAdapter(context, list))
                addBannerLifecycleObserver(context)
                setIndicator(binding.indicator, false)
                    .setIndicatorNormalColor(ContextCompat.getColor(context, R.color.c_bbbbbb))
                    .setIndicatorSelectedColor(ContextCompat.getColor(context, R.color.c_14))
                addOnPageChangeListener(GoodsDetailsPageChangeListener(context))
            }
        } catch (_: Exception) {
        }
    }

    companion object {
        private const val INITIAL_PAGE = 0
        /**
         * Position 0 is where a video entry sits. There the player is taken from the adapter's
         * viewHolder if that holder is a VideoHolder; on any other position an already bound
         * player is paused.
         */
        fun updateVideoForPage(context: GoodsDetailsActivity, position: Int) {
            if (position == INITIAL_PAGE) {
                val adapter = context.binding.banner.adapter
                if (adapter.viewHolder is VideoHolder) {
                    val videoHolder = context.binding.banner.adapter.viewHolder as VideoHolder
                    context.player = videoHolder.video
                }
            } else {
                if (context::player.isInitialized) context.player.pause()
            }
        }
    }

    /**
     * Resizes the detail pager to the selected page when the page is selected.
     */
    private inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // A page whose view is not yet created has a null view, and then no resize happens.
            detailItems[position].view?.let { fragmentView ->
                fragmentView.post {
                    fragmentView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            fragmentView.width,
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        )
                    )

                    CommonHelper.delayToExecute(300L) {
                        if (binding.viewPager.layoutParams.height != fragmentView.measuredHeight) {
                            binding.viewPager.layoutParams =
                                binding.viewPager.layoutParams.apply {
                                    height = fragmentView.measuredHeight
                                }
                        }
                    }
                }

            }
        }
    }

    private class CollectStateObserver(private val mode: Int, private val activity: GoodsDetailsActivity) :
        Observer<Int> {
        /**
         * The Int delivered is not used; only the mode picks the state and icon, with 0 for add
         * and 1 for cancel.
         */
        override fun onChanged(it: Int) {
            when (mode) {
                0 -> {
                    activity.isCollected = true
                    activity.binding.ivCollect.setImageResource(R.mipmap.collect_on)
                }

                1 -> {
                    activity.isCollected = false
                    activity.binding.ivCollect.setImageResource(R.mipmap.collect)
                }

                else -> throw NullPointerException()
            }
        }

    }
}
