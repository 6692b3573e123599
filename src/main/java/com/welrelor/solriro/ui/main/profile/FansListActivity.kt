package com.welrelor.solriro.ui.main.profile

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.client.core.binding.ActivityFansListBinding
import i.a.a.e.session.UserSession
import app.media.TitleBarListener
import app.profile.listener.FansItemClickListener
import app.profile.listener.FansLoadMoreListener
import app.ui.list.adapter.FollowAdapter
import com.amap.api.navi.R
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.strategy.StrategyShareViewModel
import i.c.a.a.a.d8
import x.a.a.g.b

class FansListActivity : BaseVmActivity<StrategyShareViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: ActivityFansListBinding
    private lateinit var followAdapter: FollowAdapter
    var currentPage = 1

    override fun onRefresh() {
        // Page 1 makes the observer replace the list instead of appending.
        currentPage = 1
        // When rvFollow.i_3 is set, the spinner is stopped and nothing reloads.
        if (!binding.rvFollow.i_3) {
            // Reload is delayed 500 ms, and the spinner is hidden before the request goes out.
            binding.rvFollow.postDelayed(Runnable {
                binding.swipeRefreshLayout.isRefreshing = false
                loadFollowers()
            }, 500)
        }else{
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun initView() {
        binding = ActivityFansListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(view: View) {
                finish()
            }
        })

        val manager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)

        with(binding.rvFollow){
            layoutManager = manager
            followAdapter = FollowAdapter(this@FansListActivity)
            adapter = followAdapter
            // The list's own refresh is off because swipeRefreshLayout handles pull-to-refresh.
            setRefreshEnabled(false)
            setLoadMoreEnabled(true)
            addItemDecoration(b(this@FansListActivity, LinearLayoutManager.VERTICAL).apply {
                e(2131034299, 1, 0f, 0f)
                d_3 = 1
                e = 1
            })
            setOnItemClickListener(FansItemClickListener(this@FansListActivity))
            setOnLoadMoreListener(FansLoadMoreListener(this@FansListActivity))
        }
        loadFollowers()
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.setting_radio_mark_text_color_night_selector)
    }

    override fun initData() {
        getViewModel().fansList.observe(this, {
            // An empty page 1 clears the list; an empty later page calls i() and keeps the loaded
            // items.
            if (it.content.isNotEmpty()) {
                if (currentPage == 1) {
                    followAdapter.b_3.clear()
                    followAdapter.setNewData(it.content)
                } else {
                    followAdapter.b(it.content)
                }
            } else{
                if (currentPage == 1) {
                    binding.rvFollow.setRefreshing(false)
                    followAdapter.b_3.clear()
                    followAdapter.notifyDataSetChanged()
                    binding.rvFollow.h()
                } else {
                    binding.rvFollow.i()
                }
            }

        })
    }

    override fun getViewModelClass(): Class<StrategyShareViewModel> {
        return StrategyShareViewModel::class.java
    }

    fun loadFollowers() {
        // Pages hold 10 items. The value from d8.q0 must be a Number, and toInt drops any
        // fraction.
        getViewModel().listFollowByFansId(mapOf("curPage" to currentPage, "pageSize" to 10, "followerId" to UserSession.getCustomerId(),"orgId" to (d8.q0("sp_settings", App.getContext(), "", 9) as Number).toInt()))
    }

}
