/*
 * Fetches one museum collection item through VenueViewModel and shows its name, kind, rounded
 * cover and rich-text body when museumCollection emits. initData reads the item id from the
 * intent. observeViewModel redraws every view on each emission, and the image picker built for the
 * body receives this activity.
 */
package com.welrelor.solriro.ui.venue

import android.view.View
import app.binding.ActivityMuseumCollectionDetailsBinding
import app.ext.dp2px
import app.login.GlideUtils
import app.media.TitleBarListener
import app.ui.venue.listener.MuseumCollectionImagePicker
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.main.venue.VenueViewModel
import i.u.c.b

/**
 * One collection item of a museum (antique/detailAntique), opened from CultureDetailsActivity with
 * its id under "museumCollectionID". Pictures in the text open full screen when tapped.
 */
class MuseumCollectionDetailsActivity : BaseVmActivity<VenueViewModel>() {
    lateinit var binding: ActivityMuseumCollectionDetailsBinding

    override fun getViewModelClass(): Class<VenueViewModel> = VenueViewModel::class.java

    override fun initView() {
        binding = ActivityMuseumCollectionDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
    }

    override fun initData() {
        // The id falls back to -1 when the extra is missing.
        viewModel.getMuseumCollection(intent.getIntExtra("museumCollectionID", -1))
    }

    override fun observeViewModel() {
        viewModel.museumCollection.observe(this) { item ->
            binding.titleBar.title = item.name
            binding.tvName.text = item.name
            binding.tvKind.text = item.kind
            // The cover is drawn with corners rounded by 5 dp, which is converted to pixels for
            // this screen's density.
            GlideUtils.loadImage(binding.ivCover, item.img, radius = dp2px(5f))
            b.a(item.content.orEmpty()).imageClick(MuseumCollectionImagePicker(this)).into(binding.tvContent)
        }
    }
}
