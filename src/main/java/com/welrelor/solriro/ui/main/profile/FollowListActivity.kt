/*
 * Shows a paged list of follow entries for the signed-in user in a pull-to-refresh RecyclerView.
 * loadFollowList asks StrategyShareViewModel for page currentPage, ten rows at a time. The
 * followerList observer then either replaces the adapter rows (page 1) or appends them (later
 * pages). Load-more and row clicks go to listener objects that are handed this activity, and
 * currentPage, followAdapter and clickedPosition are public. Follow and unfollow results flip
 * cancelFollow on the row at clickedPosition.
 */
package com.welrelor.solriro.ui.main.profile

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.SpUtils
import i.a.a.e.session.UserSession
import app.binding.RefreshTitleBinding
import app.profile.listener.FollowButtonClickListener
import app.profile.listener.FollowItemClickListener
import app.profile.listener.FollowLoadMoreListener
import app.ui.list.adapter.FollowAdapter
import app.media.TitleBarListener
import com.welrelor.solriro.R
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.FollowInfo
import com.welrelor.solriro.ui.strategy.StrategyShareViewModel
import x.a.a.g.b

class FollowListActivity : BaseVmActivity<StrategyShareViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: RefreshTitleBinding
    /**
     * 1-based page number, sent as curPage and checked by the followerList observer to choose
     * between replacing and appending rows.
     */
    var currentPage = 1
    lateinit var followAdapter: FollowAdapter
    /**
     * Used as an index into followAdapter.data by both follow-result observers, so it must hold a
     * valid row index before either result arrives.
     */
    var clickedPosition = 10000
    override fun onRefresh() {
        // Only when rvFollow.isLoadingMore is false is page 1 reloaded, 500 ms later; otherwise the spinner
        // just stops and nothing is fetched.
        if (!binding.recyclerView.isLoadingMore) {
            binding.recyclerView.postDelayed({
                // The spinner is stopped before the reload starts, so it does not wait for the new
                // page to arrive.
                binding.refreshLayout.isRefreshing = false
                currentPage = 1
                loadFollowList()
            }, 500)
        } else {
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun initView() {
        binding = RefreshTitleBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        binding.titleBar.onTitleBarListener = object : TitleBarListener() {
            override fun onLeftClick(v: View) {
                finish()
            }
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeResources(R.color.setting_radio_mark_text_color_night_selector)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        followAdapter = FollowAdapter(this)
        binding.recyclerView.adapter = followAdapter
        // The list's own refresh is turned off so the pull gesture is handled only by
        // refreshLayout, while load-more stays on for later pages.
        binding.recyclerView.setRefreshEnabled(false)
        binding.recyclerView.setLoadMoreEnabled(true)
        val dividerItemDecoration = b(this, 1)
        dividerItemDecoration.e(R.color.gray_eeeeee, 1, 0f, 0f)
        dividerItemDecoration.d_3 = 1
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.setOnItemClickListener(FollowItemClickListener(this))
        binding.recyclerView.setOnLoadMoreListener(FollowLoadMoreListener(this))
        binding.recyclerView.setOnItemChildClickListener(FollowButtonClickListener(this))

        // currentPage is still 1 here, so the first result replaces the list rather than appending
        // to it.
        loadFollowList()
    }

    override fun observeViewModel() {
        viewModel.apply {
            followerList.observe(this@FollowListActivity,  {
                val data = it as FollowInfo
                if (data.content.isNotEmpty()) {
                    if (currentPage == 1) {
                        // Old rows are cleared before setNewData, so a refresh never leaves
                        // earlier pages mixed with page 1.
                        followAdapter.data.clear()
                        followAdapter.setNewData(data.content)
                        followAdapter.notifyDataSetChanged()
                    } else {
                        followAdapter.addData(data.content)
                    }
                } else {
                    // An empty result on page 1 empties the list, while an empty later page keeps
                    // the rows already shown.
                    if (currentPage == 1) {
                        binding.recyclerView.setRefreshing(false)
                        followAdapter.data.clear()
                        followAdapter.notifyDataSetChanged()
                        binding.recyclerView.h()
                    } else {
                        binding.recyclerView.i()
                    }
                }
            })
            addFollowerResult.observe(this@FollowListActivity,  {

                    // Only the follow path dismisses the progress dialog; the unfollow observer
                    // below does not.
                    this@FollowListActivity.dismissProgressDialog()
                    // The observer does not check the emitted value. For example, with
                    // clickedPosition 3 any emission sets data[3].cancelFollow to false, and the
                    // unfollow observer sets it to true.
                    followAdapter.data[clickedPosition].cancelFollow = false
                    followAdapter.notifyDataSetChanged()

            })
            cancelFollowerResult.observe(this@FollowListActivity, {
                followAdapter.data[clickedPosition].cancelFollow = true
                followAdapter.notifyDataSetChanged()
            })
        }
    }

    override fun getViewModelClass(): Class<StrategyShareViewModel> {
        return StrategyShareViewModel::class.java
    }

    /**
     * Sends the page in curPage with a fixed pageSize of 10, plus the session's customer id and an
     * orgId read from the sp_settings preferences and narrowed to Int.
     */
    fun loadFollowList() {
        viewModel.listFollwerByUserId(
            mapOf(
                "curPage" to currentPage,
                "pageSize" to 10,
                "userId" to UserSession.getCustomerId(),
                "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
            )
        )
    }
}
