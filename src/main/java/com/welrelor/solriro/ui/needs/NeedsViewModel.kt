/*
 * Loads needs-customization data for the screens. Each public method hands a block to the
 * inherited launch helper; the block calls one repository method with the caller's parameters and
 * assigns the result to its matching MutableLiveData, which screens observe. The only shared state
 * is these LiveData fields and the two lazily built repositories. No call order is required, and a
 * later call of the same method overwrites the earlier value.
 */
package com.welrelor.solriro.ui.needs

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.welrelor.solriro.model.bean.ListEvaluate
import com.welrelor.solriro.model.bean.NeedsBean
import com.welrelor.solriro.model.bean.NeedsFieldInfo
import com.welrelor.solriro.model.bean.NeedsInfo
import com.welrelor.solriro.model.bean.NeedsItemInfo
import com.welrelor.solriro.model.bean.ProgramAddress
import com.welrelor.solriro.model.bean.ProgramBean
import com.welrelor.solriro.model.bean.ProgramInfo
import com.welrelor.solriro.ui.common.ShareRepository

//服务定制
class NeedsViewModel : BaseViewModel() {

    /**
     * Built on first access; every method except listHComment goes through this repository.
     */
    private val needsRepository by lazy { NeedsRepository() }//定制
    /**
     * Used only by listHComment, so it is not constructed unless comments are requested.
     */
    private val shareRepository by lazy { ShareRepository() }//评价

    val fieldInfo = MutableLiveData<NeedsFieldInfo>()//需求领域
    val itemInfo = MutableLiveData<NeedsItemInfo>()//需求事项列表
    val programInfo = MutableLiveData<ProgramInfo>()//方案列表
    val addressList = MutableLiveData<List<ProgramAddress>>()//方案地址列表
    /**
     * Holds the Int returned by the repository's addDemand, while addDemandSuccess only ever
     * receives 1 from the second block, so observers can react to either one.
     */
    val addDemandResult = MutableLiveData<Int>()//提报需求结果
    val addDemandSuccess = MutableLiveData<Int>()//提报需求结果
    val needsInfo = MutableLiveData<NeedsInfo>()//历史需求列表
    val needsBean = MutableLiveData<NeedsBean>()//需求详情
    val programBean = MutableLiveData<ProgramBean>()//方案详情
    val listEvaluate = MutableLiveData<ListEvaluate>()//方案评价列表

    /**
     * Map entries are passed to the repository unchanged as request parameters; the method returns
     * at once and the result arrives through fieldInfo.
     */
    fun listField(map: Map<String, Any>) {
        launch({
            fieldInfo.value = needsRepository.needsListField(map)
        })
    }

    fun listItem(map: Map<String, Any>) {
        launch({
            itemInfo.value = needsRepository.needsListItem(map)
        })
    }

    fun listProgram(map: Map<String, Any>) {
        launch({
            programInfo.value = needsRepository.listProgram(map)
        })
    }

    fun listHComment(map: Map<String, Any>) {
        launch({
            listEvaluate.value = shareRepository.listHComment(map)
        })
    }

    fun getAddress(map: Map<String, Any>) {
        launch({
            addressList.value = needsRepository.getAddress(map)
        })
    }

    fun addDemand(map: Map<String, Any>) {
        launch({
            addDemandResult.value = needsRepository.addDemand(map)
        }, {
            // second callback of the launch helper: signals with a fixed value of 1
            addDemandSuccess.value = 1
        })
    }

    fun listNeeds(map: Map<String, Any>) {
        launch({
            needsInfo.value = needsRepository.listNeeds(map)
        })
    }

    fun needsDetails(map: Map<String, Any>) {
        launch({
            needsBean.value = needsRepository.needsDetails(map)
        })
    }

    /**
     * Unlike the other loaders, this one takes a single program id instead of a parameter map.
     */
    fun programDetails(pId: Int) {
        launch({
            programBean.value = needsRepository.programDetails(pId)
        })
    }

}
