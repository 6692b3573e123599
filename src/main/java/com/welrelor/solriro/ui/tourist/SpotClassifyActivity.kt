/*
 * Shows a five-column grid of labels above a list of scenic spots, and reloads the spots whenever
 * the label filter changes. labelName holds the current filter and labelAdapter.selectedPosition
 * the highlighted label. Both start from the intent and are changed together by the label click
 * handler, which then calls loadSpots. Labels are fetched once; spots are fetched on start and
 * after every label tap. Each answer replaces its adapter's data.
 */
package com.welrelor.solriro.ui.tourist

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivitySpotClassifyBinding
import app.media.TitleBarListener
import app.navigation.ActivityStack
import app.ui.venue.LabelAdapter
import app.util.SpUtils
import app.venue.binder.VenueOneTagBinder
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity

/**
 * Scenic spots by label (labels/listLabels, then venue/listVenue with category 3 and the label's
 * name). Opened with "labelName" and "labelPosition" (an empty name and -1: all spots); tapping
 * a label filters by it, tapping it again shows all; a spot opens SpotDetailsActivity.
 */
class SpotClassifyActivity : BaseVmActivity<TouristViewModel>() {
    lateinit var binding: ActivitySpotClassifyBinding
    private val labelAdapter = LabelAdapter()
    private lateinit var spotAdapter: VenueOneTagBinder
    /**
     * Current filter. When it is empty, no labelName is sent and the query covers all spots of
     * category 3.
     */
    private var labelName = ""

    override fun getViewModelClass(): Class<TouristViewModel> = TouristViewModel::class.java

    override fun initView() {
        binding = ActivitySpotClassifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.title = "景点分类"
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
        labelName = intent.getStringExtra("labelName").orEmpty()
        // -1 highlights no label. The position is set before any labels load, so it must match
        // where that label lands in the first page of labels.
        labelAdapter.selectedPosition = intent.getIntExtra("labelPosition", -1)

        binding.rvLabel.layoutManager = GridLayoutManager(this, 5)
        binding.rvLabel.adapter = labelAdapter
        binding.rvLabel.isRefreshEnabled = false
        binding.rvLabel.isLoadMoreEnabled = false
        binding.rvLabel.setOnItemClickListener { _, position ->
            if (labelAdapter.selectedPosition == position) {
                labelAdapter.selectedPosition = -1
                labelName = ""
            } else {
                labelAdapter.selectedPosition = position
                labelName = labelAdapter.getItemData(position).name
            }
            // The whole grid is redrawn so the old highlight clears as well as the new one shows.
            labelAdapter.notifyDataSetChanged()
            loadSpots()
        }

        spotAdapter = VenueOneTagBinder(this)
        binding.rvSpot.layoutManager = LinearLayoutManager(this)
        binding.rvSpot.adapter = spotAdapter
        binding.rvSpot.isRefreshEnabled = false
        binding.rvSpot.isLoadMoreEnabled = false
        binding.rvSpot.setOnItemClickListener { _, position ->
            ActivityStack.startActivity(
                SpotDetailsActivity::class.java,
                mapOf("venueId" to spotAdapter.getItemData(position).id)
            )
        }
    }

    override fun initData() {
        // Only the first 10 labels are requested. Load-more is off, so no further page is fetched.
        viewModel.loadLabelList(mapOf("curPage" to 1, "pageSize" to 10, "orgId" to orgId()))
        loadSpots()
    }

    override fun observeViewModel() {
        viewModel.labelList.observe(this) { labelAdapter.setNewData(it.content) }
        viewModel.venueList.observe(this) { spotAdapter.setNewData(it.content) }
    }

    private fun loadSpots() {
        // One page of up to 50 spots, with category 3 always set.
        val query = mutableMapOf<String, Any>("curPage" to 1, "pageSize" to 50, "orgId" to orgId(), "category" to 3)
        // When no label is chosen the key is left out, not sent empty.
        if (labelName.isNotEmpty()) query["labelName"] = labelName
        viewModel.loadVenueList(query)
    }

    private fun orgId(): Int = SpUtils.get("sp_settings", App.getContext(), "", 9) as Int
}
