/*
 * Backs the venue, museum, collection and payment screens by running repository requests and
 * publishing each result to its own MutableLiveData for observers. Each request method passes one
 * block to the launch inherited from BaseViewModel; the block calls one repository method and
 * assigns the returned value to exactly one LiveData field. Screens observe the field that matches
 * a method and then call the method. Three lazily created repositories split the work: venue and
 * museum data, shared features such as collections, banners, evaluations and agreements, and
 * payments. buildWeekList is the one method without launch; it refills a reused seven-day list.
 */
package com.welrelor.solriro.ui.main.venue

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.login.DateUtil
import com.welrelor.solriro.model.bean.BannerInfo
import com.welrelor.solriro.model.bean.CollectionBean
import com.welrelor.solriro.model.bean.CollectionInfo
import com.welrelor.solriro.model.bean.KeyAgreement
import com.welrelor.solriro.model.bean.ListEvaluate
import com.welrelor.solriro.model.bean.ListGuessLike
import com.welrelor.solriro.model.bean.ListSubCategory
import com.welrelor.solriro.model.bean.ListVenueRoom
import com.welrelor.solriro.model.bean.MuseumCategory
import com.welrelor.solriro.model.bean.MuseumCategoryInfo
import com.welrelor.solriro.model.bean.OrderInfoWrap
import com.welrelor.solriro.model.bean.VenueCollectInfo
import com.welrelor.solriro.model.bean.VenueHourBeanWrap
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.model.bean.VenueOneInfo
import com.welrelor.solriro.model.bean.VenuePlanInfo
import com.welrelor.solriro.model.bean.VenueRoom
import com.welrelor.solriro.model.bean.VenueRoomWrap
import com.welrelor.solriro.model.bean.VisitDataBean
import com.welrelor.solriro.model.bean.WXPayResultInfo
import com.welrelor.solriro.model.bean.WeekInfo
import com.welrelor.solriro.ui.common.CommonRepository
import com.welrelor.solriro.ui.common.PayRepository
import com.welrelor.solriro.ui.common.VenueRepository
import java.text.SimpleDateFormat
import java.util.Date

class VenueViewModel : BaseViewModel() {

    /**
     * Created on first access and then reused for the life of this ViewModel; the default lazy
     * mode synchronizes that first creation.
     */
    private val venueRepository by lazy { VenueRepository() }

    private val commonRepository by lazy { CommonRepository() }

    private val payRepository by lazy { PayRepository() }

    val venueList = MutableLiveData<VenueOneInfo>()

    val subCategory = MutableLiveData<ListSubCategory>()

    val venueDetail = MutableLiveData<VenueOneContent>()

    val evaluate = MutableLiveData<ListEvaluate>()

    val guessLike = MutableLiveData<ListGuessLike>()

    val venuePlan = MutableLiveData<VenuePlanInfo>()

    /**
     * Filled only by listVenueByStars, kept apart from venueList so the two lists never overwrite
     * each other.
     */
    val venueByStars = MutableLiveData<VenueOneInfo>()

    val orderInfo = MutableLiveData<OrderInfoWrap>()

    val alipayForm = MutableLiveData<String>()

    val wechatPayResult = MutableLiveData<WXPayResultInfo>()

    /**
     * Holds the raw Int the repository returns for an add; this class does not interpret it.
     */
    val addCollectResult = MutableLiveData<Int>()

    val cancelCollectResult = MutableLiveData<Int>()

    val collectList = MutableLiveData<VenueCollectInfo>()

    val banner = MutableLiveData<BannerInfo>()

    /**
     * Filled by listSearchVenue, which uses the same repository call as listVenue but writes here,
     * so search results do not replace the main list.
     */
    val searchVenue = MutableLiveData<VenueOneInfo>()

    val museumCategoryInfo = MutableLiveData<MuseumCategoryInfo>()

    val museumCategory = MutableLiveData<MuseumCategory>()

    val museumCollectionInfo = MutableLiveData<CollectionInfo>()

    val museumCollection = MutableLiveData<CollectionBean>()

    val visitData = MutableLiveData<VisitDataBean>()

    val venueRoomList = MutableLiveData<ListVenueRoom>()

    val venueRoomWrap = MutableLiveData<VenueRoomWrap>()

    val venueRoom = MutableLiveData<VenueRoom>()

    val agreement = MutableLiveData<KeyAgreement>()

    val venueHourWrap = MutableLiveData<VenueHourBeanWrap>()

    val dateLabels = mutableListOf<String>()

    var selectedHours: MutableList<Int> = mutableListOf()

    /**
     * buildWeekList clears this list and then appends seven entries. Each call returns this same
     * list object.
     */
    private var weekList = mutableListOf<WeekInfo>()

    /**
     * The map goes to the repository unchanged; each result replaces the previous value of
     * addCollectResult.
     */
    fun addCollect(map: Map<String, Any>) {
        launch({
            val itemContent = commonRepository.addCollect(map)
            addCollectResult.value = itemContent
        })
    }

    fun cancelCollect(map: Map<String, Any>) {
        launch({
            val itemContent = commonRepository.cancelCollect(map)
            cancelCollectResult.value = itemContent

        })
    }

    fun detailVenueRoom(venueId: Int) {
        launch({
            val content = venueRepository.detailVenueRoom(venueId)
            venueRoom.value = content
        })
    }

    // Appends seven days starting today; a weekday index of 0 (Sunday) is stored as 7.
    fun buildWeekList(): MutableList<WeekInfo> {
        // The list object is reused, so it must be cleared first; without this a second call would
        // return 14 entries. Any caller still holding the earlier result sees its contents
        // replaced.
        weekList.clear()
        repeat(7) {
            val weekInfo: WeekInfo
            // Entry 0 is built from the current Date and DateUtil.getToday; entries 1 to 6 are
            // built from DateUtil.getDateAfterHours.
            if (it == 0) {
                // No locale is given, so the default locale applies; this pattern renders a March
                // 5 day as "3月05日", with the day padded to two digits and the month not padded.
                val sdf = SimpleDateFormat("M月dd日")
                val date = Date()

                // An offset of 0 gives today's weekday; the same call is used with the loop index
                // for later entries.
                val weekdayAfter = DateUtil.getWeekdayAfter(DateUtil.formatChineseDate(Date()), 0)
                var indexOfWeek = DateUtil.indexOfWeekday(weekdayAfter);
                if (indexOfWeek == 0) {
                    indexOfWeek = 7;
                }
                weekInfo = WeekInfo(
                    displayDate = sdf.format(date),
                    whichToday = weekdayAfter,
                    whichDay = indexOfWeek,
                    currentDateStr = DateUtil.getToday(),
                    currentDateOther = SimpleDateFormat("yyyyMMdd").format(Date()),
                    currentDate = Date()
                )

                weekList.add(weekInfo)
            } else {
                // The offset is counted in hours, so entry 3 is 72 hours ahead and entry 6 is 144
                // hours ahead of now.
                val dateAfterDays = DateUtil.getDateAfterHours(it * 24)
                val monthDay = DateUtil.formatMonthDay(dateAfterDays)
                // The weekday is derived from today's date shifted by the loop index, not from
                // dateAfterDays itself.
                val weekdayAfter = DateUtil.getWeekdayAfter(DateUtil.formatChineseDate(Date()), it)
                var indexOfWeek = DateUtil.indexOfWeekday(weekdayAfter);
                if (indexOfWeek == 0) {
                    indexOfWeek = 7;
                }
                // The arguments are positional and must follow WeekInfo's order: displayDate,
                // whichToday, whichDay, currentDateStr, currentDateOther, currentDate.
                weekInfo =
                    WeekInfo(monthDay, weekdayAfter, indexOfWeek, DateUtil.formatDate(dateAfterDays), DateUtil.formatCompactDate(dateAfterDays), dateAfterDays)

                weekList.add(weekInfo)
            }
        }
        // Returns the same list object on every call.
        return weekList;
    }

    /**
     * The paging and filter values are passed straight through to the repository.
     */
    fun listBanner(curPage: Int, pageSize: Int, posType: Int, orgId: Int) {
        launch({
            val content = commonRepository.listBanner(curPage, pageSize, posType, orgId)
            banner.value = content
        })
    }

    fun listMuseumCategory(map: Map<String, Any>) {
        launch({
            val content = venueRepository.listMuseumCategory(map)
            museumCategoryInfo.value = content
        })
    }


    fun listMuseumCollection(map: Map<String, Any>) {
        launch({
            val content = venueRepository.listMuseumCollection(map)
            museumCollectionInfo.value = content
        })
    }

    /**
     * The map is sent to the same venueRepository.listVenue as listVenue; only the target LiveData
     * differs.
     */
    fun listSearchVenue(map: Map<String, Any>) {
        launch({
            val content = venueRepository.listVenue(map)
            searchVenue.value = content
        })
    }

    fun listSubcategory(map: Map<String, Int>) {
        launch({
            val content = commonRepository.listSubcategory(map)
            subCategory.value = content
        })
    }

    fun listVenue(map: Map<String, Any>) {
        launch({
            val content = venueRepository.listVenue(map)
            venueList.value = content
        })
    }

    /**
     * Shares its name with the venueDetail field; Kotlin keeps properties and functions apart, so
     * the assignment inside refers to the field.
     */
    fun venueDetail(map: Map<String, Int>) {
        launch({
            val content = venueRepository.venueDetail(map)
            venueDetail.value = content
        })
    }

    /**
     * Publishes the String returned for the given pay number to alipayForm.
     */
    fun alipay(payNo: String) {
        launch({
            val content = payRepository.aliPay(payNo)
            alipayForm.value = content
        })
    }

    /**
     * Publishes the WeChat payment result for the given pay number to wechatPayResult.
     */
    fun wechatPay(payNo: String) {
        launch({
            val content = payRepository.wechatPay(payNo)
            wechatPayResult.value = content
        })
    }

    /**
     * The String is forwarded as is; the created order is published to orderInfo.
     */
    fun createSportsOrder(sportsPost: String) {
        launch({
            val content = venueRepository.createSportsOrder(sportsPost)
            orderInfo.value = content
        })
    }

    fun getAgreement(map: Map<String, Any>) {
        launch({
            val content = commonRepository.getSportsAgreement(map)
            agreement.value = content
        })
    }

    fun getMuseumCategory(categoryId: Int) {
        launch({
            val content = venueRepository.getMuseumCategory(categoryId)
            museumCategory.value = content
        })
    }

    fun getMuseumCollection(collectionId: Int) {
        launch({
            val content = venueRepository.getMuseumCollection(collectionId)
            museumCollection.value = content
        })
    }

    /**
     * The time string, id and orgid are passed in this order; the plan is published to venuePlan.
     */
    fun getVenuePlan(curTimeStr: String, id: Int, orgid: Int) {
        launch({
            val content = venueRepository.getVenuePlan(curTimeStr, id, orgid)
            venuePlan.value = content
        })
    }

    /**
     * Calls the repository's listVenueByLike and publishes to the field that shares this method's
     * name.
     */
    fun guessLike(venueId: Int) {
        launch({
            val content = venueRepository.listVenueByLike(venueId)
            guessLike.value = content
        })
    }

    fun listEvaluate(map: Map<String, Any>) {
        launch({
            val itemContent = commonRepository.listEvaluate(map)
            evaluate.value = itemContent

        })
    }

    fun listForCollect(map: Map<String, Any>) {
        launch({
            val itemContent = commonRepository.listForCollect(map)
            collectList.value = itemContent

        })
    }

    fun listVenueByStars(map: Map<String, Any>) {
        launch({
            val content = venueRepository.listVenueByStars(map)
            venueByStars.value = content
        })
    }

    fun listVenueRoom(map: Map<String, Any>) {
        launch({
            val content = venueRepository.listVenueRoom(map)
            venueRoomList.value = content
        })
    }

    /**
     * Publishes the combined field and week data to venueRoomWrap.
     */
    fun queryVenueFieldAndWeek(map: Map<String, Any>) {
        launch({
            val content = venueRepository.queryVenueFieldAndWeek(map)
            venueRoomWrap.value = content
        })
    }


    /**
     * Publishes the hourly data to venueHourWrap; selectedHours is not changed here.
     */
    fun queryVenueFieldHours(map: Map<String, Any>) {
        launch({
            val content = venueRepository.queryVenueFieldHours(map)
            venueHourWrap.value = content
        })
    }

    /**
     * Publishes the day's report to visitData.
     */
    fun venueReportInfoByDay(map: Map<String, Any>) {
        launch({
            val content = venueRepository.venueReportInfoByDay(map)
            visitData.value = content
        })
    }
}
