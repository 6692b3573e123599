/*
 * Lets the user pick an organization from a single, non-paged list. initView requests the data
 * from AreaViewModel and sets up the list, and initData observes the LiveData and fills the
 * adapter. Taps are handled by OrganizationClickListener. The title bar's left button closes the
 * screen, while the back key is ignored.
 */
package com.welrelor.solriro.ui.main.home.area

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListTitleBinding
import app.media.TitleBarListener
import organization.OrganizationAdapter
import organization.OrganizationClickListener
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.OrgInfo
import com.welrelor.solriro.model.bean.Organization

class SelectAreaActivity :
    BaseVmActivity<AreaViewModel>() {

    lateinit var binding: ListTitleBinding
    lateinit var orgListAdapter: x.a.a.f.c<Organization>


    override fun initView() {
        binding = ListTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The request starts before the adapter is attached; the result reaches the list only
        // through the observer set up in initData.
        viewModel.organizationInfo()

        binding.list.layoutManager = LinearLayoutManager(this@SelectAreaActivity)
        orgListAdapter = OrganizationAdapter(R.layout.item_organization)
        binding.list.adapter = orgListAdapter
        // Refresh and load-more are turned off because one request returns the whole list.
        binding.list.setRefreshEnabled(false)
        binding.list.setLoadMoreEnabled(false)
        binding.list.setOnItemClickListener(OrganizationClickListener(this@SelectAreaActivity))

        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View?) {
                finish()
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is ignored on this screen
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {
        viewModel.organizationInfo.observe(this@SelectAreaActivity, {
            (it as OrgInfo).orgs?.let { organizations ->
                if (organizations.isNotEmpty()) {
                    orgListAdapter.setNewData(it.orgs)
                }
            }
        })
    }

    override fun getViewModelClass(): Class<AreaViewModel> {
        return AreaViewModel::class.java
    }

}
