package com.welrelor.solriro.ui.main.bar

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bar.adapter.BarNotifyDelegate
import app.bar.listeners.BarNotifyItemClickListener
import app.bar.listeners.BarNotifyLoadMoreListener
import app.bar.listeners.BarNotifyRefreshListener
import app.media.TitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.BarNotifyInfo
import i.a.a.e.session.UserSession
import me.jingbin.library.ByRecyclerView

/**
 * The user's bar messages: tapping one marks it read, "全部已读" marks them all read; pull to
 * refresh, scroll for more.
 */
class BarNotifyListActivity : BaseVmActivity<BarViewModel>() {

    lateinit var notifyAdapter: BarNotifyDelegate
    lateinit var rvNotifyList: ByRecyclerView

    /** Page of the next loadNotifyList; 1 replaces the rows, any other page appends. */
    var currentPage = 1

    override fun getViewModelClass(): Class<BarViewModel> = BarViewModel::class.java

    override fun initView() {
        setContentView(R.layout.activity_bar_notify_list)
        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onRightClick(view: View?) {
                viewModel.modifyAllMessageBody(mapOf("cusId" to UserSession.getCustomerId(), "type" to DEFAULT_TYPE))
            }
        })
        rvNotifyList = findViewById(R.id.rv_notify_list)
        rvNotifyList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        notifyAdapter = BarNotifyDelegate(this)
        rvNotifyList.adapter = notifyAdapter
        rvNotifyList.setOnItemClickListener(BarNotifyItemClickListener(this))
        rvNotifyList.setOnLoadMoreListener(BarNotifyLoadMoreListener(this))
        rvNotifyList.setOnRefreshListener(BarNotifyRefreshListener(this))
        loadNotifyList()
    }

    override fun observeViewModel() {
        viewModel.barMessages.observe(this) {
            rvNotifyList.isRefreshing = false
            if (!it.content.isNullOrEmpty()) {
                if (currentPage == 1) {
                    notifyAdapter.setNewData(it.content)
                } else {
                    notifyAdapter.b(it.content)
                    rvNotifyList.h()
                }
            } else {
                if (currentPage == 1) notifyAdapter.setNewData(emptyList())
                rvNotifyList.i()
            }
        }
        viewModel.modifiedMessage.observe(this) { position ->
            (notifyAdapter.getItemData(position) as BarNotifyInfo?)?.let {
                it.status = 1
                notifyAdapter.notifyItemChanged(position)
            }
        }
        viewModel.modifyAllResult.observe(this) {
            notifyAdapter.b_3.forEach { (it as BarNotifyInfo).status = 1 }
            notifyAdapter.notifyDataSetChanged()
            ToastUtils.show("已全部标为已读")
        }
    }

    fun loadNotifyList() {
        viewModel.listBarMessageBody(
            mapOf("curPage" to currentPage, "pageSize" to 10, "cusId" to UserSession.getCustomerId(), "type" to DEFAULT_TYPE)
        )
    }

    companion object {
        /** The bar (forum) kind of message. */
        const val DEFAULT_TYPE = 1
    }
}
