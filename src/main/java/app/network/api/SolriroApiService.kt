/*
 * Declares the app's HTTP contract with its backend as a Retrofit interface, and Retrofit
 * generates the implementation at runtime. Each method is a suspend POST to a path resolved
 * against the configured base URL. Each reply is decoded into ApiResult around a typed payload,
 * while a non-2xx status or a transport failure is thrown from the suspended call instead. Most
 * methods send form-encoded fields, either named one by one with @Field or as a caller-built map
 * with @FieldMap; the three order-creation calls send a prebuilt RequestBody, and the two upload
 * calls send multipart parts. The interface holds no state and fixes no call order, so ids such as
 * cusId and orgId, and order numbers, travel explicitly with each call.
 */
package app.network.api

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

import com.welrelor.solriro.model.api.ApiResult
import com.welrelor.solriro.model.bean.AgreementInfo
import com.welrelor.solriro.model.bean.ArticleBean
import com.welrelor.solriro.model.bean.ArticleCommentInfo
import com.welrelor.solriro.model.bean.ArticleInfo
import com.welrelor.solriro.model.bean.BannerInfo
import com.welrelor.solriro.model.bean.BarCategoryInfo
import com.welrelor.solriro.model.bean.BarDetailsBean
import com.welrelor.solriro.model.bean.BarInfo
import com.welrelor.solriro.model.bean.BarNotifyBean
import com.welrelor.solriro.model.bean.BarNotifyInfo
import com.welrelor.solriro.model.bean.CodeForOrganization
import com.welrelor.solriro.model.bean.CollectionBean
import com.welrelor.solriro.model.bean.CollectionInfo
import com.welrelor.solriro.model.bean.CommentWrap
import com.welrelor.solriro.model.bean.ComplainInfo
import com.welrelor.solriro.model.bean.ContactsInfo
import com.welrelor.solriro.model.bean.FollowInfo
import com.welrelor.solriro.model.bean.GoodCommentInfo
import com.welrelor.solriro.model.bean.GoodsAddressInfo
import com.welrelor.solriro.model.bean.GoodsBuyWrap
import com.welrelor.solriro.model.bean.GoodsDetails
import com.welrelor.solriro.model.bean.GoodsInfo
import com.welrelor.solriro.model.bean.GoodsListWrap
import com.welrelor.solriro.model.bean.GoodsOrder
import com.welrelor.solriro.model.bean.GoodsOrderInfo
import com.welrelor.solriro.model.bean.GoodsOrderWrap
import com.welrelor.solriro.model.bean.GoodsStockWrap
import com.welrelor.solriro.model.bean.IsFollowInfo
import com.welrelor.solriro.model.bean.KeyAgreement
import com.welrelor.solriro.model.bean.ListBarMessage
import com.welrelor.solriro.model.bean.ListEvaluate
import com.welrelor.solriro.model.bean.ListGuessLike
import com.welrelor.solriro.model.bean.ListSubCategory
import com.welrelor.solriro.model.bean.ListVenueRoom
import com.welrelor.solriro.model.bean.ModelConfigInfo
import com.welrelor.solriro.model.bean.ModelListBean
import com.welrelor.solriro.model.bean.MonitorInfo
import com.welrelor.solriro.model.bean.MonitorPlayerBean
import com.welrelor.solriro.model.bean.MuseumCategory
import com.welrelor.solriro.model.bean.MuseumCategoryInfo
import com.welrelor.solriro.model.bean.NeedsBean
import com.welrelor.solriro.model.bean.NeedsFieldInfo
import com.welrelor.solriro.model.bean.NeedsInfo
import com.welrelor.solriro.model.bean.NeedsItemInfo
import com.welrelor.solriro.model.bean.NewsBean
import com.welrelor.solriro.model.bean.NewsInfo
import com.welrelor.solriro.model.bean.OfficialGuideWrap
import com.welrelor.solriro.model.bean.OrderDetails
import com.welrelor.solriro.model.bean.OrderInfoWrap
import com.welrelor.solriro.model.bean.OrderListInfo
import com.welrelor.solriro.model.bean.OrgInfo
import com.welrelor.solriro.model.bean.ProblemInfo
import com.welrelor.solriro.model.bean.ProgramAddress
import com.welrelor.solriro.model.bean.ProgramBean
import com.welrelor.solriro.model.bean.ProgramInfo
import com.welrelor.solriro.model.bean.QueryDicByCodeInfo
import com.welrelor.solriro.model.bean.ReportBeanInfo
import com.welrelor.solriro.model.bean.StrategyCommentBean
import com.welrelor.solriro.model.bean.StrategyCommentInfo
import com.welrelor.solriro.model.bean.StrategyContent
import com.welrelor.solriro.model.bean.StrategyInfo
import com.welrelor.solriro.model.bean.TicketContent
import com.welrelor.solriro.model.bean.TicketInfo
import com.welrelor.solriro.model.bean.TicketTimeLimitInfo
import com.welrelor.solriro.model.bean.ToolInfo
import com.welrelor.solriro.model.bean.TopicContent
import com.welrelor.solriro.model.bean.TopicInfo
import com.welrelor.solriro.model.bean.UserInfo
import com.welrelor.solriro.model.bean.UserPublishInfo
import com.welrelor.solriro.model.bean.VenueCollectInfo
import com.welrelor.solriro.model.bean.VenueHourBeanWrap
import com.welrelor.solriro.model.bean.VenueLabelInfo
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.model.bean.VenueOneInfo
import com.welrelor.solriro.model.bean.VenuePlanInfo
import com.welrelor.solriro.model.bean.VenueRoom
import com.welrelor.solriro.model.bean.VenueRoomWrap
import com.welrelor.solriro.model.bean.VisitDataBean
import com.welrelor.solriro.model.bean.VoicePlayInfo
import com.welrelor.solriro.model.bean.WXPayResultInfo
import com.welrelor.solriro.model.bean.ZanFansInfo

import okhttp3.MultipartBody
import okhttp3.RequestBody

@JvmSuppressWildcards
interface SolriroApiService {

    // 文旅资讯
    @FormUrlEncoded
    @POST("m/v1/news/listNews")
    suspend fun listNews(@FieldMap params: Map<String, Any>): ApiResult<NewsInfo>

    // 文旅资讯 详情
    @FormUrlEncoded
    @POST("m/v1/news/detailNews")
    suspend fun getNewsDetail(@Field("id") id: Int): ApiResult<NewsBean>

    /**
     * Lists scenic spots with the same VenueOneInfo payload as listVenues and listVenuesByStars,
     * so callers can treat the three results alike. Each map entry goes out as one form field,
     * with its value rendered as text through Retrofit's string conversion.
     */
    @FormUrlEncoded
    @POST("m/v1/scenic/listScenic")
    suspend fun listScenics(@FieldMap params: Map<String, Any>): ApiResult<VenueOneInfo>

    /**
     * The detail payload is VenueOneContent, shared with getVenueDetail.
     */
    @FormUrlEncoded
    @POST("m/v1/scenic/detailScenic")
    suspend fun getScenicDetail(@FieldMap params: Map<String, Any>): ApiResult<VenueOneContent>

    /**
     * 新建论坛
     */
    @FormUrlEncoded
    @POST("m/v1/forum/addForum")
    suspend fun addForum(@FieldMap params: Map<String, Any>): ApiResult<Int>

    // 主题 list
    @FormUrlEncoded
    @POST("m/v1/topic/listTopic")
    suspend fun listTopics(@FieldMap params: Map<String, Any>): ApiResult<TopicInfo>

    // 主题 ：详情
    @FormUrlEncoded
    @POST("m/v1/topic/detailTopic")
    suspend fun getTopicDetail(@Field("id") id: Int): ApiResult<TopicContent>

    // 场馆标签
    @FormUrlEncoded
    @POST("m/v1/labels/listLabels")
    suspend fun listVenueLabels(@FieldMap params: Map<String, Any>): ApiResult<VenueLabelInfo>

    // 按星级查询场馆list
    @FormUrlEncoded
    @POST("m/v1/venue/listVenueByStars")
    suspend fun listVenuesByStars(@FieldMap params: Map<String, Any>): ApiResult<VenueOneInfo>

    // 场馆
    @FormUrlEncoded
    @POST("m/v1/venue/listVenue")
    suspend fun listVenues(@FieldMap params: Map<String, Any>): ApiResult<VenueOneInfo>

    // 场馆详情
    @FormUrlEncoded
    @POST("m/v1/venue/detailVenue")
    suspend fun getVenueDetail(@FieldMap params: Map<String, Any>): ApiResult<VenueOneContent>

    // 场馆场地时段
    @FormUrlEncoded
    @POST("m/v1/venueHour/queryVenueFieldHours")
    suspend fun queryVenueFieldHours(@FieldMap params: Map<String, Any>): ApiResult<VenueHourBeanWrap>

    // 场馆房间
    @FormUrlEncoded
    @POST("m/v1/venueRoom/listVenueRoom")
    suspend fun listVenueRooms(@FieldMap params: Map<String, Any>): ApiResult<ListVenueRoom>

    // 更多场馆
    @FormUrlEncoded
    @POST("m/v1/venue/listVenueByLike")
    suspend fun listSimilarVenues(@Field("venueId") venueId: Int): ApiResult<ListGuessLike>

    // 场地按周查询
    @FormUrlEncoded
    @POST("m/v1/venueField/queryVenueFieldAndWeek")
    suspend fun queryVenueFieldWeekly(@FieldMap params: Map<String, Any>): ApiResult<VenueRoomWrap>

    // 点赞 / 关注 / 粉丝数
    @FormUrlEncoded
    @POST("m/v1/follower/myDzAndFolloAndFansCount")
    suspend fun getLikeFollowFanCount(@Field("cusId") cusId: Int): ApiResult<ZanFansInfo>

    // 用户取消关注
    @FormUrlEncoded
    @POST("m/v1/follower/cancelFollower")
    suspend fun cancelFollower(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * 新增关注
     */
    @FormUrlEncoded
    @POST("m/v1/follower/addFollower")
    suspend fun addFollower(@FieldMap params: Map<String, Any>): ApiResult<Int>

    // 查看用户是否已关注
    @FormUrlEncoded
    @POST("m/v1/follower/isFollowByUserId")
    suspend fun isFollowingUser(@FieldMap params: Map<String, Any>): ApiResult<IsFollowInfo>

    // 资源类型
    @FormUrlEncoded
    @POST("m/v1/antstyle/listAntstyle")
    suspend fun listAntstyles(@FieldMap params: Map<String, Any>): ApiResult<MuseumCategoryInfo>

    // 资源类型
    @FormUrlEncoded
    @POST("m/v1/antstyle/detailAntstyle")
    suspend fun getAntstyleDetail(@Field("id") id: Int): ApiResult<MuseumCategory>

    // 藏品
    @FormUrlEncoded
    @POST("m/v1/antique/listAntique")
    suspend fun listAntiques(@FieldMap params: Map<String, Any>): ApiResult<CollectionInfo>

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("m/v1/collect/calcelCollect")
    suspend fun cancelCollect(@FieldMap params: Map<String, Any>): ApiResult<Int>

    // 查询场馆收藏
    @FormUrlEncoded
    @POST("m/v1/collect/listCollect")
    suspend fun listCollects(@FieldMap params: Map<String, Any>): ApiResult<VenueCollectInfo>
    /**
     * 新增收藏
     */
    @FormUrlEncoded
    @POST("m/v1/collect/addCollect")
    suspend fun addCollect(@FieldMap params: Map<String, Any>): ApiResult<Int>

    // 查询场馆场地票种
    @FormUrlEncoded
    @POST("m/v1/venueRoom/listVenueRoomTicket")
    suspend fun listVenueRoomTickets(@FieldMap params: Map<String, Any>): ApiResult<TicketInfo>

    // 查询场馆场地票种详情
    @FormUrlEncoded
    @POST("m/v1/venueRoom/detailVenueRoomTicket")
    suspend fun getVenueRoomTicketDetail(@Field("id") id: Int): ApiResult<TicketContent>

    // 查询场馆房间详情
    @FormUrlEncoded
    @POST("m/v1/venueRoom/detailVenueRoom")
    suspend fun getVenueRoomDetail(@Field("id") id: Int): ApiResult<VenueRoom>

    // 取消商品收藏
    @FormUrlEncoded
    @POST("m/v1/collect/calcelCollectByGoods")
    suspend fun cancelCollectGoods(@FieldMap params: Map<String, Any>): ApiResult<Int>

    // 查询票种预约
    @FormUrlEncoded
    @POST("m/v1/venueHour/listVenueHour")
    suspend fun listVenueHours(@FieldMap params: Map<String, Any>): ApiResult<TicketTimeLimitInfo>

    // 购买的门票
    @FormUrlEncoded
    @POST("m/v1/order/listOrder")
    suspend fun listOrders(@FieldMap params: Map<String, Any>): ApiResult<OrderListInfo>

    // 查看票
    @FormUrlEncoded
    @POST("m/v1/order/detailOrderByOrderNo")
    suspend fun getOrderDetailByOrderNo(
        @Field("orderNo") orderNo: String,
        @Field("cusId") cusId: Int
    ): ApiResult<OrderDetails>

    // 客户认证
    @FormUrlEncoded
    @POST("m/v1/customer/authCustomer")
    suspend fun authCustomer(@FieldMap params: Map<String, Any>): ApiResult<Int>

    // 创建门票订单
    @POST("m/v1/order/createOrderTicket")
    suspend fun createTicketOrder(@Body params: RequestBody): ApiResult<OrderInfoWrap>

    // 微信支付
    @FormUrlEncoded
    @POST("m/v1/pay/wxpay")
    suspend fun payByWeChat(@Field("payNo") orderNo: String): ApiResult<WXPayResultInfo>

    // 支付宝支付
    @FormUrlEncoded
    @POST("m/v1/pay/alipay")
    suspend fun payByAlipay(@Field("payNo") orderNo: String): ApiResult<String>

    // 用户类型
    @FormUrlEncoded
    @POST("m/v1/customer/selectCusType")
    suspend fun getCustomerType(@Field("cusId") cusId: Int): ApiResult<UserInfo>

    // 取消订单
    @FormUrlEncoded
    @POST("m/v1/order/cancelOrderNo")
    suspend fun cancelOrder(
        @Field(
            "orderNo"
        ) orderNo: String,
        @Field("cusId") cusId: Int
    ): ApiResult<Int>

    // 删除订单
    @FormUrlEncoded
    @POST("m/v1/order/deleteOrder")
    suspend fun deleteOrder(@Field("id") id: Int): ApiResult<Int>


    // 票种评论列表
    @FormUrlEncoded
    @POST("m/v1/evaluate/listEvaluate")
    suspend fun listEvaluates(@FieldMap params: Map<String, Any>): ApiResult<ListEvaluate>

    // 票种评论提交
    @FormUrlEncoded
    @POST("m/v1/evaluate/addEvaluate")
    suspend fun addEvaluate(@FieldMap params: Map<String, Any>): ApiResult<Int>

    // 场馆详情的评论列表
    @FormUrlEncoded
    @POST("m/v1/hcoment/listHcoment")
    suspend fun listHcomments(@FieldMap map: Map<String, Any>): ApiResult<ListEvaluate>

    // 场馆详情的评论提交
    @FormUrlEncoded
    @POST("m/v1/hcoment/addHcoment")
    suspend fun addHcomment(@FieldMap map: Map<String, Any>): ApiResult<Int>

    // 通过编码查询字典
    @FormUrlEncoded
    @POST("m/v1/dictionary/queryDicByCode")
    suspend fun queryDictionaryByCode(@FieldMap params: Map<String, Any>): ApiResult<List<QueryDicByCodeInfo>>

    // 上传文件到OSS, 返回文件List
    @Multipart
    @POST("m/v1/fileUpload/uploadOssList")
    suspend fun uploadFilesToOss(@Part files: List<MultipartBody.Part>): ApiResult<List<String>>

    // 子分类列表
    @FormUrlEncoded
    @POST("m/v1/subcategory/listSubcategory")
    suspend fun listSubcategories(@FieldMap params: Map<String, Any>): ApiResult<ListSubCategory>

    // 按类型查询机构
    @POST("m/v1/user/queryOrgByType")
    suspend fun queryOrgByType(): ApiResult<OrgInfo>

    // 按编码查询机构信息
    @FormUrlEncoded
    @POST("m/v1/user/queryOrgByCode")
    suspend fun queryOrgByCode(@FieldMap mapOf: Map<String, Any>): ApiResult<CodeForOrganization>

    // 工具所属机构信息
    @FormUrlEncoded
    @POST("m/v1/tool/toolOrgInfo")
    suspend fun getToolOrgInfo(@FieldMap params: Map<String, Any>): ApiResult<ToolInfo>

    /***
     * 注销用户
     */
    @FormUrlEncoded
    @POST("m/v1/customer/cancelCustomer")
    suspend fun cancelCustomer(@Field("id") id: Int): ApiResult<Int>

    // 场馆时段票务报表
    @FormUrlEncoded
    @POST("m/v1/report/ticketByVenueHours")
    suspend fun getTicketReportByVenueHours(@FieldMap params: Map<String, Any>): ApiResult<ReportBeanInfo>

    // 场馆每日游客报表
    @FormUrlEncoded
    @POST("m/v1/orderContact/venueReportInfoByDay")
    suspend fun getVenueDailyReport(@FieldMap params: Map<String, Any>): ApiResult<VisitDataBean>


    // 修改联系人
    @FormUrlEncoded
    @POST("m/v1/contact/updateContact")
    suspend fun updateContact(@FieldMap params: Map<String, Any>): ApiResult<Int>

    // 联系人列表
    @FormUrlEncoded
    @POST("m/v1/contact/listContact")
    suspend fun listContacts(@FieldMap params: Map<String, Any>): ApiResult<ContactsInfo>

    // 添加联系人
    @FormUrlEncoded
    @POST("m/v1/contact/addContact")
    suspend fun addContact(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * Deletes one contact by id. Unlike addContact and updateContact, which send caller-built
     * maps, it sends a single id field, so the caller must already hold the contact's id before
     * calling.
     */
    @FormUrlEncoded
    @POST("m/v1/contact/delContact")
    suspend fun deleteContact(@Field("id") id: Int): ApiResult<Int>

    /**
     * Fetches field entries as NeedsFieldInfo, a payload from the same Needs family that
     * listMyDemands, getDemandDetail and listNeedsItems return. Nothing in the signature
     * constrains the filter keys; they are whatever the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("m/v1/field/listField")
    suspend fun listFields(@FieldMap params: Map<String, Any>): ApiResult<NeedsFieldInfo>

    // 我的需求列表
    @FormUrlEncoded
    @POST("m/v1/demand/listMyDemands")
    suspend fun listMyDemands(@FieldMap params: Map<String, Any>): ApiResult<NeedsInfo>

    // 需求详情
    @FormUrlEncoded
    @POST("m/v1/demand/detailDemand")
    suspend fun getDemandDetail(@FieldMap params: Map<String, Any>): ApiResult<NeedsBean>

    // 需求物品列表
    @FormUrlEncoded
    @POST("m/v1/item/listItem")
    suspend fun listNeedsItems(@FieldMap params: Map<String, Any>): ApiResult<NeedsItemInfo>

    /**
     * 提示列表
     */
    @FormUrlEncoded
    @POST("m/v1/tips/listTips")
    suspend fun listTips(@FieldMap params: Map<String, Any>): ApiResult<ProgramInfo>

    /**
     * 提示详情
     */
    @FormUrlEncoded
    @POST("m/v1/tips/detailTips")
    suspend fun getTipsDetail(@Field("id") id: Int): ApiResult<ProgramBean>

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("m/v1/customer/loginForSmsCode")
    suspend fun loginByVerifyCode(
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("cid") cid: String
    ): ApiResult<UserInfo>

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("m/v1/customer/login")
    suspend fun loginByPassword(
        @Field("phone") phone: String,
        @Field("pwd") pwd: String,
        @Field("cid") cid: String
    ): ApiResult<UserInfo>

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("m/v1/customer/register")
    suspend fun register(
        @Field("userName") userName: String,
        @Field("pwd") pwd: String,
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("cid") cid: String
    ): ApiResult<UserInfo>

    /**
     * 短信登录
     */
    @FormUrlEncoded
    @POST("m/v1/customer/loginBySMS")
    suspend fun loginBySms(@Field("phone") uuid: String): ApiResult<Int>

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("m/v1/customer/loginForWeChat")
    suspend fun loginByWeChat(
        @Field("code") code: String,
        @Field("cid") cid: String
    ): ApiResult<UserInfo>

    /**
     * 设备登录
     */
    @FormUrlEncoded
    @POST("m/v1/customer/loginForMobileDev")
    suspend fun loginByMobileDevice(
        @Field("dev") dev: String,
        @Field("cid") cid: String
    ): ApiResult<UserInfo>

    /**
     * 绑定手机
     */
    @FormUrlEncoded
    @POST("m/v1/customer/updateByPhone")
    suspend fun updateCustomerByPhone(
        @Field("phone") userName: String,
        @Field("code") code: String,
        @Field("cusId") cusId: Int
    ): ApiResult<Int>

    /**
     * 验证码绑定手机
     */
    @FormUrlEncoded
    @POST("m/v1/customer/appBindPhoneCode")
    suspend fun bindPhoneByCode(@FieldMap params: Map<String, Any>): ApiResult<UserInfo>

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("m/v1/customer/getCode")
    suspend fun sendVerificationCode(@Field("phone") phone: String): ApiResult<Int>

    /**
     * 忘记密码，发送短信验证码
     */
    @FormUrlEncoded
    @POST("m/v1/customer/forgetBySMS")
    suspend fun resetPasswordBySms(@Field("phone") phone: String): ApiResult<Int>

    /**
     * 使用旧密码修改新的密码
     */
    @FormUrlEncoded
    @POST("m/v1/customer/modifyByPwd")
    suspend fun changePassword(
        @Field("oldPwd") oldPwd: String,
        @Field("pwd") newPwd: String,
        @Field("id") cusId: Int
    ): ApiResult<Int>

    /**
     * 使用手机号码修改密码
     */
    @FormUrlEncoded
    @POST("m/v1/customer/forgetByPwd")
    suspend fun resetPasswordByPwd(
        @Field("pwd") newPwd: String,
        @Field("phone") phone: String,
        @Field("code") code: String
    ): ApiResult<Int>

    /**
     * 添加论坛用户
     */
    @FormUrlEncoded
    @POST("m/v1/forumCus/addForumCus")
    suspend fun addForumCustomer(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * 取消论坛用户
     */
    @FormUrlEncoded
    @POST("m/v1/forumCus/calceForumCus")
    suspend fun getForumCustomerCount(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * 乡镇地址树
     */
    @FormUrlEncoded
    @POST("m/v1/towns/generateTownsTree")
    suspend fun generateTownsTree(@FieldMap params: Map<String, Any>): ApiResult<List<ProgramAddress>>

    /**
     * Fetches venue plans for one room at a given time. All three arguments are required form
     * fields, named exactly as in the annotations. curTimeStr is sent verbatim, so its format must
     * match whatever the server parses.
     */
    @FormUrlEncoded
    @POST("m/v1/venuePlan/listVenuePlanByCurTimeAndRoom")
    suspend fun listVenuePlanByCurTimeAndRoom(
        @Field("curTimeStr") curTimeStr: String,
        @Field("roomId") roomId: Int,
        @Field("orgId") orgId: Int
    ): ApiResult<VenuePlanInfo>

    // 查询直播列表
    @FormUrlEncoded
    @POST("m/v1/camera/listCamera")
    suspend fun listCameras(@FieldMap params: Map<String, Any>): ApiResult<MonitorInfo>

    /**
     * Submits a new demand from a caller-built map. Like the other add endpoints here, it returns
     * only an Int inside ApiResult, not the stored record, so reading the saved data takes a later
     * listMyDemands or getDemandDetail call.
     */
    @FormUrlEncoded
    @POST("m/v1/demand/addDemand")
    suspend fun addDemand(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * 上传单个文件到OSS
     */
    @Multipart
    @POST("m/v1/fileUpload/uploadOssBySingle")
    suspend fun uploadSingleFileToOss(@Part file: MultipartBody.Part): ApiResult<String>

    /**
     * 导航配置
     */
    @FormUrlEncoded
    @POST("m/v1/navigation/listNavigation")
    suspend fun listNavigations(@FieldMap params: Map<String, Any>): ApiResult<ModelConfigInfo>

    /**
     * Unlike listNavigations, whose payload is a ModelConfigInfo object, this endpoint's payload
     * is a bare List<ModelListBean>. The response must therefore decode as a list; any other shape
     * makes the converter throw, and the suspended call fails.
     */
    @FormUrlEncoded
    @POST("m/v1/navigation/listNavigationByCenter")
    suspend fun listNavigationsByCenter(@FieldMap params: Map<String, Any>): ApiResult<List<ModelListBean>>

    /**
     * 论坛分类
     */
    @FormUrlEncoded
    @POST("m/v1/forumItem/listForumItem")
    suspend fun listForumItems(@FieldMap params: Map<String, Any>): ApiResult<BarCategoryInfo>

    /**
     * 论坛list，获取条件过滤
     */
    @FormUrlEncoded
    @POST("m/v1/forum/listForum")
    suspend fun listForums(@FieldMap params: Map<String, Any>): ApiResult<ArticleInfo>

    /**
     * 论坛获取详情
     */
    @FormUrlEncoded
    @POST("m/v1/forum/detailForum")
    suspend fun getForumDetail(@FieldMap params: Map<String, Any>): ApiResult<ArticleBean>

    /**
     * 论坛评论完成后新建评论
     */
    @FormUrlEncoded
    @POST("m/v1/forumEvaluate/addForumEvaluate")
    suspend fun addForumComment(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * 论坛删除评论
     */
    @FormUrlEncoded
    @POST("m/v1/forumEvaluate/delForumEvaluate")
    suspend fun deleteForumComment(@Field("id") id: Int): ApiResult<Int>

    /**
     * 论坛点赞与取消点赞
     */
    @FormUrlEncoded
    @POST("m/v1/forumEvaluate/dzOrTcIntroEvaluate")
    suspend fun toggleForumCommentLike(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * 论坛取消点赞
     */
    @FormUrlEncoded
    @POST("m/v1/forumEvaluate/cancelDzOrTcIntroEvaluate")
    suspend fun cancelForumCommentLike(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * 文章页面获取评论列表
     */
    @FormUrlEncoded
    @POST("m/v1/forumEvaluate/listForumEvaluate")
    suspend fun listForumComments(@FieldMap params: Map<String, Any>): ApiResult<ArticleCommentInfo>

    /**
     * 轮播图列表
     */
    @FormUrlEncoded
    @POST("m/v1/banner/listBannerWx")
    suspend fun listBanners(
        @Field("curPage") curPage: Int,
        @Field("pageSize") pageSize: Int,
        @Field("posType") posType: Int,
        @Field("orgId") orgId: Int
    ): ApiResult<BannerInfo>

    /**
     * 商城轮播图列表
     */
    @FormUrlEncoded
    @POST("m/v1/banner/listBannerWxShop")
    suspend fun listShopBanners(
        @Field("curPage") curPage: Int,
        @Field("pageSize") pageSize: Int,
        @Field("posType") posType: Int
    ): ApiResult<BannerInfo>

    /**
     * 商品支付宝支付
     */
    @FormUrlEncoded
    @POST("m/v1/pay/alipayGoods")
    suspend fun payGoodsByAlipay(
        @Field("payNo") orderno: String,
        @Field("orderNo") orderNo: String
    ): ApiResult<String>

    /**
     * 商品微信支付
     */
    @FormUrlEncoded
    @POST("m/v1/pay/wxpayGoods")
    suspend fun payGoodsByWeChat(
        @Field("payNo") orderno: String,
        @Field("orderNo") orderNo: String
    ): ApiResult<WXPayResultInfo>

    /**
     * 预约场馆
     */
    @POST("m/v1/order/createSportOrder")
    suspend fun createSportOrder(@Body params: RequestBody): ApiResult<OrderInfoWrap>

    /**
     * 关注用户的攻略列表
     */
    @FormUrlEncoded
    @POST("m/v1/introduction/listIntroductionByMyFollow")
    suspend fun listStrategiesFromFollowing(@FieldMap params: Map<String, Any>): ApiResult<StrategyInfo>

    /**
     * 攻略列表
     */
    @FormUrlEncoded
    @POST("m/v1/introduction/listIntroductions")
    suspend fun listStrategies(@FieldMap params: Map<String, Any>): ApiResult<StrategyInfo>

    /**
     * 我的攻略列表
     */
    @FormUrlEncoded
    @POST("m/v1/introduction/listIntroductionsByMy")
    suspend fun listMyStrategies(@FieldMap params: Map<String, Any>): ApiResult<StrategyInfo>

    /**
     * 攻略详情
     */
    @FormUrlEncoded
    @POST("m/v1/introduction/detailIntroduction")
    suspend fun getStrategyDetail(@FieldMap params: Map<String, Any>): ApiResult<StrategyContent>

    /**
     * 新建圈子
     */
    @FormUrlEncoded
    @POST("m/v1/forumRoom/addForumRoom")
    suspend fun addForumRoom(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * 我的圈子列表
     */
    @FormUrlEncoded
    @POST("m/v1/forumRoom/listForumRoomMy")
    suspend fun listMyForumRooms(@FieldMap params: Map<String, Any>): ApiResult<BarInfo>

    /**
     * 圈子查询
     */
    @FormUrlEncoded
    @POST("m/v1/forumRoom/listForumRoom")
    suspend fun listForumRooms(@FieldMap params: Map<String, Any>): ApiResult<BarInfo>

    /**
     * 新建攻略
     */
    @FormUrlEncoded
    @POST("m/v1/introduction/addIntroduction")
    suspend fun addStrategy(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("m/v1/customer/updateCustomer")
    suspend fun updateCustomer(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * 协议条款
     */
    @POST("m/v1/clause/selectClauseByType")
    suspend fun getAgreementByType(): ApiResult<AgreementInfo>

    /**
     * 按类型查询协议条款
     */
    @FormUrlEncoded
    @POST("m/v1/clause/selectClauseByTypes")
    suspend fun getAgreementsByTypes(@FieldMap params: Map<String, Any>): ApiResult<KeyAgreement>

    @FormUrlEncoded
    @POST("m/v1/voice/listVoice")
    suspend fun listVoices(@FieldMap params: Map<String, Any>): ApiResult<VoicePlayInfo>

    /**
     * 开始播放直播
     */
    @FormUrlEncoded
    @POST("m/v1/camera/startPlay")
    suspend fun startCameraPlay(
        @Field("deviceId") deviceId: String,
        @Field("cameraId") cameraId: Int
    ): ApiResult<MonitorPlayerBean>

    /**
     * Looks up guides for one organization, taking orgId as a direct field rather than through a
     * map; the response comes back wrapped in OfficialGuideWrap.
     */
    @FormUrlEncoded
    @POST("m/v1/guide/listGuideByCenter")
    suspend fun listGuidesByCenter(@Field("orgId") orgId: Int): ApiResult<OfficialGuideWrap>

    /**
     * The payload type is Any?, so no model class describes the reply. Callers can inspect
     * ApiResult itself but get no typed body, and a null payload is accepted.
     */
    @FormUrlEncoded
    @POST("m/v1/feedback/addFeedback")
    suspend fun addFeedback(@FieldMap params: Map<String, Any>): ApiResult<Any?>

    /**
     * Returns strategy comments as CommentWrap, a different type from the StrategyCommentInfo that
     * listStrategyComments returns, so results from the two calls cannot share one list without
     * mapping.
     */
    @FormUrlEncoded
    @POST("m/v1/introEvaluate/listIntroEvaluatesMy")
    suspend fun listMyStrategyComments(@FieldMap params: Map<String, Any>): ApiResult<CommentWrap>

    /**
     * Lists strategy comments as StrategyCommentInfo. This call and the add, like and delete
     * comment calls for strategies all sit under the introEvaluate path prefix.
     */
    @FormUrlEncoded
    @POST("m/v1/introEvaluate/listIntroEvaluates")
    suspend fun listStrategyComments(@FieldMap params: Map<String, Any>): ApiResult<StrategyCommentInfo>

    /**
     * Loads one antique by id as CollectionBean, the detail counterpart to listAntiques, whose
     * payload is CollectionInfo.
     */
    @FormUrlEncoded
    @POST("m/v1/antique/detailAntique")
    suspend fun getAntiqueDetail(@Field("id") id: Int): ApiResult<CollectionBean>

    /**
     * Sends cusId and orgId as two separate form fields and gets the result back as a
     * UserPublishInfo object rather than a bare number.
     */
    @FormUrlEncoded
    @POST("m/v1/introduction/myPubIntroCount")
    suspend fun getMyPublishedStrategyCount(
        @Field("cusId") cusId: Int,
        @Field("orgId") orgId: Int
    ): ApiResult<UserPublishInfo>

    /**
     * Searches goods, but the payload is GoodsListWrap, not the GoodsInfo that listGoods returns,
     * so the two result lists need separate handling.
     */
    @FormUrlEncoded
    @POST("m/v1/goods/listGoodsByLike")
    suspend fun searchGoodsByLike(@FieldMap params: Map<String, Any>): ApiResult<GoodsListWrap>


    /**
     * Queries goods stock details as GoodsStockWrap. The map alone decides which goods are
     * queried, since no key is fixed in the signature.
     */
    @FormUrlEncoded
    @POST("m/v1/goods/queryGoodsStockDetail")
    suspend fun queryGoodsStockDetail(@FieldMap params: Map<String, Any>): ApiResult<GoodsStockWrap>

    /**
     * Loads one goods item as GoodsDetails. getGoodsBuyDetail below returns the separate
     * GoodsBuyWrap type, so the two payloads are not interchangeable.
     */
    @FormUrlEncoded
    @POST("m/v1/goods/detailGoodsInfo")
    suspend fun getGoodsDetail(@FieldMap params: Map<String, Any>): ApiResult<GoodsDetails>

    // 确认购买的商品详情
    @FormUrlEncoded
    @POST("m/v1/goods/sureGoodsDetail")
    suspend fun getGoodsBuyDetail(@FieldMap params: Map<String, Any>): ApiResult<GoodsBuyWrap>

    @FormUrlEncoded
    @POST("m/v1/goods/listGoods")
    suspend fun listGoods(@FieldMap params: Map<String, Any>): ApiResult<GoodsInfo>

    @POST("m/v1/goodsOrder/createGooodsOrder")
    suspend fun createGoodsOrder(@Body params: RequestBody): ApiResult<GoodsOrderWrap>

    /**
     * Lists saved addresses as GoodsAddressInfo. addAddress and updateAddress below return only an
     * Int, so showing the changed list takes another call here.
     */
    @FormUrlEncoded
    @POST("m/v1/address/listAddress")
    suspend fun listAddresses(@FieldMap params: Map<String, Any>): ApiResult<GoodsAddressInfo>

    /**
     * Adds an address from caller-supplied fields. Each map value is sent as its text form, so
     * numbers and strings alike arrive at the server as form text.
     */
    @FormUrlEncoded
    @POST("m/v1/address/addAddress")
    suspend fun addAddress(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * Updates an address. No separate id parameter is declared, so any record identifier has to
     * travel inside the map.
     */
    @FormUrlEncoded
    @POST("m/v1/address/updateAddress")
    suspend fun updateAddress(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * Lists goods orders as GoodsOrderInfo. The goods-order calls from here through
     * deleteGoodsOrder all take maps, unlike the ticket-side cancelOrder and deleteOrder, which
     * take explicit orderNo, cusId or id fields.
     */
    @FormUrlEncoded
    @POST("m/v1/goodsOrder/listGoodsOrder")
    suspend fun listGoodsOrders(@FieldMap params: Map<String, Any>): ApiResult<GoodsOrderInfo>

    /**
     * Loads one goods order as GoodsOrder, a different payload from the OrderDetails that
     * getOrderDetailByOrderNo returns for ticket orders.
     */
    @FormUrlEncoded
    @POST("m/v1/goodsOrder/detailGoodsOrder")
    suspend fun getGoodsOrderDetail(@FieldMap params: Map<String, Any>): ApiResult<GoodsOrder>

    /**
     * Posts to the cancelOrderNo endpoint under the goodsOrder prefix; cancelOrder uses the same
     * endpoint name under the order prefix, so the two calls must not be swapped.
     */
    @FormUrlEncoded
    @POST("m/v1/goodsOrder/cancelOrderNo")
    suspend fun cancelGoodsOrder(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * Marks a goods order as received. Like the other state changes here, it returns only an Int
     * inside ApiResult, so showing the order's new state needs a fresh getGoodsOrderDetail or
     * listGoodsOrders call.
     */
    @FormUrlEncoded
    @POST("m/v1/goodsOrder/receiveOrder")
    suspend fun receiveGoodsOrder(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * Deletes a goods order, with the order key carried in the map; the ticket-side deleteOrder
     * takes a single id field instead.
     */
    @FormUrlEncoded
    @POST("m/v1/goodsOrder/deleteGoodsOrder")
    suspend fun deleteGoodsOrder(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * Lists goods comments as GoodCommentInfo, while addGoodsComment below posts new ones and
     * returns only an Int.
     */
    @FormUrlEncoded
    @POST("m/v1/goodsEvaluate/listGoodsEvaluate")
    suspend fun listGoodsComments(@FieldMap params: Map<String, Any>): ApiResult<GoodCommentInfo>

    /**
     * Posts a goods comment from a caller-built map. Because the map is form-encoded, nested
     * objects or lists in it are sent as their string form with Retrofit's default string
     * conversion, not as structured data.
     */
    @FormUrlEncoded
    @POST("m/v1/goodsEvaluate/addGoodsEvaluate")
    suspend fun addGoodsComment(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * Removes a like from a strategy comment through its own endpoint, while
     * toggleStrategyCommentLike below covers like and unlike together. The forum side has the same
     * pair in toggleForumCommentLike and cancelForumCommentLike.
     */
    @FormUrlEncoded
    @POST("m/v1/introEvaluate/cancelDzOrTcIntroEvaluate")
    suspend fun cancelStrategyCommentLike(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * Adds a strategy comment and returns an Int. addStrategyCommentInfo below posts to a
     * different endpoint and returns a StrategyCommentBean instead.
     */
    @FormUrlEncoded
    @POST("m/v1/introEvaluate/addIntroEvaluate")
    suspend fun addStrategyComment(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * 攻略点赞与取消点赞.
     */
    @FormUrlEncoded
    @POST("m/v1/introEvaluate/dzOrTcIntroEvaluate")
    suspend fun toggleStrategyCommentLike(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * Belongs to the same introEvaluate family as addStrategyComment, but the payload is a
     * StrategyCommentBean object rather than an Int, so this call is the one that yields comment
     * data in its reply.
     */
    @FormUrlEncoded
    @POST("m/v1/introEvaluate/addIntroEvaluatesInfo")
    suspend fun addStrategyCommentInfo(@FieldMap params: Map<String, Any>): ApiResult<StrategyCommentBean>

    /**
     * 删除攻略的评论
     */
    @FormUrlEncoded
    @POST("m/v1/introEvaluate/delIntroEvaluate")
    suspend fun deleteStrategyComment(@Field("id") id: Int): ApiResult<Int>

    /**
     * Files a complaint from a caller-built map and returns an Int; listComplaints below reads
     * complaints back as ComplainInfo.
     */
    @FormUrlEncoded
    @POST("m/v1/complaint/addComplaint")
    suspend fun addComplaint(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * Lists complaints as ComplainInfo; any filters or paging are carried as keys in the map.
     */
    @FormUrlEncoded
    @POST("m/v1/complaint/listComplaint")
    suspend fun listComplaints(@FieldMap params: Map<String, Any>): ApiResult<ComplainInfo>

    /**
     * Returns ArticleInfo, the same payload as listForums, so both results can be shown the same
     * way; which posts are included depends only on the endpoint and the map sent.
     */
    @FormUrlEncoded
    @POST("m/v1/forum/listForumMy")
    suspend fun listMyForums(@FieldMap params: Map<String, Any>): ApiResult<ArticleInfo>

    /**
     * Deletes a forum post by id alone, the same single-id form that deleteForumComment and
     * deleteStrategyComment use.
     */
    @FormUrlEncoded
    @POST("m/v1/forum/delForum")
    suspend fun deleteForum(@Field("id") id: Int): ApiResult<Int>

    /**
     * Loads one forum room as BarDetailsBean, whereas listForumRooms and listMyForumRooms return
     * the list type BarInfo.
     */
    @FormUrlEncoded
    @POST("m/v1/forumRoom/detailForumRoom")
    suspend fun getForumRoomDetail(@FieldMap params: Map<String, Any>): ApiResult<BarDetailsBean>

    /**
     * The Kotlin parameter is named page but is sent as the curPage field, matching the paging
     * field names that listBanners uses. Retrofit takes the wire name from the annotation, not
     * from the parameter name.
     */
    @FormUrlEncoded
    @POST("m/v1/faq/listFaq")
    suspend fun listFaqs(
        @Field("curPage") page: Int,
        @Field("pageSize") pageSize: Int
    ): ApiResult<ProblemInfo>

    /**
     * Lists follow relations by follower id as FollowInfo. listFollowersByUserId below returns the
     * same type, so the lookup key is set only by the path and the map.
     */
    @FormUrlEncoded
    @POST("m/v1/follower/listFollwerByFollowerId")
    suspend fun listFollowersByFollowerId(@FieldMap params: Map<String, Any>): ApiResult<FollowInfo>

    /**
     * Shares the FollowInfo payload with listFollowersByFollowerId; the two differ only in
     * endpoint path, so choosing one over the other changes only which server query runs.
     */
    @FormUrlEncoded
    @POST("m/v1/follower/listFollwerByUserId")
    suspend fun listFollowersByUserId(@FieldMap params: Map<String, Any>): ApiResult<FollowInfo>


    /**
     * Changes message status as selected by the map and returns only an Int; markAllMessagesRead
     * below uses a separate endpoint for the bulk case.
     */
    @FormUrlEncoded
    @POST("m/v1/message/modifyStatus")
    suspend fun updateMessageStatus(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * Applies the bulk status change and returns only an Int, so an updated unread figure needs a
     * new getUnreadMessageCount call.
     */
    @FormUrlEncoded
    @POST("m/v1/message/modifyStatusByAll")
    suspend fun markAllMessagesRead(@FieldMap params: Map<String, Any>): ApiResult<Int>

    /**
     * Lists messages as ListBarMessage, while getMessageDetail below loads a single entry as the
     * separate BarNotifyInfo type.
     */
    @FormUrlEncoded
    @POST("m/v1/message/listMessage")
    suspend fun listMessages(@FieldMap params: Map<String, Any>): ApiResult<ListBarMessage>

    /**
     * Returns unread data as a BarNotifyBean object rather than a plain Int, so the count has to
     * be read from that object.
     */
    @FormUrlEncoded
    @POST("m/v1/message/messageUnReadNo")
    suspend fun getUnreadMessageCount(@FieldMap params: Map<String, Any>): ApiResult<BarNotifyBean>

    /**
     * Loads one message as BarNotifyInfo. No id field is declared, so the message key travels in
     * the map.
     */
    @FormUrlEncoded
    @POST("m/v1/message/detailMessage")
    suspend fun getMessageDetail(@FieldMap params: Map<String, Any>): ApiResult<BarNotifyInfo>

}
