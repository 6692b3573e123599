/*
 * Wraps the remote calls shared by common screens. Each suspend method forwards its arguments
 * unchanged to ApiClient.apiService and returns whatever apiData() yields from that response. The
 * class has no fields, so instances carry no state and the calls need no set order. Callers build
 * the query maps themselves. Only the two upload methods do local work, turning File objects into
 * multipart parts before the request, and every method must be called from a coroutine.
 */
package com.welrelor.solriro.ui.common

import app.network.api.ApiClient
import com.welrelor.solriro.model.bean.AgreementInfo
import com.welrelor.solriro.model.bean.BannerInfo
import com.welrelor.solriro.model.bean.CodeForOrganization
import com.welrelor.solriro.model.bean.ComplainInfo
import com.welrelor.solriro.model.bean.ContactsInfo
import com.welrelor.solriro.model.bean.KeyAgreement
import com.welrelor.solriro.model.bean.ListEvaluate
import com.welrelor.solriro.model.bean.ListSubCategory
import com.welrelor.solriro.model.bean.ModelConfigInfo
import com.welrelor.solriro.model.bean.ModelListBean
import com.welrelor.solriro.model.bean.NewsBean
import com.welrelor.solriro.model.bean.NewsInfo
import com.welrelor.solriro.model.bean.OrgInfo
import com.welrelor.solriro.model.bean.ProblemInfo
import com.welrelor.solriro.model.bean.QueryDicByCodeInfo
import com.welrelor.solriro.model.bean.ToolInfo
import com.welrelor.solriro.model.bean.VenueCollectInfo
import com.welrelor.solriro.model.bean.ZanFansInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 通用仓库类
 */
class CommonRepository {
    /**
     * The map's keys and values go through unchanged, and no key is added or checked here.
     */
    suspend fun queryOrgByCode(map: Map<String, Any>): CodeForOrganization {
        return ApiClient.apiService.queryOrgByCode(map).apiData()
    }

    //普通问题列表
    suspend fun commonProblem(
        pageNum: Int, pageSize: Int
    ): ProblemInfo {
        // Paging values are passed straight through, with no bounds check on pageNum or pageSize.
        return ApiClient.apiService.listFaqs(pageNum, pageSize).apiData()
    }

    suspend fun queryTool(
        map: Map<String, Any>
    ): ToolInfo {
        return ApiClient.apiService.getToolOrgInfo(map).apiData()
    }

    //导航菜单
    suspend fun getListNavigation(
        map: Map<String, Any>
    ): ModelConfigInfo {
        return ApiClient.apiService.listNavigations(map).apiData()
    }

    //按编码查询字典
    suspend fun queryDicByCode(
        map: Map<String, Any>
    ): List<QueryDicByCodeInfo> {
        return ApiClient.apiService.queryDictionaryByCode(map).apiData()
    }

    //点赞关注粉丝数量
    suspend fun zanFansCount(
        id: Int
    ): ZanFansInfo {
        return ApiClient.apiService.getLikeFollowFanCount(id).apiData()
    }

    suspend fun uploadSingleFile(file: File): String {
        // Every file gets the multipart/form-data media type whatever its real content.
        // asRequestBody reads the file when the request is written, not at this line.
        val requestBody: RequestBody = file.asRequestBody("multipart/form-data".toMediaType())
        // The form field is always named file and the part carries the file's own name, so
        // photo.jpg gives a part in field file with filename photo.jpg.
        val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        return ApiClient.apiService.uploadSingleFileToOss(body).apiData()
    }

    suspend fun uploadMultipleFile(fileList: List<File>): List<String> {
        // Two files a.jpg and b.png become two parts, both under the field name file. An empty
        // list still sends a request with no parts.
        val parts = fileList.map { file ->
            val requestBody = file.asRequestBody("multipart/form-data".toMediaType())
            MultipartBody.Part.createFormData("file", file.name, requestBody)
        }
        // The returned list comes from apiData(), and this method does not match its entries to
        // the input files.
        return ApiClient.apiService.uploadFilesToOss(parts).apiData()
    }

    //新闻列表
    suspend fun queryNews(
        map: Map<String, Any>
    ): NewsInfo {
        return ApiClient.apiService.listNews(map).apiData()
    }
    //组织信息
    suspend fun organizationInfo(
    ): OrgInfo {
        // Takes no arguments, so the request carries only what queryOrgByType itself supplies.
        return ApiClient.apiService.queryOrgByType().apiData()
    }

    //用户收藏添加
    suspend fun addCollect(
        map: Map<String, Any>
    ): Int? {
        // The result is nullable, so callers of addCollect and cancelCollect must handle a null
        // Int.
        return   ApiClient.apiService.addCollect(map).apiData()
    }
    //用户取消收藏
    suspend fun cancelCollect(
        map: Map<String, Any>
    ): Int? {
        return   ApiClient.apiService.cancelCollect(map).apiData()
    }

    //轮播图列表banner
    suspend fun listBanner(
        curPage: Int,
        pageSize: Int,
        posType: Int,
        orgId: Int
    ): BannerInfo {
        // orgId is the only difference from listBannerShop, which calls a separate endpoint
        // without it.
        return ApiClient.apiService.listBanners(curPage, pageSize, posType, orgId).apiData()
    }
    //轮播图列表banner
    suspend fun listBannerShop(
        curPage: Int,
        pageSize: Int,
        posType: Int
    ): BannerInfo {
        return ApiClient.apiService.listShopBanners(curPage, pageSize, posType).apiData()
    }
    //新闻详情接口
    suspend fun newsDetails(
        newsId:Int,
    ): NewsBean {
        return ApiClient.apiService.getNewsDetail(newsId).apiData()
    }
    //我的收藏场馆或场地
    suspend fun listForCollect(
        map:Map<String, Any>
    ): VenueCollectInfo {
        return ApiClient.apiService.listCollects(map).apiData()
    }
    //列表用户投诉
    suspend fun listComplaint(
        map:Map<String, Any>
    ): ComplainInfo {
        return ApiClient.apiService.listComplaints(map).apiData()
    }
    //添加用户投诉
    suspend fun addComplain(
        map:Map<String, Any>
    ): Int? {
        return ApiClient.apiService.addComplaint(map).apiData()
    }
    //添加用户反馈
    suspend fun addFeedback(
        map:Map<String, Any>
    ): Any? {
        // Unlike the other add calls this returns Any?, so the caller must cast the value or
        // ignore it.
        return   ApiClient.apiService.addFeedback(map).apiData()
    }
    //添加用户联系人
    suspend fun addContacts(
        map:Map<String, Any>
    ): Int? {
        return   ApiClient.apiService.addContact(map).apiData()
    }
    //修改用户联系人
    suspend fun updateContacts(
        map:Map<String, Any>
    ): Int? {
        return   ApiClient.apiService.updateContact(map).apiData()
    }
    //删除用户联系人
    suspend fun deleteContacts(
        id:Int
    ): Int? {
        // Deletion takes only an id, while adding and updating a contact take a caller-built map.
        return   ApiClient.apiService.deleteContact(id).apiData()
    }
    //联系人列表
    suspend fun listContacts(map:Map<String, Any>): ContactsInfo {
        return ApiClient.apiService.listContacts(map).apiData()
    }
     //子分类列表接口
    suspend fun listSubcategory(map:Map<String, Any>): ListSubCategory {
        return ApiClient.apiService.listSubcategories(map).apiData()
    }
    //运动警示协议
    suspend fun getSportsAgreement(map: Map<String, Any>): KeyAgreement {
        return ApiClient.apiService.getAgreementsByTypes(map).apiData()
    }
    //用户协议
    suspend fun agreement(): AgreementInfo {
        // Takes no arguments, whereas getSportsAgreement passes a map to the endpoint that takes
        // several types.
        return ApiClient.apiService.getAgreementByType().apiData()
    }
    //中心列表菜单
    suspend fun navigationByCenter(map:Map<String, Any>): List<ModelListBean> {
        // Returns a plain list of ModelListBean, unlike getListNavigation, which returns a single
        // ModelConfigInfo.
        return ApiClient.apiService.listNavigationsByCenter(map).apiData()
    }
    //客户认证
    suspend fun authCustomer(map:Map<String, Any>): Int? {
        return   ApiClient.apiService.authCustomer(map).apiData()
    }
    //评价列表
    suspend fun listEvaluate(map:Map<String, Any>): ListEvaluate {
        // As with the other map-based list calls, any paging values must be placed in the map by
        // the caller.
        return ApiClient.apiService.listEvaluates(map).apiData()
    }
}
