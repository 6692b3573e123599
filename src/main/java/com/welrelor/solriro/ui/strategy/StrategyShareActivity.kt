/*
 * Shows shared strategy posts in a two-column staggered list, filtered by topic tabs and paged ten
 * at a time. initView wires the views and asks the view model for a first page of posts and for
 * the topic list. The topic result builds the tabs, then loadStrategies fetches posts for the
 * chosen topic. Tab changes and pull-to-refresh reset curPage to 1 before reloading. The
 * introduction observer reads curPage to decide whether a result replaces the list or is appended,
 * so curPage must be set before each load.
 */
package com.welrelor.solriro.ui.strategy

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.R
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.pop.StrategyToPublishWindow
import com.welrelor.solriro.model.bean.StrategyInfo
import com.welrelor.solriro.model.bean.TopicContent
import com.welrelor.solriro.model.bean.TopicInfo
import app.binding.ActivityStrategyShareBinding
import i.a.a.e.session.OrganizationHolder
import app.ext.dp2px
import app.media.TitleBarListener
import app.strategy.listener.ShareLoadMoreListener
import app.strategy.listener.StrategyItemClickListener
import app.strategy.listener.StrategyContentAdapter
import app.util.SpUtils

class StrategyShareActivity : BaseVmActivity<StrategyShareViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    lateinit var binding: ActivityStrategyShareBinding
    lateinit var strategyShareAdapter: StrategyContentAdapter
    var curPage: Int = 1
    /**
     * Id of the selected topic tab, sent as topicId. -1 marks the first, catch-all tab, for which
     * loadStrategies sends no topicId.
     */
    private var orgId = -1
    /**
     * Topic entries in tab order, so a tab's position indexes straight into this list. Each entry
     * must be added before its tab.
     */
    private val tabs: MutableList<TopicContent> = ArrayList()


    override fun initView() {
        binding = ActivityStrategyShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {

            override fun onLeftClick(view: View?) {
                finish()
            }
        })

        // 下拉刷新
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent)

        strategyShareAdapter = StrategyContentAdapter(this)
        binding.rvShareList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val decoration = x.a.a.g.a(dp2px(10.0).toInt(), true)
        decoration.d = 0
        decoration.e = 0
        binding.rvShareList.addItemDecoration(decoration)
        binding.rvShareList.setOnLoadMoreListener(ShareLoadMoreListener(this))
        binding.rvShareList.adapter = strategyShareAdapter
        binding.rvShareList.setOnItemClickListener(StrategyItemClickListener(this))

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Switching topics restarts at page 1 and empties the list first, so the page-1 result
            // replaces it instead of mixing two topics.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                orgId = tabs[tab!!.position].id
                curPage = 1
                strategyShareAdapter.b_3.clear()
                strategyShareAdapter.notifyDataSetChanged()
                loadStrategies()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        binding.btnPublish.setOnClickListener {
            runIfLoggedIn { StrategyToPublishWindow(this).showPopupWindow(binding.btnPublish) }
        }

        // This first request is sent before any tab exists and takes orgId from the stored
        // setting. The as Number cast throws if that value is not numeric.
        viewModel.listIntroduction(
            mapOf(
                "curPage" to curPage,
                "pageSize" to 10,
                "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
            )
        )
        viewModel.listTopic(
            mapOf(
                "curPage" to 1,
                "pageSize" to 10,
                "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
            )
        )
    }


    override fun observeViewModel() {
        viewModel.apply {
            introduction.observe(this@StrategyShareActivity, {
                val data = it as  StrategyInfo
                // Page 1 replaces the adapter data and any other page is appended. For example,
                // with curPage at 2 the next ten posts go after the first ten.
                if (curPage == 1) {
                    strategyShareAdapter.setNewData(data.content)
                } else {
                    strategyShareAdapter.b(data.content)
                    binding.rvShareList.h()
                }
            })

            topicInfo.observe(this@StrategyShareActivity, {
               val info = it as TopicInfo
                if (info.content.isNotEmpty()) {
                    // The extra first tab is a copy of the first topic with id set to -1, so
                    // selecting it loads posts with no topic filter.
                    val all = info.content[0].copy()
                    all.id = -1
                    all.title = "全部"
                    // tabs is filled before addTab because TabLayout selects the first tab added
                    // to an empty layout. That fires onTabSelected, which reads tabs[0] at once.
                    tabs.add(all)
                    tabs.addAll(info.content)
                    binding.tabs.addTab(binding.tabs.newTab().setText(all.title))
                    for (item in info.content.indices) {
                        binding.tabs.addTab(binding.tabs.newTab().setText(info.content[item].title))
                    }
                    orgId = tabs[0].id
                    loadStrategies()
                }
            })
        }
    }

    override fun getViewModelClass() = StrategyShareViewModel::class.java

    override fun onRefresh() {
        curPage = 1
        // When binding.rvShareList.isRefreshing is set, the spinner stops and nothing reloads. Otherwise
        // the reload runs after 500 ms, and curPage is already 1, so the result replaces the list.
        if (binding.rvShareList.isRefreshing) {
            binding.swipeRefreshLayout.setRefreshing(false)
        } else {
            binding.rvShareList.postDelayed({
                binding.swipeRefreshLayout.setRefreshing(false)
                loadStrategies()
            }, 500)
        }
    }

    fun loadStrategies() {
        // orgId here comes from OrganizationHolder, not from the field of the same name. That
        // field goes out as topicId.
        val params = mapOf<String, Any>(
            "curPage" to curPage,
            "pageSize" to 10,
            "orgId" to OrganizationHolder.getOrgId()
        ).toMutableMap()
        // Coordinates are sent only when both are non-zero. With latitude 0.0 and longitude 120.5,
        // neither is added.
        if (OrganizationHolder.getLatitude() != 0.0 && OrganizationHolder.getLongitude() != 0.0) {
            params["longitude"] = OrganizationHolder.getLongitude()
            params["latitude"] = OrganizationHolder.getLatitude()
        }
        if (orgId != -1) {
            params["topicId"] = orgId
        }
        viewModel.listIntroduction(params)
    }
}
