/*
 * Lists the user's complaints under two tabs, processed and unprocessed, paging them ten at a time
 * through the settings view model. Every request goes through loadData, which builds the query
 * from the shared curPage and status fields. Results come back through the complainInfo LiveData
 * observed in initData, where curPage decides whether a response starts a fresh list or extends
 * the current one. Tab changes and pull-to-refresh reset curPage to 1 before loading, and item
 * clicks and load-more go to listener objects that receive this activity.
 */
package com.welrelor.solriro.ui.settings.complain

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ActivityComplainListBinding
import app.ui.complain.adapter.ComplainAdapter
import app.ui.complain.listener.ComplainItemClickListener
import app.ui.complain.listener.ComplainLoadMoreListener
import app.media.TitleBarListener
import app.util.putDefaultValue
import app.util.SpUtils
import com.welrelor.solriro.R
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.settings.SettingsViewModel

class ComplainListActivity : BaseVmActivity<SettingsViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {


    // 1 = processed tab, 0 = unprocessed tab
    private var status: Int = 1
    /**
     * Page number of the next request; 1 marks a fresh list, and the observer reads it to decide
     * how to apply each response.
     */
    var curPage = 1

    lateinit var complainAdapter: ComplainAdapter;

    lateinit var binding: ActivityComplainListBinding;

    override fun getViewModelClass(): Class<SettingsViewModel> {

        return SettingsViewModel::class.java
    }

    override fun initView() {
        binding = ActivityComplainListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {

            override fun onLeftClick(view: View?) {
                finish()
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.setting_radio_mark_text_color_night_selector)
        complainAdapter = ComplainAdapter()
        binding.rvComplainList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvComplainList.setLoadMoreEnabled(true)
        // The RecyclerView's own refresh is turned off because pull-to-refresh comes from the
        // surrounding SwipeRefreshLayout.
        binding.rvComplainList.setRefreshEnabled(false)
        binding.rvComplainList.adapter = complainAdapter

        binding.rvComplainList.setOnItemClickListener(ComplainItemClickListener(this))
        binding.rvComplainList.setOnLoadMoreListener(ComplainLoadMoreListener(this))
        // Tab order matters: position 0 maps to status 1 and position 1 to status 0 in the
        // listener below.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("已处理"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("未处理"))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Switching tabs starts over at page 1 of the new status, and the adapter is
                // notified of its cleared data before the request goes out.
                curPage = 1
                status = if (tab.position == 0) {
                    1
                } else {
                    0
                }
                complainAdapter.b_3.clear()
                complainAdapter.notifyDataSetChanged()
                loadData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The listener is added after the tabs, so selecting the first tab does not trigger a
        // load; this call makes the first request, using the default status.
        loadData()
    }

    override fun initData() {
        viewModel.complainInfo.observe(this) { complainInfo ->
            if (complainInfo == null || complainInfo.content.isNullOrEmpty()) {
                if (curPage == 1) {
                    binding.rvComplainList.h()
                } else binding.rvComplainList.i()

            } else {
                // Page 1 replaces the adapter's data through setNewData, while later pages go
                // through the adapter's b and then the list's h.
                if (curPage == 1) {
                    complainAdapter.setNewData(complainInfo.content)
                } else {
                    complainAdapter.b(complainInfo.content)
                    binding.rvComplainList.h()
                }
            }

        }
    }


    override fun onRefresh() {
        // Refresh is refused while a load-more is running, so these two paths never request pages
        // at the same time; in that case the spinner is just dismissed.
        if (!binding.rvComplainList.isLoadingMore) {
            // After 500 ms the spinner is hidden and the list reloads from page 1 for the current
            // status.
            binding.rvComplainList.postDelayed(object : Runnable {
                override fun run() {
                    binding.swipeRefreshLayout.isRefreshing = false
                    curPage = 1
                    loadData()
                }
            }, 500)
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    fun loadData() {
        // Example: on the unprocessed tab at page 2 the map holds curPage=2, pageSize=10 and
        // status=0, plus whatever putDefaultValue adds for a logged-in user.
        val map: MutableMap<String, Any> =
            mutableMapOf(Pair("curPage", curPage), Pair("pageSize", 10))
        // putDefaultValue is only called for "cusId" when a user is logged in; guests send the map
        // without it.
        if (SpUtils.isLogin()) putDefaultValue(map, "cusId")
        map["status"] = status
        viewModel.listComplaint(map)
    }


}
