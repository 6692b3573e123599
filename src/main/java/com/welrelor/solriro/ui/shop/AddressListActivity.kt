/*
 * Shows the customer's shipping addresses page by page and keeps the list in step with changes
 * made through the shared ShopViewModel. initView wires the list with click, child-click and
 * load-more listeners, each given this activity, and initData asks for page 1. observeViewModel
 * turns each goodsAddressResult into either a fresh list or an appended page, depending on
 * curPage. Added addresses, other address results and default changes come back as ViewModel
 * results that reload from page 1. A place picked in another screen flows back through
 * chooseAddressLauncher into poiItemResult.
 */
package com.welrelor.solriro.ui.shop

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.goods.ui.AddressAdapter
import app.media.TitleBarListener
import app.shop.goods.AddressItemChildClickListener
import app.shop.goods.AddressItemClickListener
import app.shop.goods.AddressLoadMoreListener
import com.amap.api.services.core.PoiItem
import com.hjq.bar.TitleBar
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.pop.EditAddressPopWindow
import i.a.a.e.session.UserSession
import me.jingbin.library.ByRecyclerView

/**
 * 收货地址: the user's shipping addresses. A row picks the address for the buying dialog
 * (AddressHolder) and closes; its buttons set the default or edit it; "添加" opens
 * EditAddressPopWindow, whose location row picks a place in ChooseAddressActivity.
 */
class AddressListActivity : BaseVmActivity<ShopViewModel>() {
    lateinit var addressAdapter: AddressAdapter
    private lateinit var rvAddress: ByRecyclerView
    private lateinit var layoutEmpty: View
    /**
     * Page number sent by loadAddressList; 1 means the next answer replaces the list, and any
     * other value means it is appended.
     */
    var curPage = 1

    /** The place picked in ChooseAddressActivity goes to the open EditAddressPopWindow. */
    val chooseAddressLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 102) {
                // Only result code 102 carries a place; any other code, or a missing extra, leaves
                // poiItemResult untouched. As a field initializer, the launcher is registered
                // before the activity starts, as the result API requires.
                result.data?.getParcelableExtra<PoiItem>("chooseAddress")?.let {
                    viewModel.poiItemResult.value = it
                }
            }
        }

    override fun getViewModelClass(): Class<ShopViewModel> = ShopViewModel::class.java

    override fun initView() {
        setContentView(R.layout.activity_address_list)
        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onRightClick(view: View?) {
                EditAddressPopWindow(this@AddressListActivity, viewModel, 0, 0, null).showPopupWindow()
            }
        })
        layoutEmpty = findViewById(R.id.layout_empty)
        addressAdapter = AddressAdapter(this)
        rvAddress = findViewById(R.id.rv_address)
        rvAddress.layoutManager = LinearLayoutManager(this)
        rvAddress.adapter = addressAdapter
        rvAddress.setLoadMoreEnabled(true)
        rvAddress.setOnLoadMoreListener(AddressLoadMoreListener(this))
        rvAddress.setOnItemClickListener(AddressItemClickListener(this))
        rvAddress.setOnItemChildClickListener(AddressItemChildClickListener(this))
    }

    override fun initData() {
        loadAddressList()
    }

    fun loadAddressList() {
        // Always asks for ten rows per page of the current customer's addresses, at page curPage.
        viewModel.listAddress(mapOf("cusId" to UserSession.getCustomerId(), "curPage" to curPage, "pageSize" to 10))
    }

    private fun reload() {
        curPage = 1
        loadAddressList()
    }

    override fun observeViewModel() {
        viewModel.goodsAddressResult.observe(this) {
            val list = it.content
            // Page 1 replaces the rows and switches the empty layout on or off, so a null or empty
            // first page clears the rows and shows layoutEmpty.
            if (curPage == 1) {
                addressAdapter.setNewData(list)
                layoutEmpty.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            } else if (list.isNullOrEmpty()) {
                rvAddress.i()
            } else {
                addressAdapter.addData(list)
                rvAddress.h()
            }
        }
        // Each of these three results resets to page 1 and reloads, so the rows match the server
        // after a change.
        viewModel.addAddressResult.observe(this) { reload() }
        viewModel.addressResult.observe(this) { reload() }
        viewModel.updateDefaultAddressResult.observe(this) { reload() }
    }
}
