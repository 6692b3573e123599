package com.welrelor.solriro.ui.settings

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amap.api.navi.R
import com.welrelor.solriro.base.BaseVmActivity
import i.a.a.e.session.UserSession
import app.main.core.databinding.ActivityCommentListBinding
import app.solriro.listeners.CommentItemClickListener
import app.solriro.listeners.CommentListLoadListener
import app.ui.complain.adapter.StrategyCommentAdapter
import app.media.TitleBarListener
import app.util.AppUtils

class CommentListActivity : BaseVmActivity<SettingsViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * 1 marks the first page, whose results replace the list instead of being appended; onRefresh
     * resets it to 1.
     */
    private var currentPage:Int = 1  // 当前页号
    /**
     * 评论列表的adapter
     */
    private val zanCommentAdapter: StrategyCommentAdapter by lazy {
        StrategyCommentAdapter(this)
    }
    private lateinit var binding: ActivityCommentListBinding

    override fun initView() {
        binding = ActivityCommentListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View) {
                // 关闭按钮
                finish()
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.setting_radio_mark_text_color_night_selector,R.color.setting_radio_mark_text_color_night_selector)
        val manager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvNotifyList.layoutManager = manager
        binding.rvNotifyList.adapter = zanCommentAdapter
        binding.rvNotifyList.setRefreshEnabled(false);
        binding.rvNotifyList.setLoadMoreEnabled(true);
        //设置加载监听
        binding.rvNotifyList.setOnLoadMoreListener(CommentListLoadListener(this))
        binding.rvNotifyList.setOnItemClickListener(CommentItemClickListener(this))
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen fetches currentPage again.
        loadComments()
    }

    private fun loadComments() {
        // Requests 10 items per page with type 0.
        val map =  mapOf("curPage" to currentPage, "pageSize" to 10,"type" to 0)
        // 如果登陆了就返回 ，否则为空
        if (UserSession.getUserInfo() != null) {
            // replyId is added only when a user is logged in.
            AppUtils.putDefaultValue(map, "replyId")
        }
        viewModel.listIntroEvaluatesMy(map)
    }
    override fun observeViewModel() {
        with(viewModel) {
            introEvaluates.observe(
                this@CommentListActivity
            ) { commentWrap ->
                if (commentWrap.content == null || commentWrap.content.isEmpty()) {
                    // 第一页
                    if (currentPage == 1) {
                        // An empty first page only stops the refresh indicator; the adapter keeps
                        // its existing items.
                        binding.rvNotifyList.setRefreshing(false)
                    }
                    // 加载完成
                    binding.rvNotifyList.h()
                } else {
                    // Page 1 replaces the adapter data, and later pages append to it.
                    if (currentPage == 1) {
                        // 新数据
                        zanCommentAdapter.setNewData(commentWrap.content)
                    } else {
                        //加载更多
                        zanCommentAdapter.addData(commentWrap.content)
                        binding.rvNotifyList.h()
                    }
                }
            }
        }
    }
    override val viewModelClass: Class<SettingsViewModel>
        get() = SettingsViewModel::class.java

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // While i_3 is true the pull is dropped without reloading.
        if (binding.rvNotifyList.i_3) {
            binding.swipeRefreshLayout.isRefreshing = false
            return
        }
        // After 500 ms the indicator is cleared, the page is reset to 1, and the list reloads.
        binding.rvNotifyList.postDelayed({
            binding.swipeRefreshLayout.isRefreshing = false
            currentPage = 1
            loadComments()
        }, 500)
    }
}
