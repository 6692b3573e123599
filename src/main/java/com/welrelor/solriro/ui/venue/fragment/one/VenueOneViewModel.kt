/*
 * Loads the venue room list: listVenueRoom passes the query map to VenueRepository in a
 * viewModelScope coroutine and publishes the result through roomLiveData.
 */
package com.welrelor.solriro.ui.venue.fragment.one

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.welrelor.solriro.model.bean.ListVenueRoom
import com.welrelor.solriro.ui.common.VenueRepository
import kotlinx.coroutines.launch

class VenueOneViewModel : BaseViewModel() {

    private val venueRepository:VenueRepository by lazy { VenueRepository() }

    val roomLiveData= MutableLiveData<ListVenueRoom>()
    /**
     * 获取列表
     */
    fun listVenueRoom(map: MutableMap<String, Any>){
        viewModelScope.launch {
            val tResponse = venueRepository.listVenueRoom(map)
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            roomLiveData.value=tResponse
        }
    }



}
