/*
 * Shows a paged list of followers for the current customer, with pull-to-refresh and load-more.
 * initView builds the list and adapter and asks for the first page. loadFollowers sends
 * currentPage to the view model. The observer in initData reads currentPage to decide whether a
 * result replaces the list or is appended to it. onRefresh resets currentPage to 1 and reloads.
 */
package com.welrelor.solriro.ui.main.profile

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.RefreshTitleListBinding
import i.a.a.e.session.UserSession
import app.media.TitleBarListener
import app.profile.listener.FansItemClickListener
import app.profile.listener.FansLoadMoreListener
import app.ui.list.adapter.FollowAdapter
import com.welrelor.solriro.R
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.strategy.StrategyShareViewModel
import app.util.SpUtils
import x.a.a.g.b

class FansListActivity : BaseVmActivity<StrategyShareViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: RefreshTitleListBinding
    lateinit var followAdapter: FollowAdapter
    /**
     * This must equal the page that was last requested, because the fansList observer uses it to
     * choose between replacing and appending.
     */
    var currentPage = 1

    override fun onRefresh() {
        // When rvFollow.isLoadingMore is set, the spinner is stopped and nothing reloads.
        if (!binding.recyclerView.isLoadingMore) {
            // After 500 ms the spinner stops, the page resets to 1 and page one is fetched again.
            binding.recyclerView.postDelayed(Runnable {
                binding.refreshLayout.isRefreshing = false
                currentPage = 1
                loadFollowers()
            }, 500)
        }else{
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun initView() {
        binding = RefreshTitleListBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })

        val manager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)

        with(binding.recyclerView){
            layoutManager = manager
            followAdapter = FollowAdapter(this@FansListActivity)
            adapter = followAdapter
            // The list's own refresh is off, so pull-to-refresh comes only from refreshLayout,
            // whose listener is attached at 200.
            setRefreshEnabled(false)
            setLoadMoreEnabled(true)
            addItemDecoration(b(this@FansListActivity, LinearLayoutManager.VERTICAL).apply {
                e(R.color.strategy_list_divider, 1, 0f, 0f)
                d_3 = 1
                e = 1
            })
            setOnItemClickListener(FansItemClickListener(this@FansListActivity))
            setOnLoadMoreListener(FansLoadMoreListener(this@FansListActivity))
        }
        // The first page is requested before the refresh listener is attached.
        loadFollowers()
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeResources(R.color.setting_radio_mark_text_color_night_selector)
    }

    override fun initData() {
        viewModel.fansList.observe(this, {
            // An empty first page clears the adapter and notifies it. An empty later page leaves
            // the loaded items in place.
            if (it.content.isNotEmpty()) {
                if (currentPage == 1) {
                    // Old items are cleared first, so a refreshed first page doesn't keep earlier
                    // rows.
                    followAdapter.b_3.clear()
                    followAdapter.setNewData(it.content)
                } else {
                    followAdapter.b(it.content)
                }
            } else{
                if (currentPage == 1) {
                    binding.recyclerView.setRefreshing(false)
                    followAdapter.b_3.clear()
                    followAdapter.notifyDataSetChanged()
                    binding.recyclerView.h()
                } else {
                    binding.recyclerView.i()
                }
            }

        })
    }

    override fun getViewModelClass(): Class<StrategyShareViewModel> {
        return StrategyShareViewModel::class.java
    }

    /**
     * The request carries currentPage as curPage and the customer id as followerId. The answer
     * returns through fansList, which is observed in initData.
     */
    fun loadFollowers() {
        // Pages hold 10 items. The stored orgId must be a Number, and toInt drops any
        // fraction.
        viewModel.listFollowByFansId(mapOf("curPage" to currentPage, "pageSize" to 10, "followerId" to UserSession.getCustomerId(),"orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()))
    }

}
