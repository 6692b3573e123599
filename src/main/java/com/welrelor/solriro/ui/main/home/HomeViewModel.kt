/*
 * Fetches home-screen data through three repositories and publishes each result into its own
 * LiveData for the UI to observe. Every public method hands a block to the base class's launch.
 * That block calls one repository method and assigns the return value to one field. Several fields
 * are filled by the same repository call, so the field written, not the call, tells observers
 * which request a result answers. No call order is required: each method is independent and may be
 * called again to refresh its field.
 */
package com.welrelor.solriro.ui.main.home

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.welrelor.solriro.model.bean.BannerInfo
import com.welrelor.solriro.model.bean.CodeForOrganization
import com.welrelor.solriro.model.bean.ModelConfigInfo
import com.welrelor.solriro.model.bean.ModelListBean
import com.welrelor.solriro.model.bean.NewsBean
import com.welrelor.solriro.model.bean.NewsInfo
import com.welrelor.solriro.model.bean.OrgInfo
import com.welrelor.solriro.model.bean.QueryDicByCodeInfo
import com.welrelor.solriro.model.bean.StrategyInfo
import com.welrelor.solriro.model.bean.ToolInfo
import com.welrelor.solriro.model.bean.VenueOneInfo
import com.welrelor.solriro.ui.common.CommonRepository
import com.welrelor.solriro.ui.common.ShareRepository
import com.welrelor.solriro.ui.common.VenueRepository

class HomeViewModel : BaseViewModel() {

    /**
     * Lazy delegation builds each repository only on first use, so a screen that never calls a
     * venue method never creates a VenueRepository.
     */
    private val commonRepository by lazy { CommonRepository() }
    private val venueRepository by lazy { VenueRepository() }
    private val shareRepository by lazy { ShareRepository() }

    /**
     * Each field starts with no value, because MutableLiveData() starts empty. Observers see
     * nothing until the matching method's block has assigned a result.
     */
    val venueByStars = MutableLiveData<VenueOneInfo>()
    val banner = MutableLiveData<BannerInfo>()
    val menuBanner = MutableLiveData<BannerInfo>()
    val venues = MutableLiveData<VenueOneInfo>()

    val introduction = MutableLiveData<StrategyInfo>()

    val searchVenue = MutableLiveData<VenueOneInfo>()
    val dicByCode = MutableLiveData<List<QueryDicByCodeInfo>>()
    val dicByCodeForFile = MutableLiveData<List<QueryDicByCodeInfo>>()

    val news = MutableLiveData<NewsInfo>()
    val newsDetails = MutableLiveData<NewsBean>()
    val special = MutableLiveData<BannerInfo>()
    val cultureSquare = MutableLiveData<BannerInfo>()
    val navigation = MutableLiveData<ModelConfigInfo>()
    val navigationByCenter = MutableLiveData<List<ModelListBean>>()
    val tool = MutableLiveData<ToolInfo>()

    /**
     * Holds whatever Int shareRepository.addZan returns; the view model only forwards it and gives
     * it no meaning of its own.
     */
    val addZanResult = MutableLiveData<Int>()
    val delZanResult = MutableLiveData<Int>()
    val introductionFollow = MutableLiveData<StrategyInfo>()
    val orgCode = MutableLiveData<CodeForOrganization>()
    val organizationInfo = MutableLiveData<OrgInfo>()
    val appVersion = MutableLiveData<List<QueryDicByCodeInfo>>()
    val appUpdate = MutableLiveData<List<QueryDicByCodeInfo>>()

    /**
     * 点赞
     */
    fun addZan(map: Map<String, Any>) {
        // If the repository call throws, the assignment is never reached and addZanResult keeps
        // its previous value; handling the exception is left to launch. Setting value goes through
        // LiveData.setValue, which must run on the main thread.
        launch({ addZanResult.value = shareRepository.addZan(map) })
    }

    /**
     * 取消点赞
     */
    fun delZan(map: Map<String, Any>) {
        launch({ delZanResult.value = shareRepository.delZan(map) })
    }

    /**
     * 轮播图
     */
    fun listBanner(curPage: Int, pageSize: Int, posType: Int, orgId: Int){
        // banner, menuBanner, special and cultureSquare all come from commonRepository.listBanner
        // with the same four parameters. Only the caller's arguments, such as posType, can make
        // these requests differ, and the target field keeps the replies apart.
        launch({ banner.value = commonRepository.listBanner(curPage, pageSize, posType, orgId) })
    }

    /**
     * 介绍列表
     */
    fun listIntroduction(map: Map<String, Any>){
        launch({ introduction.value = shareRepository.listIntroduction(map) })
    }

    /**
     * 菜单按钮
     */
    fun listMenu(curPage: Int, pageSize: Int, posType: Int, orgId: Int){
        launch({ menuBanner.value = commonRepository.listBanner(curPage, pageSize, posType, orgId) })
    }

    /**
     * 搜索场馆查询
     */
    fun listSearchVenue(map: Map<String, Any>){
        // This is the same repository call as listVenue, but it writes to searchVenue, so search
        // results never overwrite the list held in venues.
        launch({ searchVenue.value = venueRepository.listVenue(map) })
    }

    /**
     * 场馆列表
     */
    fun listVenue(map: Map<String, Any>){
        launch({ venues.value = venueRepository.listVenue(map) })
    }

    /**
     * 按编码查询字典
     */
    fun queryDicByCode(map: Map<String, Any>){
        launch({ dicByCode.value = commonRepository.queryDicByCode(map) })
    }

    /**
     * 按编码查询字典（文件）
     */
    fun queryDicByCodeForFile(map: Map<String, Any>){
        // dicByCode, dicByCodeForFile, appVersion and appUpdate all wrap queryDicByCode. The map
        // decides which dictionary is fetched, and each field keeps its reply apart from the
        // others.
        launch({ dicByCodeForFile.value = commonRepository.queryDicByCode(map) })
    }

    /**
     * 新闻列表
     */
    fun queryNews(map: Map<String, Any>){
        launch({ news.value = commonRepository.queryNews(map) })
    }

    /**
     * 常用工具
     */
    fun queryTool(map: Map<String, Any>){
        launch({ tool.value = commonRepository.queryTool(map) })
    }

    /**
     * 专题
     */
    fun listSpecial(curPage: Int, pageSize: Int, posType: Int, orgId: Int){
        launch({ special.value = commonRepository.listBanner(curPage, pageSize, posType, orgId) })
    }

    /**
     * 按星级查询场馆
     */
    fun listVenueByStars(map: Map<String, Any>){
        launch({ venueByStars.value = venueRepository.listVenueByStars(map) })
    }

    /**
     * 新闻详情
     */
    fun newsDetails(newsID: Int){
        // Each call replaces newsDetails.value, so an observer that becomes active later sees only
        // the latest detail, not every one fetched.
        launch({ newsDetails.value = commonRepository.newsDetails(newsID) })
    }

    /**
     * 文化广场
     */
    fun listCultureSqare(curPage: Int, pageSize: Int, posType: Int, orgId: Int){
        launch({ cultureSquare.value = commonRepository.listBanner(curPage, pageSize, posType, orgId) })
    }

    /**
     * 导航配置
     */
    fun getListNavigation(map: Map<String, Any>){
        launch({ navigation.value = commonRepository.getListNavigation(map) })
    }

    /**
     * 中心导航列表
     */
    fun listNavigationByCenter(map: Map<String, Any>){
        // Unlike navigation, which receives a ModelConfigInfo, this field receives the
        // repository's list of ModelListBean directly.
        launch({ navigationByCenter.value = commonRepository.navigationByCenter(map) })
    }

    /**
     * 关注的介绍列表
     */
    fun listIntroductionFollow(map: Map<String, Any>){
        launch({ introductionFollow.value = shareRepository.listIntroductionFollow(map) })
    }

    /**
     * 按编码查询机构
     */
    fun queryOrgByCode(map: Map<String, Any>){
        launch({ orgCode.value = commonRepository.queryOrgByCode(map) })
    }

    /**
     * 机构信息
     */
    fun organizationInfo(){
        launch({ organizationInfo.value = commonRepository.organizationInfo() })
    }

    /**
     * 应用版本
     */
    fun appVersion(map: Map<String, Any>){
        launch({ appVersion.value = commonRepository.queryDicByCode(map) })
    }

    /**
     * 应用更新
     */
    fun appUpdate(map: Map<String, Any>){
        launch({ appUpdate.value = commonRepository.queryDicByCode(map) })
    }

}
