/*
 * Lets the user search and page through topics in a vertical list, ten per request. loadTopics
 * builds the request from curPage and the search box. The topicInfo observer replaces the list on
 * page 1 or appends on later pages. A keyboard search resets curPage to 1 and clears the list
 * before loading, so old results never mix with new ones.
 */
package com.welrelor.solriro.ui.strategy

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.TopicInfo
import app.binding.ActivitySelectTopicBinding
import app.media.TitleBarListener
import app.strategy.listener.TopicSelectClickListener
import app.strategy.listener.TopicSelectLoadMoreListener
import app.strategy.listener.TopicAdapter
import app.util.SpUtils

class TopicSelectActivity : BaseVmActivity<StrategyShareViewModel>() {
    private lateinit var binding: ActivitySelectTopicBinding
    lateinit var topicAdapter: TopicAdapter
    var curPage: Int = 1

    override fun initView() {
        binding = ActivitySelectTopicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {

            override fun onLeftClick(view: View?) {
                finish()
            }
        })

        topicAdapter = TopicAdapter()
        binding.rvTopic.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Only load-more is enabled. With no pull-to-refresh, a new first page comes only from a
        // search.
        binding.rvTopic.setLoadMoreEnabled(true)
        binding.rvTopic.setRefreshEnabled(false)
        binding.rvTopic.adapter = topicAdapter
        binding.rvTopic.setOnItemClickListener(TopicSelectClickListener(this))
        binding.rvTopic.setOnLoadMoreListener(TopicSelectLoadMoreListener(this))

        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action reloads. The keyboard is hidden only when some
                // view has focus.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val view = currentFocus
                    if (view != null) {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                    curPage = 1
                    topicAdapter.b_3.clear()
                    topicAdapter.notifyDataSetChanged()
                    loadTopics()
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the reload starts.
                return false
            }
        })

        // 读取话题列表
        loadTopics()
    }

    override fun observeViewModel() {
        viewModel.apply {
            topicInfo.observe(this@TopicSelectActivity, {
                // A null response or an empty page, on any page number, skips the adapter and
                // calls i() on the list. After a search that finds nothing, the list stays empty
                // because it was cleared beforehand.
                val data = it as TopicInfo?
                if (data != null && data.content.isNotEmpty()) {
                    if (curPage == 1) {
                        topicAdapter.setNewData(data.content)
                    } else {
                        topicAdapter.b(data.content)
                        binding.rvTopic.h()
                    }
                } else {
                    binding.rvTopic.i()
                }
            })
        }
    }

    override fun getViewModelClass() = StrategyShareViewModel::class.java

    fun loadTopics() {
        // orgId comes from the stored setting and must be numeric, or the as Number cast throws.
        val params = mapOf<String, Any>(
            "curPage" to curPage,
            "pageSize" to 10,
            "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
        ).toMutableMap()

        var name = binding.etSearch.text.toString()
        // TextUtils.isEmpty rejects only null or zero-length text, so a query of spaces is still
        // sent as name.
        if (!TextUtils.isEmpty(name)) {
            params["name"] = name
        }
        viewModel.listTopic(params)
    }
}
