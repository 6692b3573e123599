/*
 * Holds banner data for the splash screen: listBanner fetches a page from CommonRepository inside
 * launch and publishes it to bannerInfo, which SplashActivity observes.
 */
package com.welrelor.solriro.ui.splash

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.welrelor.solriro.model.bean.BannerInfo
import com.welrelor.solriro.ui.common.CommonRepository

class SplashViewModel : BaseViewModel() {
    private val commonRepository by lazy { CommonRepository() }
    val bannerInfo = MutableLiveData<BannerInfo>()

    fun listBanner(curPage: Int, pageSize: Int, posType: Int, orgId: Int) {
        launch({
            bannerInfo.value = commonRepository.listBanner(curPage, pageSize, posType, orgId)
        })
    }
}
