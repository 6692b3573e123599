/*
 * Fetches one museum collection category through VenueViewModel and fills the title bar, name,
 * rounded cover and rich-text body when museumCategory emits. initData asks for the id taken from
 * the intent, and observeViewModel redraws every view on each emission, so a later emission
 * replaces the whole screen.
 */
package com.welrelor.solriro.ui.venue

import android.view.View
import app.binding.ActivityMuseumCategoryBinding
import app.ext.dp2px
import app.login.GlideUtils
import app.media.TitleBarListener
import app.ui.venue.listener.MuseumCategoryImagePicker
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.main.venue.VenueViewModel
import i.u.c.b

/**
 * One collection category of a museum (antstyle/detailAntstyle), opened from CultureDetailsActivity
 * with its id under "museumCategoryID". Pictures in the text open full screen when tapped.
 */
class MuseumCategoryActivity : BaseVmActivity<VenueViewModel>() {
    lateinit var binding: ActivityMuseumCategoryBinding

    override fun getViewModelClass(): Class<VenueViewModel> = VenueViewModel::class.java

    override fun initView() {
        binding = ActivityMuseumCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
    }

    override fun initData() {
        // The id falls back to -1 when the extra is missing, and that value is passed on as it is.
        viewModel.getMuseumCategory(intent.getIntExtra("museumCategoryID", -1))
    }

    override fun observeViewModel() {
        viewModel.museumCategory.observe(this) { category ->
            binding.titleBar.title = category.name
            binding.tvName.text = category.name
            GlideUtils.loadImage(binding.ivCover, category.img, radius = dp2px(5f))
            // A null content is passed on as an empty string, and the image picker built for the
            // body receives this activity.
            b.a(category.content.orEmpty()).imageClick(MuseumCategoryImagePicker(this)).into(binding.tvContent)
        }
    }
}
