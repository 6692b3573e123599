package com.welrelor.solriro.ui.main.home

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.lib.util.ext.SpUtils
import app.main.core.databinding.ActivityModelListBinding
import home.ModelListAdapter
import app.media.TitleBarListener
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity

class ModelListActivity : BaseVmActivity<HomeViewModel>() {

    private lateinit var binding: ActivityModelListBinding

    private lateinit var modelListAdapter: ModelListAdapter

    override fun initView() {
        binding = ActivityModelListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View?) {
                finish()
            }
        })

        modelListAdapter = ModelListAdapter(this)
        binding.rvModelList.setLayoutManager(LinearLayoutManager(this))
        binding.rvModelList.setAdapter(modelListAdapter)
        binding.rvModelList.setRefreshEnabled(false)
        binding.rvModelList.setLoadMoreEnabled(false)
        val map = hashMapOf(
            "type" to 0,
            "pageSize" to 100,
            "orgId" to (SpUtils.get("sp_settings", App.getAppContext(), "", 9) as Number).toInt()
        )
        viewModel.listNavigationByCenter(map)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun observeViewModel() {
        viewModel.navigationByCenter.observe(this, Observer {
            (it as? MutableList<Any>)?.takeIf { it.isNotEmpty() }?.let {
                modelListAdapter.setNewData(it)
            }
        })
    }

    override fun getViewModelClass() = HomeViewModel::class.java
}
