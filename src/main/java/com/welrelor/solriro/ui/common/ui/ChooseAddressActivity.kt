package com.welrelor.solriro.ui.common.ui

import android.Manifest
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import address.listener.LocationPermissionListener
import address.listener.PoiSearchResultListener
import app.banner.PoiItemAdapter
import app.media.TitleBarListener
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.poisearch.PoiSearch
import com.hjq.bar.TitleBar
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseActivity
import me.jingbin.library.ByRecyclerView

/**
 * 选择地址: searches places (AMap POI search) by the typed keyword; picking one returns it to the
 * caller as the Parcelable extra "chooseAddress" under result code 102 (EditAddressPopWindow, AddComplainActivity).
 */
class ChooseAddressActivity : BaseActivity() {
    lateinit var searchResultAdapter: PoiItemAdapter

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_address)
        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View?) {
                finish()
            }
        })
        searchResultAdapter = PoiItemAdapter(this)
        val list = findViewById<ByRecyclerView>(R.id.rv_poi)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = searchResultAdapter
        list.setOnItemClickListener { _, position ->
            searchResultAdapter.getItemData(position)?.let { choose(it) }
        }
        // The location found after the permission is granted is stored for the nearby searches.
        XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .request(LocationPermissionListener(this))
        val input = findViewById<EditText>(R.id.et_search)
        input.setOnEditorActionListener { _, actionId, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(input.text.toString().trim())
            false
        }
    }

    private fun search(keyword: String) {
        if (keyword.isEmpty()) return
        try {
            // the search SDK builds no PoiSearch before the user's privacy consent is given
            ServiceSettings.updatePrivacyShow(this, true, true)
            ServiceSettings.updatePrivacyAgree(this, true)
            val search = PoiSearch(this, PoiSearch.Query(keyword, "", ""))
            search.setOnPoiSearchListener(PoiSearchResultListener(this))
            search.searchPOIAsyn()
        } catch (e: Exception) {
            ToastUtils.show("没搜索结果")
        }
    }

    fun choose(poi: PoiItem) {
        setResult(102, Intent().putExtra("chooseAddress", poi))
        finish()
    }
}
