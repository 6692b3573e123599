package com.welrelor.solriro.ui.needs

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.TitleBarListener
import i.a.a.e.session.UserSession
import app.module.core.databinding.ActivityNeedsListBinding
import app.needs.ui.NeedsListItemClickListener
import app.needs.ui.NeedsListLoadMoreListener
import app.needs.adapter.NeedsBeanDelegate
import app.util.shared.ext.prefs.sp
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.NeedsInfo

/**
 * 需求列表
 */
class NeedsListActivity : BaseVmActivity<NeedsViewModel>() {

    private lateinit var binding: ActivityNeedsListBinding

    private lateinit var dataAdapter: NeedsBeanDelegate

    private var page = 1

    /**
     * Tab index i maps to status i - 1; index 0 gives -1, which means no status filter.
     */
    private val tabTitles = listOf("全部", "审核中", "审核通过", "未通过", "已完成")

    private var status = -1

    override fun initView() {
        binding = ActivityNeedsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View?) {
                finish()
            }
        })

        binding.rvNeedsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvNeedsList.setLoadMoreEnabled(true)
        binding.rvNeedsList.setRefreshEnabled(false)

        dataAdapter = NeedsBeanDelegate(this)

        binding.rvNeedsList.adapter = dataAdapter

        binding.rvNeedsList.setOnLoadMoreListener(NeedsListLoadMoreListener(this))
        binding.rvNeedsList.setOnItemClickListener(NeedsListItemClickListener(this))

        // Tabs are added before the listener is set, so selecting the first tab on add triggers no
        // load; the call at the end of initView does the first load.
        for (i in tabTitles.indices) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitles[i]))
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Rows of the previous tab are dropped before the new request so they never mix
                // with the new results.
                dataAdapter.b_3.clear()
                dataAdapter.notifyDataSetChanged()

                when (tab.position) {
                    0 -> status = -1
                    1 -> status = 0
                    2 -> status = 1
                    3 -> status = 2
                    4 -> status = 3
                }
                // Page 1 makes the observer replace the rows instead of appending.
                page = 1
                loadNeeds()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Reselecting the current tab does not reload.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        loadNeeds()
    }

    override fun observeData() {
        viewModel.needsInfo.observe(this) { any ->
            val info = any as NeedsInfo
            if (info.content.isNullOrEmpty()) {
                binding.rvNeedsList.h()
            } else {
                // Page 1 replaces the rows; later pages append to them.
                if (page == 1) {
                    dataAdapter.setNewData(info.content)
                } else {
                    dataAdapter.b(info.content)
                    binding.rvNeedsList.h()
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
            "orgId" to ("sp_settings".sp(App.getInstance(), "") as Int),
            "userId" to UserSession.getCustomerId()
        )
        // With -1 the request carries no status key, so no status filter applies.
        if (status != -1) paramMap["status"] = status
        viewModel.listNeeds(paramMap)
    }
}
