/*
 * Pages through category-2 venues with VenueViewModel in the same way as the culture list.
 * loadData requests currentPage, and each venueList emission goes through showVenuePage, which
 * reads currentPage to replace the list on page 1 or to append later pages. The item and load-more
 * listeners are handed this activity and reach currentPage and loadData through it.
 */
package com.welrelor.solriro.ui.venue

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityVenueSportsBinding
import app.media.TitleBarListener
import app.ui.venue.listener.VenueSportsItemClickListener
import app.ui.venue.listener.VenueSportsLoadMoreListener
import app.venue.binder.VenueOneTagBinder
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.main.venue.VenueViewModel

/**
 * Sports venues (category 2), ten a page; scrolling to the end loads the next page and a venue
 * opens VenueDetailsActivity.
 */
class VenueSportsActivity : BaseVmActivity<VenueViewModel>() {
    lateinit var binding: ActivityVenueSportsBinding
    lateinit var adapter: VenueOneTagBinder
    /**
     * This must equal the page of the latest request when its result arrives. For currentPage 3
     * with ten venues returned, the ten are appended and more can still load.
     */
    var currentPage = 1

    override fun getViewModelClass(): Class<VenueViewModel> = VenueViewModel::class.java

    override fun initView() {
        binding = ActivityVenueSportsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.title = "体育场馆"
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
        adapter = VenueOneTagBinder(this)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        binding.recycler.isRefreshEnabled = false
        binding.recycler.setOnItemClickListener(VenueSportsItemClickListener(this))
        binding.recycler.setOnLoadMoreListener(VenueSportsLoadMoreListener(this))
    }

    override fun initData() {
        loadData()
    }

    override fun observeViewModel() {
        viewModel.venueList.observe(this) { binding.recycler.showVenuePage(adapter, it.content, currentPage) }
    }

    fun loadData() {
        // Location fields are added to the query only when neither stored coordinate is zero.
        viewModel.listVenue(venuePageQuery(2, currentPage))
    }
}
