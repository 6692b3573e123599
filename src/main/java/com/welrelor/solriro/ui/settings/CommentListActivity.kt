/*
 * Shows the user's own comments as a paged list with pull-to-refresh and load-more. currentPage is
 * the shared state: onResume and pull-to-refresh reset it to 1, and loadComments sends it to
 * listIntroEvaluatesMy. The introEvaluates observer checks currentPage to decide whether a result
 * replaces the list (page 1) or is appended to it. The load-more and item-click listeners receive
 * this activity, and loadComments and currentPage are public for them to use.
 */
package com.welrelor.solriro.ui.settings

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import i.a.a.e.session.UserSession
import app.binding.RefreshListPanelBinding
import app.solriro.listeners.CommentItemClickListener
import app.solriro.listeners.CommentListLoadListener
import home.StrategyCommentAdapter
import app.media.TitleBarListener
import app.util.putDefaultValue

class CommentListActivity : BaseVmActivity<SettingsViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page numbers start at 1, and 1 is the only value this class sets.
     */
    var currentPage:Int = 1  // 当前页号
    /**
     * 评论列表的adapter
     */
    val zanCommentAdapter: StrategyCommentAdapter by lazy {
        // Created on first access, when initView attaches it to the list.
        StrategyCommentAdapter(this)
    }
    private lateinit var binding: RefreshListPanelBinding

    override fun initView() {
        binding = RefreshListPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View) {
                // 关闭按钮
                finish()
            }
        })
        binding.refresh.setOnRefreshListener(this)
        binding.refresh.setColorSchemeResources(R.color.setting_radio_mark_text_color_night_selector,R.color.setting_radio_mark_text_color_night_selector)
        val manager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.list.layoutManager = manager
        binding.list.adapter = zanCommentAdapter
        // The list's own refresh is turned off, so pull-to-refresh comes only from the
        // SwipeRefreshLayout, which calls onRefresh.
        binding.list.setRefreshEnabled(false);
        binding.list.setLoadMoreEnabled(true);
        //设置加载监听
        binding.list.setOnLoadMoreListener(CommentListLoadListener(this))
        binding.list.setOnItemClickListener(CommentItemClickListener(this))
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume and restarts paging at 1, so the first page replaces the list.
        currentPage = 1
        loadComments()
    }

    fun loadComments() {
        // Each request asks for 10 items of type 0 for the current page.
        val map = mutableMapOf<String, Any>("curPage" to currentPage, "pageSize" to 10, "type" to 0)
        // 如果登陆了就返回 ，否则为空
        if (UserSession.getUserInfo() != null) {
            // replyId is added only when a session user exists.
            putDefaultValue(map, "replyId")
        }
        viewModel.listIntroEvaluatesMy(map)
    }
    override fun observeViewModel() {
        with(viewModel) {
            introEvaluates.observe(
                this@CommentListActivity
            ) { commentWrap ->
                if (commentWrap == null || commentWrap.content == null || commentWrap.content.isEmpty()) {
                    // 第一页
                    if (currentPage == 1) {
                        // An empty or null result on page 1 only stops the list's refresh state
                        // and leaves the old adapter data on screen.
                        binding.list.setRefreshing(false)
                    }
                    // 加载完成
                    binding.list.h()
                } else {
                    // On page 1, setNewData replaces the list; on later pages, addData appends to
                    // it.
                    if (currentPage == 1) {
                        // 新数据
                        zanCommentAdapter.setNewData(commentWrap.content)
                    } else {
                        //加载更多
                        zanCommentAdapter.addData(commentWrap.content)
                        binding.list.h()
                    }
                }
            }
        }
    }
    override fun getViewModelClass(): Class<SettingsViewModel> = SettingsViewModel::class.java

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // A pull-to-refresh during a load-more is dropped so that resetting currentPage does not
        // overlap a page request.
        if (binding.list.isLoadingMore) {
            binding.refresh.isRefreshing = false
            return
        }
        // After 500 ms the spinner is hidden, before any data arrives, and the list restarts from
        // page 1.
        binding.list.postDelayed({
            binding.refresh.isRefreshing = false
            currentPage = 1
            loadComments()
        }, 500)
    }
}
