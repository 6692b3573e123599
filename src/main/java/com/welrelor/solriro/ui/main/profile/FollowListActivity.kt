package com.welrelor.solriro.ui.main.profile

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.data.local.prefs.SpUtils
import i.a.a.e.session.UserSession
import app.core.main.databinding.ActivityFollowListBinding
import app.profile.listener.FollowButtonClickListener
import app.profile.listener.FollowItemClickListener
import app.profile.listener.FollowLoadMoreListener
import app.ui.list.adapter.FollowAdapter
import app.media.TitleBarListener
import com.amap.api.navi.R
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.FollowInfo
import com.welrelor.solriro.ui.strategy.StrategyShareViewModel
import ext.widget.recycler.decoration.DividerItemDecoration

class FollowListActivity : BaseVmActivity<StrategyShareViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: ActivityFollowListBinding
    /**
     * 1-based page sent as curPage; onRefresh resets it to 1.
     */
    var currentPage = 1
    private lateinit var followAdapter: FollowAdapter
    var clickedPosition = 10000
    override fun onRefresh() {
        currentPage = 1
        // Only when rvFollow.i_3 is false is page 1 reloaded, 500 ms later; otherwise the spinner
        // just stops and nothing is fetched.
        if (!binding.rvFollow.i_3) {
            binding.rvFollow.postDelayed({
                binding.swipeRefreshLayout.isRefreshing = false
                loadFollowList()
            }, 500)
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun initView() {
        binding = ActivityFollowListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.onTitleBarListener = object : TitleBarListener() {
            override fun onLeftClick(v: View) {
                finish()
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.setting_radio_mark_text_color_night_selector)

        binding.rvFollow.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        followAdapter = FollowAdapter(this)
        binding.rvFollow.adapter = followAdapter
        // Pull-to-refresh comes from swipeRefreshLayout through onRefresh, so the list itself only
        // loads more pages.
        binding.rvFollow.setRefreshEnabled(false)
        binding.rvFollow.setLoadMoreEnabled(true)
        val dividerItemDecoration = DividerItemDecoration(this, 1)
        dividerItemDecoration.setDrawable(R.color.gray_eeeeee, 1, 0f, 0f)
        dividerItemDecoration.setOrientation(1)
        dividerItemDecoration.setIsExistHead(1)
        binding.rvFollow.addItemDecoration(dividerItemDecoration)
        binding.rvFollow.setOnItemClickListener(FollowItemClickListener(this))
        binding.rvFollow.setOnLoadMoreListener(FollowLoadMoreListener(this))
        binding.rvFollow.setOnItemChildClickListener(FollowButtonClickListener(this))

        loadFollowList()
    }

    override  fun observeLiveData() {
        viewModel.apply {
            followerList.observe(this@FollowListActivity,  {
                val data = it as FollowInfo
                if (data.content.isNotEmpty()) {
                    // Page 1 replaces the whole list, so a refresh drops stale rows; later pages
                    // are appended.
                    if (currentPage == 1) {
                        followAdapter.data.clear()
                        followAdapter.setNewData(data.content)
                        followAdapter.notifyDataSetChanged()
                    } else {
                        followAdapter.append(data.content)
                    }
                } else {
                    // An empty page 1 clears the list and calls h(); an empty later page calls i()
                    // and leaves the rows shown.
                    if (currentPage == 1) {
                        binding.rvFollow.setRefreshing(false)
                        followAdapter.data.clear()
                        followAdapter.notifyDataSetChanged()
                        binding.rvFollow.h()
                    } else {
                        binding.rvFollow.i()
                    }
                }
            })
            followed.observe(this@FollowListActivity,  {

                    this@FollowListActivity.dismissLoading()
                    // clickedPosition must hold the index of the tapped row before a follow
                    // request fires; any index outside followAdapter.data throws here.
                    followAdapter.data[clickedPosition].isCancelFollow = false
                    followAdapter.notifyDataSetChanged()

            })
            cancelFollow.observe(this@FollowListActivity, {
                // Same rule as above: a successful cancel marks the row at clickedPosition with
                // isCancelFollow = true.
                followAdapter.data[clickedPosition].isCancelFollow = true
                followAdapter.notifyDataSetChanged()
            })
        }
    }

    override fun getViewModelClass(): Class<StrategyShareViewModel> {
        return StrategyShareViewModel::class.java
    }

    fun loadFollowList() {
        viewModel.listFollwerByUserId(
            mapOf(
                "curPage" to currentPage,
                "pageSize" to 10,
                "userId" to UserSession.getCustomerId(),
                "orgId" to (SpUtils.getInt("sp_settings", App.getContext(), "") as Number).toInt()
            )
        )
    }
}
