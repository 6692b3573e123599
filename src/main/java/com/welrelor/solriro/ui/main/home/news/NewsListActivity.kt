/*
 * Shows a paged news list with pull-to-refresh and load-more. loadNewsList sends the current page,
 * page size and an organisation id to HomeViewModel.queryNews. The observer on news either
 * replaces the adapter's data or appends to it, depending on currentPage. currentPage is shared by
 * loadNewsList, onRefresh and the observer, so it must be set before each request.
 */
package com.welrelor.solriro.ui.main.home.news

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hjq.bar.TitleBar
import com.welrelor.solriro.R
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.main.home.HomeViewModel
import app.binding.RefreshListTitleBinding
import home.NewsAdapter
import news.NewsItemClickListener
import news.NewsLoadMoreListener
import app.media.TitleBarListener
import app.util.SpUtils
import me.jingbin.library.ByRecyclerView

class NewsListActivity : BaseVmActivity<HomeViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * 1-based page index sent as curPage; the observer treats 1 as replace and anything else as
     * append.
     */
    var currentPage = 1
    lateinit var newsAdapter: NewsAdapter
    lateinit var binding: RefreshListTitleBinding

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun initView() {
        val view = layoutInflater.inflate(R.layout.refresh_list_title, null, false)
        val rvNewsList = view.findViewById<ByRecyclerView>(R.id.rv_news_list)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_news_list))
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.swipe_refresh_layout))
        val titleBar = view.findViewById<TitleBar>(R.id.title_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar))
        binding = RefreshListTitleBinding(view as LinearLayout, rvNewsList, swipeRefreshLayout, titleBar)
        setContentView(binding.root)
        //新闻适配器
        newsAdapter = NewsAdapter()
        binding.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.list.adapter = newsAdapter
        // The list's own refresh is turned off because pull-to-refresh comes from the surrounding
        // SwipeRefreshLayout through onRefresh.
        binding.list.setRefreshEnabled(false)
        binding.list.setLoadMoreEnabled(true)
        binding.list.setOnItemClickListener(NewsItemClickListener(this))
        // The no-games layout acts as the empty-state view; it stays disabled until page 1 returns
        // no content.
        binding.list.setStateView(LayoutInflater.from(this).inflate(R.layout.layout_recycler_no_games, null))
        binding.list.setOnLoadMoreListener(NewsLoadMoreListener(this))
        binding.list.setStateViewEnabled(false)//关闭加载状态
        binding.refresh.setOnRefreshListener(this)
        binding.refresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View?) {
                finish()
            }
        })
        //加载新闻列表
        loadNewsList()
    }

    fun loadNewsList() {
        // 9 is passed as the default. The result is cast to Int, so a stored value of any other
        // type throws.
        val orgId = SpUtils.get("sp_settings", App.getContext(), "", 9) as Int
        // With the default org this sends {curPage=1, pageSize=10, orgId=9}.
        viewModel.queryNews(
            mapOf(
                "curPage" to currentPage,
                "pageSize" to 10,
                "orgId" to orgId
            )
        )
    }

    override fun onRefresh() {
        //下拉刷新
        // When no page is loading, the spinner stops after 500 ms and the list reloads; otherwise the
        // spinner stops at once and nothing reloads.
        if (!binding.list.isLoadingMore) {
            binding.list.postDelayed({
                binding.refresh.isRefreshing = false
                // Resetting to 1 before reloading makes the observer replace the list instead of
                // appending to it.
                currentPage = 1
                loadNewsList()
            }, 500)
        } else {
            binding.refresh.isRefreshing = false
        }
    }

    override fun observeViewModel() {
        viewModel.news.observe(this, {
            // A null content list and an empty one take the same branch.
            if (!it.content.isNullOrEmpty()) {
                binding.list.setStateViewEnabled(false)
                if (currentPage==1) {//有数据并且是第1页
                    // The adapter's b_3 is cleared and redrawn before setNewData, so rows from
                    // earlier pages don't remain.
                    newsAdapter.b_3.clear()
                    newsAdapter.notifyDataSetChanged()
                    newsAdapter.setNewData(it.content)
                } else {
                    // A later non-empty page goes through newsAdapter.b, followed by the list's
                    // h().
                    newsAdapter.b(it.content)
                    binding.list.h()//加载成功
                }
            } else {
                // Page 1 with no content shows the empty-state view. A later empty page is the
                // only case that reaches i().
                if (currentPage==1) {
                    //没有数据或者没有更多数据
                    binding.list.setStateViewEnabled(true)
                    binding.list.h()
                } else {
                    binding.list.i()
                }
            }
        })
    }
}
