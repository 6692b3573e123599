/*
 * Lists a museum's collection categories in a horizontal strip and keeps one of them, by id, as
 * the target of the large cover image. initData requests the first ten categories for the stored
 * organisation and for the museum id from the intent. observeViewModel fills the strip and points
 * the cover at the first category. The strip's click listener gets this activity, and the cover
 * handler reads selectedCategoryId at tap time, so whatever id is stored at that moment is the one
 * that opens.
 */
package com.welrelor.solriro.ui.venue

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityMuseumHomeBinding
import app.ext.dp2px
import app.login.GlideUtils
import app.media.TitleBarListener
import app.navigation.ActivityStack
import app.ui.venue.listener.MuseumHomeCategoryClickListener
import app.util.SpUtils
import app.venue.binder.MuseumCategoryBinder
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.main.venue.VenueViewModel

/**
 * A museum's collection categories (antstyle/listAntstyle), for the museum whose id comes under
 * "venueId". The chosen category's cover shows on top (the first one until another is tapped);
 * tapping the cover opens that category in MuseumCategoryActivity under "museumCategoryID".
 */
class MuseumHomeActivity : BaseVmActivity<VenueViewModel>() {
    lateinit var binding: ActivityMuseumHomeBinding
    var categoryAdapter = MuseumCategoryBinder()
    /**
     * This stays -1 until a non-empty list arrives, and the cover handler checks for that value.
     */
    var selectedCategoryId = -1

    override fun getViewModelClass(): Class<VenueViewModel> = VenueViewModel::class.java

    override fun initView() {
        binding = ActivityMuseumHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.title = "博物馆"
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
        binding.rvCategoryList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvCategoryList.adapter = categoryAdapter
        binding.rvCategoryList.setOnItemClickListener(MuseumHomeCategoryClickListener(this))
        binding.ivCategoryCover.setOnClickListener {
            // Nothing opens until a category is known.
            if (selectedCategoryId != -1) {
                ActivityStack.startActivity(MuseumCategoryActivity::class.java, mapOf("museumCategoryID" to selectedCategoryId))
            }
        }
    }

    override fun initData() {
        // Only page 1 with ten entries is requested here, so a museum with more categories shows
        // its first ten.
        viewModel.listMuseumCategory(
            mutableMapOf(
                "curPage" to 1, "pageSize" to 10,
                "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,
                "venueId" to intent.getIntExtra("venueId", -1)
            )
        )
    }

    override fun observeViewModel() {
        viewModel.museumCategoryInfo.observe(this) {
            val content = it.content
            if (!content.isNullOrEmpty()) {
                // Each delivery resets the choice to the first entry: for ids [7, 12] the cover
                // shows 7 even if 12 was tapped before. An empty or null list leaves both the id
                // and the cover as they were.
                selectedCategoryId = content[0].id
                GlideUtils.loadImage(binding.ivCategoryCover, content[0].img, radius = dp2px(5f))
                categoryAdapter.setNewData(content)
            }
        }
    }
}
