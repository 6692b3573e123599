/*
 * Shows a paged, vertically scrolling ranking of venues with three tabs. Each tab click sets a
 * category code, resets curPage to 1, clears the adapter and calls loadVenues. loadVenues sends
 * the page, a page size of 10, the org id and the category to VenueViewModel.listVenueByStars.
 * Results come back through the venueByStars LiveData, where page 1 replaces the list and later
 * pages append to it. curPage, currentTab and category are public, and the item, load-more and
 * refresh listeners are all built with this activity.
 */
package com.welrelor.solriro.ui.common.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import address.listener.RankAdapter
import address.listener.RankItemClickListener
import address.listener.RankLoadMoreListener
import address.listener.RankRefreshListener
import app.binding.ActivityRankListBinding
import app.media.TitleBarListener
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.main.venue.VenueViewModel

class RankListActivity : BaseVmActivity<VenueViewModel>() {
    private lateinit var binding: ActivityRankListBinding
    lateinit var rankAdapter: RankAdapter
    /**
     * Page number sent as curPage, starting at 1; the observer replaces the list when it is 1 and
     * appends otherwise.
     */
    var curPage: Int = 1
    // 0 = sports, 1 = culture, 2 = scenic
    var currentTab: Int = 2
    /**
     * Category code sent to the server, which differs from the tab index: sports sends 2, culture
     * 1 and scenic 3, so the default tab 2 pairs with 3.
     */
    var category: Int = 3

    override fun initView() {
        binding = ActivityRankListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View?) {
                finish()
            }
        })
        // The scenic tab starts highlighted to match the initial currentTab of 2 and category of
        // 3.
        binding.tvScenicRank.isSelected = true
        binding.tvSportsRank.setOnClickListener {
            // Tapping the tab that is already selected does nothing, so there is no duplicate
            // request or list reset.
            if (currentTab != 0) {
                currentTab = 0
                binding.tvCultureRank.isSelected = false
                binding.tvScenicRank.isSelected = false
                binding.tvSportsRank.isSelected = true
                category = 2
                curPage = 1
                // Clearing before the load keeps the old tab's items from showing while the new
                // page 1 is fetched, and leaves the list empty if that page comes back empty.
                rankAdapter.items.clear()
                rankAdapter.notifyDataSetChanged()
                loadVenues()
            }
        }
        binding.tvCultureRank.setOnClickListener {
            if (currentTab != 1) {
                currentTab = 1
                binding.tvCultureRank.isSelected = true
                binding.tvSportsRank.isSelected = false
                binding.tvScenicRank.isSelected = false
                category = 1
                curPage = 1
                rankAdapter.items.clear()
                rankAdapter.notifyDataSetChanged()
                loadVenues()
            }
        }
        binding.tvScenicRank.setOnClickListener {
            if (currentTab != 2) {
                currentTab = 2
                curPage = 1
                binding.tvScenicRank.isSelected = true
                binding.tvSportsRank.isSelected = false
                binding.tvCultureRank.isSelected = false
                category = 3
                rankAdapter.items.clear()
                rankAdapter.notifyDataSetChanged()
                loadVenues()
            }
        }
        // The tab handlers above use rankAdapter, but they run only on a later click, after this
        // assignment.
        rankAdapter = RankAdapter(this)
        binding.rvVenue.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvVenue.adapter = rankAdapter
        binding.rvVenue.setLoadMoreEnabled(true)
        binding.rvVenue.setRefreshEnabled(true)
        binding.rvVenue.setOnItemClickListener(RankItemClickListener(this))
        binding.rvVenue.setOnLoadMoreListener(RankLoadMoreListener(this))
        binding.rvVenue.setOnRefreshListener(RankRefreshListener(this))
        // Requests page 1 of the default scenic category.
        loadVenues()
    }

    override fun observeViewModel() {
        viewModel.venueByStars.observe(this) {
            val content = it?.content
            // empty page
            if (content == null || content.isEmpty()) {
                binding.rvVenue.i()
                return@observe
            }
            // For example, after a tab switch page 1 replaces the data, and page 2 then adds up to
            // 10 more rows below the first 10.
            if (curPage == 1) {
                rankAdapter.setNewData(content)
            } else {
                rankAdapter.addData(content)
                binding.rvVenue.h()
            }

        }
    }

    override fun getViewModelClass(): Class<VenueViewModel> {
        return VenueViewModel::class.java
    }

    /**
     * The stored orgId is cast to Number, so a stored value of any other type throws
     * ClassCastException here.
     */
    fun loadVenues() {
        val map = hashMapOf<String, Any>(
            "curPage" to curPage,
            "pageSize" to 10,
            "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt(),
            "category" to category
        )
        viewModel.listVenueByStars(map)
    }
}
