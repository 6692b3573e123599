/*
 * Fetches organization info from CommonRepository through the base class's launch helper and
 * publishes the result in organizationInfo, where observers such as SelectAreaActivity pick it up.
 */
package com.welrelor.solriro.ui.main.home.area

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.welrelor.solriro.model.bean.OrgInfo
import com.welrelor.solriro.ui.common.CommonRepository

class AreaViewModel : BaseViewModel() {

    private val commonRepository: CommonRepository by lazy {
        CommonRepository()
    }

    val organizationInfo = MutableLiveData<OrgInfo>()

    fun organizationInfo() {
        launch({
            val info = commonRepository.organizationInfo()
            organizationInfo.value = info
        })
    }

}
