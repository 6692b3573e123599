/*
 * Shows the user's needs in one paged list, filtered by review status through five tabs. Each
 * request sends the page, page size 10, the stored orgId and the customer id, and adds a status
 * only when a specific tab is chosen. Switching tabs clears the list, resets page to 1 and
 * reloads. The observer replaces the data on page 1 and appends on later pages.
 */
package com.welrelor.solriro.ui.needs

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.TitleBarListener
import i.a.a.e.session.UserSession
import app.binding.TabListBinding
import app.needs.ui.NeedsListItemClickListener
import app.needs.ui.NeedsListLoadMoreListener
import app.needs.adapter.NeedsBeanDelegate
import app.util.SpUtils
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.NeedsInfo

/**
 * 需求列表
 */
class NeedsListActivity : BaseVmActivity<NeedsViewModel>() {

    private lateinit var binding: TabListBinding

    lateinit var dataAdapter: NeedsBeanDelegate

    /**
     * Read by loadNeeds and by the observer, which replaces the data when it is 1. Any change must
     * come before the matching loadNeeds call.
     */
    var page = 1

    /**
     * Tab order matters, because onTabSelected maps each position to a status code.
     */
    private val tabTitles = listOf("全部", "审核中", "审核通过", "未通过", "已完成")

    /**
     * -1 means no filter, and loadNeeds then leaves out the status key.
     */
    private var status = -1

    override fun initView() {
        binding = TabListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View) {
                finish()
            }
        })

        binding.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.list.setLoadMoreEnabled(true)
        binding.list.setRefreshEnabled(false)

        dataAdapter = NeedsBeanDelegate(this)

        binding.list.adapter = dataAdapter

        binding.list.setOnLoadMoreListener(NeedsListLoadMoreListener(this))
        binding.list.setOnItemClickListener(NeedsListItemClickListener(this))

        // The tabs are added before the listener is registered, so TabLayout's automatic selection
        // of the first added tab raises no onTabSelected call. The explicit loadNeeds at the end
        // makes the first request.
        for (i in tabTitles.indices) {
            binding.tabs.addTab(binding.tabs.newTab().setText(tabTitles[i]))
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Clearing first keeps rows of the old status from showing while the new status
                // loads.
                dataAdapter.b_3.clear()
                dataAdapter.notifyDataSetChanged()

                // Example: tab position 2 sets status 1, so the request carries status=1. Position
                // 0 sets -1, and no status is sent.
                when (tab.position) {
                    0 -> status = -1
                    1 -> status = 0
                    2 -> status = 1
                    3 -> status = 2
                    4 -> status = 3
                }
                page = 1
                loadNeeds()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Tapping the current tab again does not reload the list.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        loadNeeds()
    }

    override fun observeViewModel() {
        viewModel.needsInfo.observe(this) { any ->
            val info = any as NeedsInfo
            // An empty page calls h() and leaves the list as it is, so after a tab switch the list
            // stays empty.
            if (info.content.isNullOrEmpty()) {
                binding.list.h()
            } else {
                if (page == 1) {
                    dataAdapter.setNewData(info.content)
                } else {
                    dataAdapter.b(info.content)
                    binding.list.h()
                }
            }
        }
    }

    override fun getViewModelClass(): Class<NeedsViewModel> {
        return NeedsViewModel::class.java
    }

    fun loadNeeds() {
        val paramMap = mutableMapOf<String, Any>(
            "curPage" to page,
            "pageSize" to 10,
            "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Int),
            "userId" to UserSession.getCustomerId()
        )
        // Omitting the key for -1 is what makes the first tab return every status.
        if (status != -1) paramMap["status"] = status
        viewModel.listNeeds(paramMap)
    }
}
