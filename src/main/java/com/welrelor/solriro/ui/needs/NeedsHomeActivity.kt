/*
 * Shows three linked lists: fields in a vertical list, the items of the chosen field in a
 * horizontal strip, and the programs for the chosen field and item below. Loading runs as a
 * cascade through the view model. The first field page sets fieldId and calls loadItems. The first
 * item page sets itemId and programCategory and calls resetProgramList, which loads programs. Each
 * list keeps its own page counter, and each observer replaces the adapter data on page 1 and
 * appends on later pages. A program's confirm button opens NeedsCreateActivity with the current
 * programCategory and the tapped program.
 */
package com.welrelor.solriro.ui.needs

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.TitleBarListener
import app.navigation.ActivityStack
import app.binding.ActivityNeedsHomeBinding
import app.needs.ui.NeedsHomeFooterLoadMoreListener
import app.needs.ui.NeedsHomeLoadMoreListener
import app.needs.ui.NeedsHomeThirdLoadMoreListener
import app.needs.adapter.NeedsFieldDelegate
import app.needs.adapter.NeedsItemDelegate
import app.needs.adapter.ProgramDelegate
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.NeedsFieldInfo
import com.welrelor.solriro.model.bean.NeedsItemInfo
import com.welrelor.solriro.model.bean.ProgramBean
import com.welrelor.solriro.model.bean.ProgramInfo
import unnamed.NeedsHomeItemClickListener
import x.a.a.i.a

/**
 * 需求首页
 */
class NeedsHomeActivity : BaseVmActivity<NeedsViewModel>() {

    lateinit var leftAdapter: NeedsFieldDelegate
    lateinit var rightAdapter: NeedsItemDelegate
    lateinit var dataAdapter: ProgramDelegate

    lateinit var binding: ActivityNeedsHomeBinding


    /**
     * Ids of the current field and item, sent as filters by loadItems and loadPrograms; each is
     * taken from the first entry of its list's first page.
     */
    var fieldId = 0
    var itemId = 0

    /**
     * One page counter per list, starting at 1. The observers compare each counter with 1 to
     * choose between replacing and appending, so a counter must be changed before its matching
     * load call, not after.
     */
    var fieldPage = 1
    var itemPage = 1
    var programPage = 1

    /**
     * Name of the item whose programs are shown, passed to NeedsCreateActivity. It is set only
     * when the first item page arrives and keeps its initial value until then.
     */
    var programCategory = ""

    override fun initView() {
        binding = ActivityNeedsHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View) {
                finish()
            }
        })

        binding.firstRecycleView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.secondRecycleView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.dataRecycleView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Pull-to-refresh is off on all three lists, so new data arrives only through load-more
        // and through the cascade that loadFields starts.
        binding.firstRecycleView.setLoadMoreEnabled(true)
        binding.firstRecycleView.setRefreshEnabled(false)
        binding.secondRecycleView.setLoadMoreEnabled(true)
        binding.secondRecycleView.setRefreshEnabled(false)
        binding.dataRecycleView.setLoadMoreEnabled(true)
        binding.dataRecycleView.setRefreshEnabled(false)

        leftAdapter = NeedsFieldDelegate(this)
        rightAdapter = NeedsItemDelegate(this)
        dataAdapter = ProgramDelegate(this)

        binding.firstRecycleView.adapter = leftAdapter
        binding.secondRecycleView.adapter = rightAdapter
        binding.dataRecycleView.adapter = dataAdapter

        binding.firstRecycleView.setOnLoadMoreListener(NeedsHomeLoadMoreListener(this))
        binding.secondRecycleView.setOnLoadMoreListener(NeedsHomeFooterLoadMoreListener(this))
        binding.dataRecycleView.setOnLoadMoreListener(NeedsHomeThirdLoadMoreListener(this))

        // The first argument tells the shared click listener which list it is attached to: 0 for
        // fields, 1 for items and 2 for programs.
        binding.firstRecycleView.setOnItemClickListener(NeedsHomeItemClickListener(0, this))
        binding.secondRecycleView.setOnItemClickListener(NeedsHomeItemClickListener(1, this))

        binding.dataRecycleView.setOnItemChildClickListener(object : a(){
            override fun b(view: View, position: Int) {
                when (view.id) {
                    R.id.btn_confirm -> {
                        // 提交需求
                        val bean = dataAdapter.b_3?.get(position) as ProgramBean?

                        runIfLoggedIn {
                            // Both extras are read at tap time, so programCategory is whatever the
                            // item observer last set.
                            ActivityStack.startActivityWithBundle(NeedsCreateActivity::class.java,
                                mapOf("programCategory" to programCategory,
                                    "programObject" to bean))
                        }
                    }
                }
            }
        })

        binding.dataRecycleView.setOnItemClickListener(NeedsHomeItemClickListener(2, this))

        // Starts the cascade. Items and programs are requested only after the field response
        // arrives.
        loadFields()
    }

    override fun observeViewModel() {

        viewModel.fieldInfo.observe(this) { any ->
            val info = any as NeedsFieldInfo
            // An empty or null page calls h() and leaves the adapter data and ids untouched. On
            // page 1 this also stops the cascade, so items and programs are not requested.
            if (info.content.isNullOrEmpty()) {
                binding.firstRecycleView.h()
            } else {
                // Example: with fieldPage 1 and fields [A, B], fieldId becomes A's id, the list is
                // replaced, and loadItems asks for A's items at the current itemPage, which is not
                // reset here.
                if (fieldPage == 1) {
                    fieldId = info.content[0].id
                    leftAdapter.setNewData(info.content)

                    loadItems()
                } else {
                    // Later pages append and call h(). fieldId keeps the value taken from the
                    // first page.
                    leftAdapter.b(info.content)
                    binding.firstRecycleView.h()
                }
            }
        }

        viewModel.itemInfo.observe(this) { any ->
            val info = any as NeedsItemInfo
            if (info.content.isNullOrEmpty()) {
                binding.secondRecycleView.h()
            } else {
                if (itemPage == 1) {
                    // On the first item page the first item becomes the selection, and the program
                    // list is rebuilt from page 1 for it.
                    itemId = info.content[0].id
                    programCategory = info.content[0].name
                    rightAdapter.setNewData(info.content)

                    resetProgramList()
                } else {
                    rightAdapter.b(info.content)
                    binding.secondRecycleView.h()
                }
            }
        }

        viewModel.programInfo.observe(this) { any ->
            val info = any as ProgramInfo
            if (info.content.isNullOrEmpty()) {
                binding.dataRecycleView.h()
            } else {
                // This observer ends the cascade. No further request follows from it.
                if (programPage == 1) {
                    dataAdapter.setNewData(info.content)
                } else {
                    dataAdapter.b(info.content)
                    binding.dataRecycleView.h()
                }
            }
        }
    }

    override fun getViewModelClass(): Class<NeedsViewModel> {
        return NeedsViewModel::class.java
    }

    /**
     * Every request sends pageSize 10 and an orgId read from SpUtils and cast to Int.
     */
    fun loadFields() {
        val paramMap = mutableMapOf<String, Any>(
            "curPage" to fieldPage,
            "pageSize" to 10,
            "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Int)
        )
        viewModel.listField(paramMap)
    }

    /**
     * Requests one page of type-0 items for the current fieldId.
     */
    fun loadItems() {
        val paramMap = mutableMapOf<String, Any>(
            "curPage" to itemPage,
            "pageSize" to 10,
            "type" to 0,
            "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Int),
            "fieldId" to fieldId
        )
        viewModel.listItem(paramMap)
    }

    /**
     * Filters by both fieldId and itemId, so it must run only after both have been set by the
     * observers.
     */
    fun loadPrograms() {
        val paramMap = mutableMapOf<String, Any>(
            "curPage" to programPage,
            "pageSize" to 10,
            "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Int),
            "fieldId" to fieldId,
            "itemId" to itemId
        )
        viewModel.listProgram(paramMap)
    }

    /**
     * Clearing before the request stops rows of the previous item from showing while the new page
     * loads. Resetting programPage to 1 makes the observer replace the data rather than append to
     * it.
     */
    fun resetProgramList() {
        programPage = 1
        dataAdapter.b_3.clear()
        dataAdapter.notifyDataSetChanged()
        loadPrograms()
    }
}
