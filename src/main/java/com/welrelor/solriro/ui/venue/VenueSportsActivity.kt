package com.welrelor.solriro.ui.venue

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityVenueSportsBinding
import app.media.TitleBarListener
import app.ui.venue.listener.VenueSportsItemClickListener
import app.ui.venue.listener.VenueSportsLoadMoreListener
import app.util.SpUtils
import app.util.putDefaultPair
import app.venue.binder.VenueOneTagBinder
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.main.venue.VenueViewModel
import i.a.a.e.session.OrganizationHolder

/**
 * Sports venues (category 2), ten a page; scrolling to the end loads the next page and a venue
 * opens VenueDetailsActivity.
 */
class VenueSportsActivity : BaseVmActivity<VenueViewModel>() {
    lateinit var binding: ActivityVenueSportsBinding
    lateinit var adapter: VenueOneTagBinder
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
        viewModel.venueList.observe(this) { info ->
            val content = info.content
            if (currentPage == 1) {
                adapter.setNewData(content)
            } else {
                adapter.addData(content)
            }
            // A short page is the last one.
            if (content.size < PAGE_SIZE) binding.recycler.i() else binding.recycler.h()
        }
    }

    fun loadData() {
        val query = mutableMapOf<String, Any>(
            "curPage" to currentPage,
            "pageSize" to PAGE_SIZE,
            "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,
            "category" to 2
        )
        if (OrganizationHolder.getLatitude() != 0.0 && OrganizationHolder.getLongitude() != 0.0) {
            putDefaultPair(query, "longitude", "latitude")
        }
        viewModel.listVenue(query)
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
