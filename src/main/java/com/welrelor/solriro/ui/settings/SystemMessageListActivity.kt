/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. Each load builds a
 * request map from the shared page field and passes it to SettingsViewModel.listBarMessage. The
 * reply comes back through the barMessages observer, which reads the same page field to decide
 * between replacing the adapter's data and appending to it. binding and notifyAdapter are
 * lateinit, so initView must run before onRefresh, onResume or the observer touch them.
 */
package com.welrelor.solriro.ui.settings

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import i.a.a.e.session.UserSession
import app.binding.RefreshListBinding
import app.solriro.listeners.SystemMessageItemClickListener
import app.solriro.listeners.SystemMessageLoadListener
import app.ui.complain.adapter.NotifyAdapter
import app.media.TitleBarListener
import app.util.putDefaultValue
import com.welrelor.solriro.R
import com.hjq.bar.TitleBar
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.ListBarMessage
import me.jingbin.library.ByRecyclerView

class SystemMessageListActivity : BaseVmActivity<SettingsViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared by loadMessageList and the observer. This class only ever sets it to 1, and the
     * observer treats any other value as a later page.
     */
    var page: Int = 1
    lateinit var binding: RefreshListBinding
    lateinit var notifyAdapter: NotifyAdapter
    /**
     * While a load-more is running, the spinner is dropped at once and nothing reloads, so the two
     * loads never overlap. Otherwise, after 500 ms, the spinner stops, paging restarts at 1 and
     * page 1 is requested again.
     */
    override fun onRefresh() {
        if (!binding.list.isLoadingMore) {
            binding.list.postDelayed({
                binding.refresh.isRefreshing = false
                page = 1
                loadMessageList()
            }, 500)
        } else {
            binding.refresh.isRefreshing = false
        }
    }

    override fun initView() {
        // Inflated with no parent. The root is cast to LinearLayout below, so a layout with any
        // other root type fails with ClassCastException.
        val inflate = layoutInflater.inflate(R.layout.refresh_list, null, false)
        val rvNotifyList = inflate.findViewById<ByRecyclerView>(R.id.rv_notify_list)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.rv_notify_list))
        val swipeRefreshLayout = inflate.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.swipe_refresh_layout))
        val titleBar = inflate.findViewById<TitleBar>(R.id.title_bar)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.title_bar))
        binding = RefreshListBinding(inflate as LinearLayout, rvNotifyList, swipeRefreshLayout, titleBar)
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
        notifyAdapter = NotifyAdapter(this)
        binding.list.adapter = notifyAdapter
        // The list's own refresh is off because pull-to-refresh goes through the surrounding
        // SwipeRefreshLayout and onRefresh.
        binding.list.isRefreshEnabled = false
        binding.list.isLoadMoreEnabled = true
        binding.list.setOnItemClickListener(SystemMessageItemClickListener(this))
        binding.list.setOnLoadMoreListener(SystemMessageLoadListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and restarts paging at 1, so the first page replaces the list.
        page = 1
        loadMessageList()
    }

    override fun observeViewModel() {
        viewModel.barMessages.observe(this, Observer {
            val listBarMessage: ListBarMessage = it as ListBarMessage
            // With empty or null content, page 1 also ends the list's refreshing state, and h() is
            // called on any page. With non-empty content, page 1 replaces the adapter's items,
            // while page 2, for example, goes through b() and then h().
            if (listBarMessage.content.isNullOrEmpty()) {
                if (page == 1) {
                    binding.list.setRefreshing(false)
                }
                binding.list.h()
            } else {
                if (page == 1) {
                    notifyAdapter.setNewData(listBarMessage.content)
                } else {
                    notifyAdapter.b(listBarMessage.content)
                    binding.list.h()
                }
            }
        })
    }

    override fun getViewModelClass(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    fun loadMessageList() {
        // For page 1 this is curPage=1, pageSize=10, orderBy="time", type=0. "cusId" goes through
        // putDefaultValue only when a cached user exists.
        val param = mutableMapOf<String, Any>("curPage" to page, "pageSize" to 10, "orderBy" to "time", "type" to 0)
        if (UserSession.cachedUserInfo != null) {
            putDefaultValue(param, "cusId")
        }
        viewModel.listBarMessage(param)
    }
}
