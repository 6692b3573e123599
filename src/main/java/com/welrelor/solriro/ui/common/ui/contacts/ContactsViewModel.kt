/*
 * Exposes adding, listing, deleting and updating contacts to the UI. Each public method starts a
 * coroutine in viewModelScope, calls the matching CommonRepository method and puts the result in
 * that operation's own LiveData for observers to read.
 */
package com.welrelor.solriro.ui.common.ui.contacts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.welrelor.solriro.model.bean.ContactsInfo
import com.welrelor.solriro.ui.common.CommonRepository
import kotlinx.coroutines.launch

class ContactsViewModel : BaseViewModel() {
    val contactsInfo = MutableLiveData<ContactsInfo>()
    val addResult = MutableLiveData<Int>()
    val updateResult = MutableLiveData<Int>()
    val deleteResult = MutableLiveData<Int>()

    /**
     * Created on first use, so no repository exists until a contact operation runs.
     */
    private val commonRepository: CommonRepository by lazy { CommonRepository() }

    fun addContacts(map: Map<String, Any>) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so value can be set directly; the
            // coroutine is cancelled when the ViewModel is cleared.
            addResult.value = commonRepository.addContacts(map)
        }
    }

    fun listContacts(map: Map<String, Any>) {
        viewModelScope.launch {
            contactsInfo.value = commonRepository.listContacts(map)
        }
    }

    fun deleteContacts(id: Int) {
        viewModelScope.launch {
            deleteResult.value = commonRepository.deleteContacts(id)
        }
    }

    fun updateContacts(map: Map<String, Any>) {
        viewModelScope.launch {
            updateResult.value = commonRepository.updateContacts(map)
        }
    }

}
