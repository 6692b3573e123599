/*
 * Shows a paged list of the user's liked comments, with pull-to-refresh and load-more. loadZanList
 * sends the current page to SettingsViewModel.listIntroEvaluatesMy. The introEvaluates observer
 * then uses the same page field to replace the StrategyCommentAdapter's data on page 1 or append
 * it on later pages. onResume and onRefresh both reset page to 1 before loading. binding and
 * zanCommentAdapter are lateinit, so initView must come first.
 */
package com.welrelor.solriro.ui.settings

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import i.a.a.e.session.UserSession
import app.binding.ListRefreshBinding
import app.solriro.listeners.ZanItemClickListener
import app.solriro.listeners.ZanListLoadListener
import home.StrategyCommentAdapter
import app.media.TitleBarListener
import app.util.putDefaultValue
import com.welrelor.solriro.R
import com.hjq.bar.TitleBar
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.CommentWrap
import me.jingbin.library.ByRecyclerView

/**
 * 我的赞
 */
class ZanListActivity : BaseVmActivity<SettingsViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * This class only resets it to 1, and the observer treats any other value as a later page to
     * append.
     */
    var page = 1
    lateinit var binding: ListRefreshBinding
    lateinit var zanCommentAdapter: StrategyCommentAdapter
    /**
     * A refresh that arrives during load-more only hides the spinner. Otherwise, 500 ms later, the
     * spinner stops and the list reloads from page 1.
     */
    override fun onRefresh() {
        if (!binding.list.isLoadingMore) {
            binding.list.postDelayed({
                binding.refresh.isRefreshing = false
                page = 1
                loadZanList()
            }, 500)
        } else {
            binding.refresh.isRefreshing = false
        }
    }

    override fun initView() {
        // The root is cast to LinearLayout below, so the layout's root must be a LinearLayout.
        // Each missing required view throws NullPointerException naming its resource ID.
        val inflate = layoutInflater.inflate(R.layout.list_refresh, null, false)
        val rvNotifyList = inflate.findViewById<ByRecyclerView>(R.id.rv_notify_list)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.rv_notify_list))
        val swipeRefreshLayout = inflate.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.swipe_refresh_layout))
        val titleBar = inflate.findViewById<TitleBar>(R.id.title_bar)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.title_bar))
        binding = ListRefreshBinding(inflate as LinearLayout, rvNotifyList, swipeRefreshLayout, titleBar)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View?) {
                finish()
            }
        })
        binding.refresh.setOnRefreshListener(this)
        binding.refresh.setColorSchemeResources(
            R.color.setting_radio_mark_text_color_night_selector,
            R.color.setting_radio_mark_text_color_night_selector
        )

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.list.layoutManager = layoutManager
        zanCommentAdapter = StrategyCommentAdapter(this)
        binding.list.adapter = zanCommentAdapter
        // Pull-to-refresh is left to the SwipeRefreshLayout, and the list itself only pages
        // forward through its load-more listener.
        binding.list.isRefreshEnabled = false
        binding.list.isLoadMoreEnabled = true
        binding.list.setOnLoadMoreListener(ZanListLoadListener(this))
        binding.list.setOnItemClickListener(ZanItemClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and restarts paging at 1, so the first page replaces the list.
        page = 1
        loadZanList()
    }

    override fun observeViewModel() {
        viewModel.introEvaluates.observe(this, Observer {
            val introEvaluatesWrap: CommentWrap = it as CommentWrap
            // For an empty or null result, page 1 also stops the list's refreshing state, and h()
            // follows either way. For a non-empty result, page 1 swaps in the new data with no h()
            // call. Page 3, for example, goes through b() and then h().
            if (introEvaluatesWrap.content.isNullOrEmpty()) {
                if (page == 1) {
                    binding.list.setRefreshing(false)
                }
                binding.list.h()
            } else {
                if (page == 1) {
                    zanCommentAdapter.setNewData(introEvaluatesWrap.content)
                } else {
                    zanCommentAdapter.b(introEvaluatesWrap.content)
                    binding.list.h()
                }
            }
        })
    }

    override fun getViewModelClass(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    fun loadZanList() {
        // For page 1 this is curPage=1, pageSize=10, type=1, with no orderBy. "replyId" goes
        // through putDefaultValue only when a cached user exists.
        val param = mutableMapOf<String, Any>("curPage" to page, "pageSize" to 10, "type" to 1)
        if (UserSession.cachedUserInfo != null) {
            putDefaultValue(param, "replyId")
        }
        viewModel.listIntroEvaluatesMy(param)
    }
}
