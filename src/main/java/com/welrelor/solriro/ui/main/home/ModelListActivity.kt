/*
 * Shows a single-column list of items fetched from HomeViewModel, with a title bar whose left
 * button closes the screen. initView builds the views and fires one request, and observeViewModel
 * pushes each non-empty result into ModelListAdapter; pull-to-refresh and load-more are switched
 * off, so only that one request fills the list.
 */
package com.welrelor.solriro.ui.main.home

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.SpUtils
import app.binding.ListTitleBinding2
import home.ModelListAdapter
import app.media.TitleBarListener
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity

class ModelListActivity : BaseVmActivity<HomeViewModel>() {

    private lateinit var binding: ListTitleBinding2

    private lateinit var modelListAdapter: ModelListAdapter

    override fun initView() {
        binding = ListTitleBinding2.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View?) {
                finish()
            }
        })

        modelListAdapter = ModelListAdapter(this)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setAdapter(modelListAdapter)
        binding.recyclerView.setRefreshEnabled(false)
        binding.recyclerView.setLoadMoreEnabled(false)
        // The request asks for type 0 and a page size of 100, with orgId read from the
        // "sp_settings" store; the cast fails if the stored value is not a Number.
        val map = hashMapOf(
            "type" to 0,
            "pageSize" to 100,
            "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
        )
        viewModel.listNavigationByCenter(map)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun observeViewModel() {
        viewModel.navigationByCenter.observe(this, Observer {
            // A null or empty list is ignored, so whatever the adapter already shows stays on
            // screen instead of being cleared.
            it?.takeIf { it.isNotEmpty() }?.let {
                modelListAdapter.setNewData(it)
            }
        })
    }

    override fun getViewModelClass() = HomeViewModel::class.java
}
