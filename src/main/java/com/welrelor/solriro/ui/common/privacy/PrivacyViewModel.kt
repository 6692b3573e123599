/*
 * Loads agreement info from CommonRepository inside BaseViewModel's launch and publishes it
 * through agreementData, which PrivacyActivity observes to get its two link URLs.
 */
package com.welrelor.solriro.ui.common.privacy

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.welrelor.solriro.model.bean.AgreementInfo
import com.welrelor.solriro.ui.common.CommonRepository

class PrivacyViewModel : BaseViewModel() {
    val commonRepository by lazy { CommonRepository() }

    val agreementData = MutableLiveData<AgreementInfo>()

    fun agreement() {
        launch({
            agreementData.value = commonRepository.agreement()
        })
    }
}
