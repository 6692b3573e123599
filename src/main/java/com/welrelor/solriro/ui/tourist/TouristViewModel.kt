/*
 * Holds the state for the tourist screens. Each public loader hands a block to launch, inherited
 * from BaseViewModel, and that block calls one repository method and stores the result in a
 * matching MutableLiveData that views observe. Five repositories split the backend calls by area,
 * and each is created lazily on first use, so a screen builds only those it touches. The loaders
 * share no state with each other, and each completed call replaces its LiveData's value. The one
 * computed member, getWeekList, builds and caches a seven-day WeekInfo list starting today.
 */
package com.welrelor.solriro.ui.tourist

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.login.DateUtil
import com.welrelor.solriro.model.bean.BannerInfo
import com.welrelor.solriro.model.bean.ListEvaluate
import com.welrelor.solriro.model.bean.ListGuessLike
import com.welrelor.solriro.model.bean.MonitorInfo
import com.welrelor.solriro.model.bean.MonitorPlayerBean
import com.welrelor.solriro.model.bean.OfficialGuideWrap
import com.welrelor.solriro.model.bean.OrderInfoWrap
import com.welrelor.solriro.model.bean.QueryDicByCodeInfo
import com.welrelor.solriro.model.bean.ReportBeanInfo
import com.welrelor.solriro.model.bean.TicketContent
import com.welrelor.solriro.model.bean.TicketInfo
import com.welrelor.solriro.model.bean.TicketTimeLimitInfo
import com.welrelor.solriro.model.bean.ToolInfo
import com.welrelor.solriro.model.bean.VenueLabelInfo
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.model.bean.VenueOneInfo
import com.welrelor.solriro.model.bean.VenueTimeWrap
import com.welrelor.solriro.model.bean.VisitDataBean
import com.welrelor.solriro.model.bean.VoicePlayInfo
import com.welrelor.solriro.model.bean.WXPayResultInfo
import com.welrelor.solriro.model.bean.WeekInfo
import com.welrelor.solriro.ui.common.CommonRepository
import com.welrelor.solriro.ui.common.PayRepository
import com.welrelor.solriro.ui.common.ShareRepository
import com.welrelor.solriro.ui.common.TouristRepository
import com.welrelor.solriro.ui.common.VenueRepository
import java.text.SimpleDateFormat
import java.util.Date

class TouristViewModel : BaseViewModel() {

    /**
     * Holds the latest banner page from commonRepository.listBanner. Each call replaces it whole
     * rather than appending, so an observer that pages must keep earlier pages itself.
     */
    val banner = MutableLiveData<BannerInfo>()

    /**
     * Kotlin's lazy delegate is synchronized by default, so each repository is built once, on its
     * first access, even if two threads reach it together.
     */
    private val commonRepository: CommonRepository by lazy {
        CommonRepository()
    }

    private val touristRepository: TouristRepository by lazy {
        TouristRepository()
    }

    private val venueRepository: VenueRepository by lazy { VenueRepository() }

    private val payRepository: PayRepository by lazy { PayRepository() }

    private val shareRepository: ShareRepository by lazy { ShareRepository() }

    /**
     * Filled by listVenueByStars. It is kept apart from venueList even though both hold
     * VenueOneInfo, so each list's observer sees only its own query.
     */
    val venueByStars = MutableLiveData<VenueOneInfo>()

    val venueList = MutableLiveData<VenueOneInfo>()

    /**
     * 景点详情
     */
    val venueDetail = MutableLiveData<VenueOneContent>()

    /**
     * 猜你喜欢
     */
    val guessLike = MutableLiveData<ListGuessLike>()

    /**
     * 客房门票
     */
    val roomTicket = MutableLiveData<TicketInfo>()

    /**
     * 门票详情
     */
    val ticketDetail = MutableLiveData<TicketContent>()

    /**
     * 固定七天的日期数据
     */
    var weekList: MutableList<WeekInfo> = mutableListOf()

    /**
     * 景点开放时间返回数据
     */
    var venueTimeList: List<VenueTimeWrap> = mutableListOf()

    /**
     * 添加收藏结果
     */
    val addCollectResult = MutableLiveData<Int>()

    /**
     * 取消收藏结果
     */
    val cancelCollectResult = MutableLiveData<Int>()

    val touristOrder = MutableLiveData<OrderInfoWrap>()

    val alipayResult = MutableLiveData<String>()

    val wechatPayResult = MutableLiveData<WXPayResultInfo>()

    /**
     * Search results come from the same listVenue call as loadVenueList but are stored here, so a
     * search never replaces what venueList observers show.
     */
    val searchVenue = MutableLiveData<VenueOneInfo>()

    val dicList = MutableLiveData<List<QueryDicByCodeInfo>>()

    val tool = MutableLiveData<ToolInfo>()

    /**
     * 词条列表
     */
    val labelList = MutableLiveData<VenueLabelInfo>()

    val venueReportInfo = MutableLiveData<VisitDataBean>()

    val childrenScenic = MutableLiveData<VenueOneInfo>()

    val childrenDetails = MutableLiveData<VenueOneContent>()

    val officialGuide = MutableLiveData<OfficialGuideWrap>()

    val voicePlayList = MutableLiveData<VoicePlayInfo>()

    val venueHour = MutableLiveData<TicketTimeLimitInfo>()

    val hComment = MutableLiveData<ListEvaluate>()

    /**
     * voiceReplyResult and monitorReplyResult are both set from
     * shareRepository.addReplyForHComment. Which one changes depends only on whether the caller
     * used addReplyForVoice or addReplyForMonitor.
     */
    val voiceReplyResult = MutableLiveData<Int>()

    val monitorReplyResult = MutableLiveData<Int>()

    val cameraList = MutableLiveData<MonitorInfo>()

    val playerInfo = MutableLiveData<MonitorPlayerBean>()

    val ticketReport = MutableLiveData<ReportBeanInfo>()

    /**
     * The map is passed to the repository unchanged. No keys are added or checked here, and the
     * same holds for every map-taking loader below.
     */
    fun listSearchVenue(map: MutableMap<String, Any>) {
        launch({
            searchVenue.value = venueRepository.listVenue(map)
        })
    }

    fun loadDicByCode(map: Map<String, Any>) {
        launch({
            dicList.value = commonRepository.queryDicByCode(map)
        })
    }

    fun queryTool(map: Map<String, Any>) {
        launch({
            tool.value = commonRepository.queryTool(map)
        })
    }

    /**
     * The four arguments go to commonRepository.listBanner in the same order. Nothing is validated
     * here, so a zero or negative page size reaches the repository as given.
     */
    fun listBanner(
        curPage: Int,
        pageSize: Int,
        posType: Int,
        orgId: Int
    ) {
        launch({
            banner.value =
                commonRepository.listBanner(curPage, pageSize, posType, orgId)
        })

    }

    fun listVenueByStars(map: Map<String, Any>) {
        launch({
            venueByStars.value = venueRepository.listVenueByStars(map)
        })
    }

    fun loadVenueList(map: Map<String, Any>) {
        launch({
            venueList.value = venueRepository.listVenue(map)
        })
    }

    fun loadLabelList(map: Map<String, Any>) {
        launch({
            labelList.value = venueRepository.getLabelList(map)
        })
    }

    fun venueReportInfoByDay(map: Map<String, Any>) {
        launch({
            venueReportInfo.value = venueRepository.venueReportInfoByDay(map)
        })
    }

    fun venueDetail(map: Map<String, Any>) {
        launch({
            venueDetail.value = venueRepository.venueDetail(map)
        })
    }

    fun voicePlayList(map: Map<String, Any>) {
        launch({
            voicePlayList.value = venueRepository.voicePlayList(map)
        })
    }

    fun listVenueHour(map: Map<String, Any>) {
        launch({
            venueHour.value = venueRepository.listVenueHour(map)
        })
    }

    fun loadChildrenScenic(map: Map<String, Any>) {
        launch({
            childrenScenic.value = venueRepository.getChildrenScenic(map)
        })
    }

    /**
     * 添加收藏
     */
    fun addCollect(map: MutableMap<String, Any>) {
        // The Int result is published as it comes back. This class does not interpret it, so the
        // observing view decides what counts as success.
        launch({
            addCollectResult.value = commonRepository.addCollect(map)
        })
    }

    /**
     * 取消收藏
     */
    fun cancelCollect(map: MutableMap<String, Any>) {
        launch({
            cancelCollectResult.value = commonRepository.cancelCollect(map)
        })
    }

    /**
     * This calls childrenScenic, whereas loadChildrenScenic calls getChildrenScenic. It also
     * publishes a single VenueOneContent to childrenDetails instead of a VenueOneInfo list.
     */
    fun childrenDetails(map: MutableMap<String, Any>) {
        launch({
            childrenDetails.value = venueRepository.childrenScenic(map)
        })
    }

    fun guessLike(venueId: Int) {
        launch({
            guessLike.value = venueRepository.listVenueByLike(venueId)
        })
    }

    fun officialGuide(orgId: Int) {
        launch({
            officialGuide.value = venueRepository.officialGuide(orgId)
        })
    }

    /**
     * The whole order body arrives as one prepared string. This method neither builds nor checks
     * it.
     */
    fun createTouristOrder(touristPost: String) {
        launch({
            touristOrder.value =
                touristRepository.createTouristOrder(touristPost)
        })
    }

    /**
     * Both pay methods take the same payNo and differ only in the repository call and the result
     * type: a String here, and a WXPayResultInfo for wechatPay.
     */
    fun alipay(payNo: String) {
        launch({
            alipayResult.value = payRepository.aliPay(payNo)
        })
    }

    fun wechatPay(payNo: String) {
        launch({
            wechatPayResult.value = payRepository.wechatPay(payNo)
        })
    }

    fun loadHComment(map: Map<String, Any>) {
        launch({
            hComment.value = shareRepository.listHComment(map)
        })
    }

    fun addReplyForVoice(map: Map<String, Any>) {
        launch({
            voiceReplyResult.value = shareRepository.addReplyForHComment(map)
        })
    }

    fun addReplyForMonitor(map: Map<String, Any>) {
        launch({
            monitorReplyResult.value = shareRepository.addReplyForHComment(map)
        })
    }

    fun ticketByVenueHours(map: Map<String, Any>) {
        launch({
            ticketReport.value = venueRepository.ticketByVenueHours(map)
        })
    }

    fun loadRoomTicket(map: Map<String, Any>) {
        launch({
            roomTicket.value = touristRepository.listVenueRoomTicket(map)
        })
    }

    fun ticketDetail(id: Int) {
        launch({
            ticketDetail.value = touristRepository.ticketDetail(id)
        })
    }

    fun loadCameraList(map: Map<String, Any>) {
        launch({
            cameraList.value = venueRepository.listCamera(map)
        })
    }

    /**
     * mSn and mId go to venueRepository.startPlay unchanged, and the returned MonitorPlayerBean
     * replaces any earlier player info.
     */
    fun startPlay(mSn: String, mId: Int) {
        launch({
            playerInfo.value = venueRepository.startPlay(mSn, mId)
        })
    }

    /**
     * 获取当前日期，以及后面6天，一共七天的数据
     */
    val getWeekList: List<WeekInfo>
        get() {
            // The list is built only while weekList is empty. Once it is filled, later reads
            // return the same entries without recomputing, even if the day has since changed.
            // Clearing weekList, a public var, forces a rebuild.
            if (weekList.isEmpty()) {
                // The loop makes seven passes, with i running from 0 to 6 as the number of days
                // after today. For example, i = 3 reads the date 72 hours ahead and the weekday
                // three days after today.
                for (i in 0..6) {
                    val date: Date
                    var dateStr: String
                    var weekStr: String
                    // Today gets its own branch, reading the current date directly instead of
                    // going through getDateAfterHours.
                    if (i == 0) {
                        var curDateStr: String = DateUtil.formatChineseDate(Date())
                        weekStr = DateUtil.getWeekdayAfter(curDateStr, 0)
                        var index = DateUtil.indexOfWeekday(weekStr)
                        // A 0 from indexOfWeekday is stored as 7, so no WeekInfo carries index 0.
                        if (index == 0) {
                            index = 7
                        }
                        date = Date()
                        // The pattern M月dd日 prints the month without padding and always prints the
                        // day as two digits.
                        val simpleDateFormat = SimpleDateFormat("M月dd日")
                        dateStr = simpleDateFormat.format(date)
                        // Today's entry takes its fourth field from DateUtil.getToday() and its
                        // fifth from a yyyyMMdd format. Later entries instead apply formatDate and
                        // formatCompactDate to the shifted date.
                        val info = WeekInfo(
                            dateStr,
                            weekStr,
                            index,
                            DateUtil.getToday(),
                            SimpleDateFormat("yyyyMMdd").format(Date()),
                            Date()
                        )
                        weekList.add(info)
                    } else {
                        // Later days come from adding i * 24 hours, so i = 6 lands 144 hours
                        // ahead. The weekday text is derived separately, from today's formatted
                        // date plus i days.
                        date = DateUtil.getDateAfterHours(i * 24)
                        dateStr = DateUtil.formatMonthDay(date)
                        weekStr =
                            DateUtil.getWeekdayAfter(DateUtil.formatChineseDate(Date()), i)
                        var index = DateUtil.indexOfWeekday(weekStr)
                        if (index == 0) {
                            index = 7
                        }
                        val info =
                            WeekInfo(
                                dateStr,
                                weekStr,
                                index,
                                DateUtil.formatDate(date),
                                DateUtil.formatCompactDate(date),
                                date
                            )
                        weekList.add(info)
                    }
                }
            }
            // This returns the backing mutable list itself, so a caller that edits it changes what
            // later reads see.
            return weekList
        }

}
