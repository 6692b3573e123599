/*
 * Shows the signed-in user's followed bars in a paged, pull-to-refresh list with a back button in
 * the title bar. loadFollowBars sends curPage, and the forumRoomMy observer uses that same field
 * to choose between replacing the list and adding a further page. When an unfollow succeeds, the
 * list is cleared and reloaded from page 1. Refresh, load-more, item and child-click listeners are
 * all bound to this activity.
 */
package com.welrelor.solriro.ui.main.bar

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bar.adapter.BarProfileDelegate
import app.bar.listeners.FollowBarChildClickListener
import app.bar.listeners.FollowBarItemClickListener
import app.bar.listeners.FollowBarLoadMoreListener
import app.bar.listeners.FollowBarRefreshListener
import app.binding.ListBarBinding
import i.a.a.e.session.UserSession
import app.media.TitleBarListener
import app.util.putDefaultValue
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.hjq.toast.ToastUtils
import x.a.a.g.b

class FollowBarListActivity : BaseVmActivity<BarViewModel>() {
    /**
     * Shared by loadFollowBars and the forumRoomMy observer; the unfollow handler resets it to 1.
     */
    var curPage = 1;
    lateinit var binding: ListBarBinding;
    lateinit var followAdapter: BarProfileDelegate;

    override fun initView() {
        binding = ListBarBinding.bind(layoutInflater.inflate(R.layout.list_bar, null, false))
        setContentView(binding.root);
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(titleBar: View) {
                finish();
            }
        })

        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.list.layoutManager = linearLayoutManager;
        followAdapter = BarProfileDelegate(this);
        binding.list.adapter = followAdapter;

        binding.list.isRefreshEnabled = true;
        binding.list.isLoadMoreEnabled = true;
        val divider = b(this, LinearLayoutManager.VERTICAL)
        divider.e(R.color.colorF8, 1, 0f, 0f)
        divider.d_3 = 1
        divider.e = 1
        binding.list.addItemDecoration(divider);
        binding.list.setOnItemClickListener(FollowBarItemClickListener(this))
        binding.list.setOnLoadMoreListener(FollowBarLoadMoreListener(this))
        binding.list.setOnRefreshListener(FollowBarRefreshListener(this))
        binding.list.setOnItemChildClickListener(FollowBarChildClickListener(this))

        loadFollowBars();
    }

    override fun observeViewModel() {
        // For page 1 the reply replaces the adapter data and ends the refresh spinner; later pages
        // leave the spinner state alone.
        viewModel.forumRoomMy.observe(this, Observer {
            if (!it.content.isNullOrEmpty()) {
                if (curPage == 1) {
                    followAdapter.setNewData(it.content)
                    binding.list.isRefreshing = false;
                } else {
                    followAdapter.b(it.content)
                    binding.list.h()
                }
            } else {
                // isRefreshing is set false here when page 1 comes back null or empty.
                if (curPage == 1) {
                    binding.list.isRefreshing = false;
                }
                binding.list.i()
            }
        })
        // curPage must be reset before loadFollowBars runs so that the reply is treated as page 1
        // and replaces the list instead of being added to it.
        viewModel.cancelFollowResult.observe(this, Observer {
            ToastUtils.show("取消关注成功");
            followAdapter.b_3.clear();
            // Redraws the list at once, before the reload request returns.
            followAdapter.notifyDataSetChanged();
            curPage = 1;
            loadFollowBars();
        })
    }

    override fun getViewModelClass(): Class<BarViewModel> {
        return BarViewModel::class.java
    }

    fun loadFollowBars() {
        val params: MutableMap<String, Any> = mutableMapOf("curPage" to curPage, "pageSize" to 10)
        // The userId key is added only when UserSession returns user info; without it the request
        // carries just curPage and pageSize.
        if (UserSession.getUserInfo() != null) {
            putDefaultValue(params, "userId");
        }
        viewModel.loadForumRoomMy(params)
    }
}
