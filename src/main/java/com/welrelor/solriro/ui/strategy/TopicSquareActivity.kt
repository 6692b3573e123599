/*
 * Shows a topic's header and a two-column staggered list of its strategies, paging through the
 * view model. initView reads the extras and sets up the list. initData asks for the topic details
 * and the first page. observeViewModel fills the header and the list as each answer arrives. The
 * page counter is shared with the load-more and click listeners, which receive this activity.
 * loadTopics always sends the current value of page, so a caller wanting the next page must raise
 * page first.
 */
package com.welrelor.solriro.ui.strategy

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ext.dp2px
import app.login.GlideUtils
import app.media.TitleBarListener
import app.strategy.listener.StrategyContentAdapter
import app.strategy.listener.TopicSquareClickListener
import app.strategy.listener.TopicSquareLoadMoreListener
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.databinding.ActivityTopicSquareBinding
import i.a.a.e.session.OrganizationHolder

/**
 * 话题广场: one topic (topic/detailTopic) and the strategies filed under it
 * (introduction/listIntroductions with topicId), ten a page. Started with "topicId" and "topicName".
 */
class TopicSquareActivity : BaseVmActivity<StrategyShareViewModel>() {
    lateinit var binding: ActivityTopicSquareBinding
    lateinit var adapter: StrategyContentAdapter
    /**
     * Page number sent as curPage, starting at 1. It is public so code outside this class can
     * advance it before calling loadTopics. The introduction observer reads it to decide between
     * replacing and appending.
     */
    var page = 1
    /**
     * Topic id from the "topicId" extra, 0 when absent. It is sent both to detailsTopic and as the
     * list's topicId filter.
     */
    private var topicId = 0

    override fun getViewModelClass() = StrategyShareViewModel::class.java

    override fun initView() {
        binding = ActivityTopicSquareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View?) {
                finish()
            }
        })
        topicId = intent.getIntExtra("topicId", 0)
        // Shows the name passed in straight away, so the header is not blank before detailTopic
        // answers. A missing name gives just "#". The topicContent observer later overwrites it
        // with the server's title.
        binding.tvTopicName.text = "#" + (intent.getStringExtra("topicName") ?: "")

        adapter = StrategyContentAdapter(this)
        // Staggered so that cards of different heights pack into the two columns without gaps.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.addItemDecoration(x.a.a.g.a(dp2px(10.0).toInt(), true))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnLoadMoreListener(TopicSquareLoadMoreListener(this))
        binding.recyclerView.setOnItemClickListener(TopicSquareClickListener(this))
    }

    override fun initData() {
        viewModel.detailsTopic(topicId)
        loadTopics()
    }

    override fun observeViewModel() {
        viewModel.topicContent.observe(this) {
            binding.tvTopicName.text = "#" + it.title
            GlideUtils.loadImage(this, it.img, binding.ivTopic)
        }
        viewModel.introduction.observe(this) {
            // Page 1 replaces the list, later pages append; an empty page ends loading more.
            if (page == 1) {
                adapter.setNewData(it.content)
            } else if (it.content.isNullOrEmpty()) {
                binding.recyclerView.i()
            } else {
                adapter.b(it.content)
                binding.recyclerView.h()
            }
        }
    }

    /** Loads the current page of this topic's strategies. */
    fun loadTopics() {
        // Page size is fixed at 10, and the org id is read from OrganizationHolder at call time.
        // Example: with page = 3 this asks for the topic's items 21 to 30.
        viewModel.listIntroduction(
            mapOf(
                "curPage" to page,
                "pageSize" to 10,
                "orgId" to OrganizationHolder.getOrgId(),
                "topicId" to topicId
            )
        )
    }
}
