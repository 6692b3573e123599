/*
 * Requests one sight by id in initData. When the sight arrives, the observer fills the title,
 * texts and rich-text body, then sets up the picture banner. The count of non-empty picture URLs
 * is kept in imageCount, which the companion's updatePageIndicator reads. The banner's page
 * listener receives this activity to call it.
 */
package com.welrelor.solriro.ui.tourist

import android.view.View
import app.binding.ActivitySpotChildrenDetailsBinding
import app.login.StringUtil
import app.media.TitleBarListener
import app.tourist.listeners.SpotChildrenImageClickListener
import app.tourist.listeners.SpotChildrenPageListener
import app.ui.venue.listener.VenueBannerAdapter
import com.welrelor.solriro.base.BaseVmActivity
import i.u.c.b

/**
 * One sight inside a scenic spot (scenic/detailScenic), opened from SpotDetailsActivity with its id
 * under "scenicId": pictures with a "page/total" indicator, name, address and the rich-text
 * introduction, whose pictures open full screen when tapped.
 */
class SpotChildrenDetailsActivity : BaseVmActivity<TouristViewModel>() {
    lateinit var binding: ActivitySpotChildrenDetailsBinding
    /**
     * Number of non-empty pictures in the banner. While it is 0, updatePageIndicator leaves the
     * indicator untouched.
     */
    private var imageCount = 0

    override fun getViewModelClass(): Class<TouristViewModel> = TouristViewModel::class.java

    override fun initView() {
        binding = ActivitySpotChildrenDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
    }

    override fun initData() {
        // A missing extra sends id -1.
        viewModel.childrenDetails(mutableMapOf("id" to intent.getIntExtra("scenicId", -1)))
    }

    override fun observeViewModel() {
        viewModel.childrenDetails.observe(this) { sight ->
            binding.titleBar.title = sight.name
            binding.tvName.text = sight.name
            binding.tvAddress.text = sight.address
            // A null content becomes an empty body through orEmpty.
            b.a(sight.content.orEmpty()).imageClick(SpotChildrenImageClickListener(this)).into(binding.tvContent)
            // Empty entries from splitImages are dropped so they neither become blank banner pages
            // nor count toward the total.
            val images = StringUtil.splitImages(sight.img).filter { it.isNotEmpty() }
            imageCount = images.size
            // With no pictures the banner gets no adapter and the indicator keeps its layout text.
            if (images.isNotEmpty()) {
                binding.banner.addBannerLifecycleObserver(this).setAdapter(VenueBannerAdapter(ArrayList(images), images))
                binding.banner.addOnPageChangeListener(SpotChildrenPageListener(this))
                // Sets the indicator for the first page at once, e.g. "1/4", since no page change
                // has fired yet.
                updatePageIndicator(this, 0)
            }
        }
    }

    companion object {
        /** Shows "page/total" over the pictures, e.g. "2/5". */
        fun updatePageIndicator(activity: SpotChildrenDetailsActivity, position: Int) {
            if (activity.imageCount > 0) {
                // The modulo keeps the page in range if the banner reports positions past the last
                // picture. With 5 pictures, position 7 shows "3/5".
                activity.binding.tvIndicator.text = "${position % activity.imageCount + 1}/${activity.imageCount}"
            }
        }
    }
}
