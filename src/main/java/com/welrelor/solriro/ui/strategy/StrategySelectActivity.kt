/*
 * Shows a paged list of venues from VenueViewModel, filtered by a tab-chosen category and an
 * optional name search. initView builds the list, tabs and search box, then makes the first
 * request. A tab change or a search action resets curPage to 1, clears the adapter's rows and
 * calls loadVenues, which reads curPage, category and the search text at call time.
 * observeViewModel receives each result: page 1 replaces the adapter data, later pages append.
 */
package com.welrelor.solriro.ui.strategy

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.VenueOneInfo
import com.welrelor.solriro.ui.main.venue.VenueViewModel
import i.a.a.e.session.OrganizationHolder
import core.app.common.databinding.ActivitySelectVenueBinding
import app.strategy.listener.StrategySelectClickListener
import app.strategy.listener.StrategySelectLoadMoreListener
import app.strategy.listener.VenueAdapter
import app.media.TitleBarListener

class StrategySelectActivity: BaseVmActivity<VenueViewModel>() {
    /**
     * A 1-based page index sent as curPage; when it is 1, the observer replaces the list rather
     * than appending.
     */
    var curPage = 1
    lateinit var venueAdapter: VenueAdapter
    // 查询的场地分类，随选中的标签切换
    var category = 2
    lateinit var binding: ActivitySelectVenueBinding

    override fun initView() {
        binding = ActivitySelectVenueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View?) {
                finish()
            }
        })
        venueAdapter = VenueAdapter()
        binding.rvVenue.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvVenue.setLoadMoreEnabled(true)
        binding.rvVenue.setRefreshEnabled(false)
        binding.rvVenue.adapter = venueAdapter
        binding.rvVenue.setOnItemClickListener(StrategySelectClickListener(this))
        binding.rvVenue.setOnLoadMoreListener(StrategySelectLoadMoreListener(this))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.strategy_category7)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.strategy_category6)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.strategy_category12)))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions map to category values 0→2, 1→3 and 2→1, so the position and the
                // number sent differ. Each branch empties b_3 and notifies before requesting, so
                // old rows vanish while the new page loads.
                when(tab.position){
                    0->{
                        curPage = 1
                        venueAdapter.b_3.clear()
                        venueAdapter.notifyDataSetChanged()
                        category = 2
                        loadVenues()
                    }
                    1->{
                        curPage = 1
                        venueAdapter.b_3.clear()
                        venueAdapter.notifyDataSetChanged()
                        category = 3
                        loadVenues()
                    }
                    2->{
                        curPage = 1
                        venueAdapter.b_3.clear()
                        venueAdapter.notifyDataSetChanged()
                        category = 1
                        loadVenues()
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
            // Reselecting the current tab triggers no reload.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // A search keeps the current category and restarts at page 1; loadVenues reads the typed
        // name itself.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val focus = this.currentFocus
                if (focus != null) {
                    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                curPage = 1
                venueAdapter.b_3.clear()
                venueAdapter.notifyDataSetChanged()
                loadVenues()
            }
            // Returning false leaves the action unconsumed for both search and other IME actions.
            return@setOnEditorActionListener false
        }
        // The first request uses page 1 and category 2 before any tab callback fires.
        loadVenues()
    }

    override fun observeViewModel() {
        viewModel.venueList.observe(this, Observer<Any> { `it` ->
            val venueList = it as VenueOneInfo?
            if (venueList == null || venueList.content.isNullOrEmpty()) {
                // A null result or empty content takes this branch on any page, so an empty page 1
                // leaves the rows cleared earlier empty.
                binding.rvVenue.i()
            } else {
                if (curPage == 1) {
                    venueAdapter.setNewData(venueList.content)
                } else {
                    // Later pages append to the existing rows, and h() is called only on this
                    // append path.
                    venueAdapter.addData(venueList.content)
                    binding.rvVenue.h()
                }
            }
        })
    }

    override fun getViewModelClass(): Class<VenueViewModel> {
        return VenueViewModel::class.java
    }

    fun loadVenues() {
        // Example: tab 1 with no search sends curPage=1, pageSize=10, the org id and category=3.
        val params = mutableMapOf<String, Any>(Pair("curPage", curPage), Pair("pageSize", 10), Pair("orgId", OrganizationHolder.getOrgId()), Pair("category",category))
        // Coordinates are added only when both are non-zero; a zero in either omits both keys.
        if (OrganizationHolder.getLatitude() != 0.0 && OrganizationHolder.getLongitude() != 0.0) {
            params["longitude"] = OrganizationHolder.getLongitude()
            params["latitude"] = OrganizationHolder.getLatitude()
        }
        val nameData = binding.etSearch.text.toString()
        // The name filter is sent only for non-empty search text, so clearing the box lists the
        // whole category.
        if (!TextUtils.isEmpty(nameData)) {
            params.put("name", nameData)
        }
        viewModel.listVenue(params)
    }
}
