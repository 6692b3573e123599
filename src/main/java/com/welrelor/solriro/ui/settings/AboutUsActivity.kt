/*
 * Shows a title-bar screen whose text is the app_version string formatted with "1.0.1"; the left
 * title-bar button closes it through ActivityStack, and it reads nothing from SettingsViewModel.
 */
package com.welrelor.solriro.ui.settings

import android.view.View
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import app.media.TitleBarListener
import app.navigation.ActivityStack
import app.binding.TitleTextBinding

class AboutUsActivity : BaseVmActivity<SettingsViewModel>() {

    private lateinit var binding: TitleTextBinding

    override fun getViewModelClass(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    override fun initView() {
        val inflate = TitleTextBinding.inflate(layoutInflater)
        binding = inflate
        setContentView(inflate.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View) {
                ActivityStack.finishActivities(AboutUsActivity::class.java)
            }
        })
        binding.title.text =
            getString(R.string.app_version, "1.0.1")
    }

    /**
     * Left empty because this screen observes no LiveData from its view model.
     */
    override fun observeViewModel() {

    }

}
