/*
 * Each suspend function forwards its query map, or an id, to ApiClient.apiService and returns the
 * result of calling apiData() on the reply. The class keeps no state, so its calls can be made in
 * any order.
 */
package com.welrelor.solriro.ui.needs

import app.network.api.ApiClient
import com.welrelor.solriro.model.bean.NeedsBean
import com.welrelor.solriro.model.bean.NeedsFieldInfo
import com.welrelor.solriro.model.bean.NeedsInfo
import com.welrelor.solriro.model.bean.NeedsItemInfo
import com.welrelor.solriro.model.bean.ProgramAddress
import com.welrelor.solriro.model.bean.ProgramBean
import com.welrelor.solriro.model.bean.ProgramInfo

/**
 * 需求对接
 */
class NeedsRepository {

    suspend fun addDemand(map: Map<String, Any>): Int =
        ApiClient.apiService.addDemand(map).apiData()

    /**
     * The address list comes from the generateTownsTree endpoint, not from an address endpoint.
     */
    suspend fun getAddress(map: Map<String, Any>): List<ProgramAddress> =
        ApiClient.apiService.generateTownsTree(map).apiData()

    // 需求列表
    suspend fun listNeeds(map: Map<String, Any>): NeedsInfo =
        ApiClient.apiService.listMyDemands(map).apiData()

    suspend fun needsListItem(map: Map<String, Any>): NeedsItemInfo =
        ApiClient.apiService.listNeedsItems(map).apiData()

    suspend fun needsListField(map: Map<String, Any>): NeedsFieldInfo =
        ApiClient.apiService.listFields(map).apiData()

    suspend fun needsDetails(map: Map<String, Any>): NeedsBean =
        ApiClient.apiService.getDemandDetail(map).apiData()

    /**
     * Programs are read through the tips endpoints, both here and in programDetails.
     */
    suspend fun listProgram(map: Map<String, Any>): ProgramInfo =
        ApiClient.apiService.listTips(map).apiData()

    /**
     * This is the only call keyed by a bare id rather than a parameter map.
     */
    suspend fun programDetails(id: Int): ProgramBean =
        ApiClient.apiService.getTipsDetail(id).apiData()

}
