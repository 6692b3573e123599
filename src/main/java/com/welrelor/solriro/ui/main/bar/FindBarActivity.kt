/*
 * Shows a screen with a category list and a paged bar list, plus a search box, a back button and
 * click handlers for both lists. initView builds the views, seeds the category list with one fixed
 * entry, then starts the category and first bar-list requests. observeViewModel receives the
 * responses. The bar-list observer and loadBars both read the shared curPage and firstId fields,
 * so these must hold the page and filter of the request in flight.
 */
package com.welrelor.solriro.ui.main.bar

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bar.adapter.BarDetailsAdapter
import app.bar.adapter.CategoryAdapter
import app.bar.listeners.FindBarEditorActionListener
import app.bar.listeners.FindBarLoadMoreListener
import app.binding.ActivityFindBarBinding
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.BarCategoryContent
import unnamed.FindBarItemClickListener

class FindBarActivity : BaseVmActivity<BarViewModel>() {
    /**
     * Page number sent by loadBars; the bar-list observer treats 1 as a fresh list and any other
     * value as a further page.
     */
    var curPage = 1
    /**
     * -1 means no filter, and loadBars then omits "firstId"; any other value is sent with the next
     * request.
     */
    var firstId = -1;
    
    lateinit var binding: ActivityFindBarBinding
    lateinit var barCategoryAdapter: CategoryAdapter
    lateinit var barListAdapter: BarDetailsAdapter
    
    override fun initView() {
        binding = ActivityFindBarBinding.bind(layoutInflater.inflate(R.layout.activity_find_bar, null, false))
        setContentView(binding.root);
        binding.ivBack.setOnClickListener {
            finish()
        }

        barCategoryAdapter = CategoryAdapter(this);
        barListAdapter = BarDetailsAdapter(this);
        // Leading "all" entry, loaded categories are appended after it
        val barCategoryContent = BarCategoryContent("", "", -1, 0, "", "全部", -1, 0, 0, "");
        barCategoryAdapter.setNewData(mutableListOf(barCategoryContent))
        binding.rvCategory.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvCategory.adapter = barCategoryAdapter;
        // Both lists share one listener class; the first argument, 0 here and 1 for the bar list,
        // is the only difference.
        binding.rvCategory.setOnItemClickListener(FindBarItemClickListener(0, this))

        binding.rvBarList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvBarList.adapter = barListAdapter;
        binding.rvBarList.setOnItemClickListener(FindBarItemClickListener(1, this))
        // Load-more only fires the listener; requesting the next page depends on curPage being set
        // before loadBars runs.
        binding.rvBarList.isLoadMoreEnabled = true;
        binding.rvBarList.setOnLoadMoreListener(FindBarLoadMoreListener(this))

        // 搜索框编辑完成
        binding.searchEdit.setOnEditorActionListener(FindBarEditorActionListener(this));

        // Categories come in a single request of up to 100 items with parentId 0 and are never
        // paged.
        viewModel.loadBarCategory(mutableMapOf("curPage" to 1, "pageSize" to 100, "parentId" to 0));
        loadBars();
    }

    override fun observeViewModel() {
        viewModel.barCategory.observe(this, Observer {
            // A null or empty category reply leaves only the seeded leading entry in the list.
            if (!it.content.isNullOrEmpty()) {
                barCategoryAdapter.b(it.content);
            }
        })

        viewModel.barList.observe(this, Observer {
            if (!it.content.isNullOrEmpty()) {
                // A page 1 reply that is null or empty skips setNewData, so rows shown before stay
                // in place.
                if (curPage == 1) {
                    barListAdapter.setNewData(it.content)
                } else {
                    barListAdapter.b(it.content)
                    binding.rvBarList.h()
                }
            } else {
                binding.rvBarList.i()
            }
        })
    }

    override fun getViewModelClass(): Class<BarViewModel> {
        return BarViewModel::class.java
    }

   fun loadBars() {
       // With curPage 3 and firstId 7 this sends {curPage=3, pageSize=10, firstId=7}; with firstId
       // -1 only the two paging keys are sent.
       val map: MutableMap<String, Any> = mutableMapOf("curPage" to curPage, "pageSize" to 10)
       if (firstId != -1) {
           map["firstId"] = firstId
       }
       viewModel.loadBarList(map);
    }
    
}
