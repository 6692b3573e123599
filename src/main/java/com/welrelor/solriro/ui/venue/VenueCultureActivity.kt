/*
 * Pages through category-1 venues with VenueViewModel. loadVenueCulture asks for the page held in
 * page, and showVenuePage draws every venueList emission, using that same field to choose between
 * replacing the list and appending to it. The item and load-more listeners receive this activity,
 * and page and loadVenueCulture are public members they can reach through it.
 */
package com.welrelor.solriro.ui.venue

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityVenueCultureBinding
import app.media.TitleBarListener
import app.ui.venue.listener.VenueCultureItemClickListener
import app.ui.venue.listener.VenueCultureLoadMoreListener
import app.venue.binder.VenueOneTagBinder
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.main.venue.VenueViewModel

/**
 * Culture venues (category 1: museums, libraries, culture centres), ten a page; scrolling to the
 * end loads the next page and a venue opens CultureDetailsActivity.
 */
class VenueCultureActivity : BaseVmActivity<VenueViewModel>() {
    lateinit var binding: ActivityVenueCultureBinding
    lateinit var cultureAdapter: VenueOneTagBinder
    /**
     * This is the page of the request in flight, and it must still hold that number when the
     * response is drawn. Example: with page 2 and four venues returned, the four are appended and
     * the list is marked as ended.
     */
    var page = 1

    override fun getViewModelClass(): Class<VenueViewModel> = VenueViewModel::class.java

    override fun initView() {
        binding = ActivityVenueCultureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.title = "文化场馆"
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
        cultureAdapter = VenueOneTagBinder(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = cultureAdapter
        // Pull-to-refresh is off, so a pull gesture does not reload the list.
        binding.recyclerView.isRefreshEnabled = false
        binding.recyclerView.setOnItemClickListener(VenueCultureItemClickListener(this))
        binding.recyclerView.setOnLoadMoreListener(VenueCultureLoadMoreListener(this))
    }

    override fun initData() {
        loadVenueCulture()
    }

    override fun observeViewModel() {
        viewModel.venueList.observe(this) { binding.recyclerView.showVenuePage(cultureAdapter, it.content, page) }
    }

    fun loadVenueCulture() {
        viewModel.listVenue(venuePageQuery(1, page))
    }
}
