/*
 * Builds a titled list with no paging and asks the view model once for the guide of the stored org
 * id. When the answer arrives it loads the header picture and hands all guide groups to
 * GuideInfoAdapter in one replace.
 */
package com.welrelor.solriro.ui.tourist

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityOfficialGuideBinding
import app.login.GlideUtils
import app.media.TitleBarListener
import app.ui.venue.GuideInfoAdapter
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity

/**
 * The area's official guide (venue/officialGuide for the stored orgId): its picture, then each
 * group of guides (GuideInfoAdapter: the first as rich text, the others as a grid of titles that
 * open their text).
 */
class OfficialGuideActivity : BaseVmActivity<TouristViewModel>() {
    lateinit var binding: ActivityOfficialGuideBinding
    private lateinit var guideAdapter: GuideInfoAdapter

    override fun getViewModelClass(): Class<TouristViewModel> = TouristViewModel::class.java

    override fun initView() {
        binding = ActivityOfficialGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.title = "官方导览"
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
        guideAdapter = GuideInfoAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = guideAdapter
        // The whole guide comes in one answer, so pull-to-refresh and load-more are both turned
        // off.
        binding.recyclerView.isRefreshEnabled = false
        binding.recyclerView.isLoadMoreEnabled = false
    }

    override fun initData() {
        // The org id is read from the "sp_settings" store and cast to Int. The other tourist
        // screens use the same lookup.
        viewModel.officialGuide(SpUtils.get("sp_settings", App.getContext(), "", 9) as Int)
    }

    override fun observeViewModel() {
        viewModel.officialGuide.observe(this) { wrap ->
            GlideUtils.loadImageWithDefault(this, wrap.img, binding.ivGuide)
            // Each answer replaces the list wholly rather than appending to it.
            guideAdapter.setNewData(wrap.guide)
        }
    }
}
