/*
 * Forwards each screen-level request to the shared ApiClient.apiService and returns the unwrapped
 * payload from apiData(). Most methods pass a caller-built query map straight through, some take a
 * single id, and createSportsOrder sends a JSON string as the request body. The class keeps no
 * state between calls, so its methods can be called in any order and from any instance.
 */
package com.welrelor.solriro.ui.common

import app.network.api.ApiClient
import com.welrelor.solriro.model.bean.CollectionBean
import com.welrelor.solriro.model.bean.CollectionInfo
import com.welrelor.solriro.model.bean.ListGuessLike
import com.welrelor.solriro.model.bean.ListVenueRoom
import com.welrelor.solriro.model.bean.MonitorInfo
import com.welrelor.solriro.model.bean.MonitorPlayerBean
import com.welrelor.solriro.model.bean.MuseumCategory
import com.welrelor.solriro.model.bean.MuseumCategoryInfo
import com.welrelor.solriro.model.bean.OfficialGuideWrap
import com.welrelor.solriro.model.bean.OrderInfoWrap
import com.welrelor.solriro.model.bean.ReportBeanInfo
import com.welrelor.solriro.model.bean.TicketTimeLimitInfo
import com.welrelor.solriro.model.bean.VenueHourBeanWrap
import com.welrelor.solriro.model.bean.VenueLabelInfo
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.model.bean.VenueOneInfo
import com.welrelor.solriro.model.bean.VenuePlanInfo
import com.welrelor.solriro.model.bean.VenueRoom
import com.welrelor.solriro.model.bean.VenueRoomWrap
import com.welrelor.solriro.model.bean.VisitDataBean
import com.welrelor.solriro.model.bean.VoicePlayInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no fields and builds nothing itself, so a new instance behaves the same as an existing
 * one; every result depends only on the arguments and the service response.
 */
class VenueRepository {
    /**
     * The map's keys and values go to the service exactly as given; this layer adds no defaults,
     * paging or checks, so callers must supply every parameter the endpoint needs.
     */
    suspend fun listVenue(map: Map<String, Any>): VenueOneInfo {
        return ApiClient.apiService.listVenues(map).apiData()
    }

    suspend fun venueDetail(map: Map<String, Any>): VenueOneContent {
        return ApiClient.apiService.getVenueDetail(map).apiData()
    }

    suspend fun detailVenueRoom(roomId: Int): VenueRoom {
        return ApiClient.apiService.getVenueRoomDetail(roomId).apiData()
    }


    suspend fun listMuseumCategory(map: Map<String, Any>): MuseumCategoryInfo {
        return ApiClient.apiService.listAntstyles(map).apiData()
    }

    suspend fun listMuseumCollection(map: Map<String, Any>): CollectionInfo {
        return ApiClient.apiService.listAntiques(map).apiData()
    }


    suspend fun getMuseumCategory(id: Int): MuseumCategory {
        return ApiClient.apiService.getAntstyleDetail(id).apiData()
    }

    suspend fun getMuseumCollection(id: Int): CollectionBean {
        return ApiClient.apiService.getAntiqueDetail(id).apiData()
    }

    /**
     * Returns the same VenueOneInfo type as listVenue, so scenic lists can be shown with the venue
     * list models.
     */
    suspend fun getChildrenScenic(map: Map<String, Any>): VenueOneInfo {
        return ApiClient.apiService.listScenics(map).apiData()
    }

    /**
     * Mirrors venueDetail, and returns VenueOneContent like it, but for a scenic entry.
     */
    suspend fun childrenScenic(map: Map<String, Any>): VenueOneContent {
        return ApiClient.apiService.getScenicDetail(map).apiData()
    }

    suspend fun listVenueByStars(map: Map<String, Any>): VenueOneInfo {
        return ApiClient.apiService.listVenuesByStars(map).apiData()
    }

    /**
     * Takes a bare id rather than a map, so no paging or filter values can be passed to the
     * similar-venue query.
     */
    suspend fun listVenueByLike(id: Int): ListGuessLike {
        return ApiClient.apiService.listSimilarVenues(id).apiData()
    }

    suspend fun getLabelList(map: Map<String, Any>): VenueLabelInfo {
        return ApiClient.apiService.listVenueLabels(map).apiData()
    }

    suspend fun listVenueHour(map: Map<String, Any>): TicketTimeLimitInfo {
        return ApiClient.apiService.listVenueHours(map).apiData()
    }

    /**
     * content must already be serialized JSON; it is not parsed or checked here, so a malformed
     * string is only found out by the server's response.
     */
    suspend fun createSportsOrder(content: String): OrderInfoWrap {
        // The charset in the media type sets the encoding toRequestBody uses, so the string's
        // characters are sent as UTF-8 bytes.
        val requestBody = content.toRequestBody("application/json;charset=UTF-8".toMediaType())
        return ApiClient.apiService.createSportOrder(requestBody).apiData()
    }

    suspend fun listVenueRoom(map: Map<String, Any>): ListVenueRoom {
        return ApiClient.apiService.listVenueRooms(map).apiData()
    }

    /**
     * Returns the week-level field view, while queryVenueFieldHours below returns the hour slots;
     * both take the same kind of caller-built map.
     */
    suspend fun queryVenueFieldAndWeek(map: Map<String, Any>): VenueRoomWrap {
        return ApiClient.apiService.queryVenueFieldWeekly(map).apiData()
    }

    suspend fun queryVenueFieldHours(map: Map<String, Any>): VenueHourBeanWrap {
        return ApiClient.apiService.queryVenueFieldHours(map).apiData()
    }

    suspend fun voicePlayList(map: Map<String, Any>): VoicePlayInfo {
        return ApiClient.apiService.listVoices(map).apiData()
    }


    suspend fun officialGuide(id: Int): OfficialGuideWrap {
        return ApiClient.apiService.listGuidesByCenter(id).apiData()
    }

    suspend fun venueReportInfoByDay(map: Map<String, Any>): VisitDataBean {
        return ApiClient.apiService.getVenueDailyReport(map).apiData()
    }

    suspend fun ticketByVenueHours(map: Map<String, Any>): ReportBeanInfo {
        return ApiClient.apiService.getTicketReportByVenueHours(map).apiData()
    }

    /**
     * The camera list gives the ids that startPlay expects, and startPlay takes them as a String,
     * unlike the Int ids used elsewhere.
     */
    suspend fun listCamera(map: Map<String, Any>): MonitorInfo {
        return ApiClient.apiService.listCameras(map).apiData()
    }

    /**
     * channel is passed through unchanged; this method does not check it against the camera's
     * channels.
     */
    suspend fun startPlay(cameraId: String, channel: Int): MonitorPlayerBean {
        return ApiClient.apiService.startCameraPlay(cameraId, channel).apiData()
    }

    /**
     * roomId and orgId are both Int, so swapping them still compiles. Keep the argument order
     * curTimeStr, roomId, orgId to match the service call.
     */
    suspend fun getVenuePlan(curTimeStr: String, roomId: Int, orgId: Int): VenuePlanInfo {
        return ApiClient.apiService.listVenuePlanByCurTimeAndRoom(curTimeStr, roomId, orgId).apiData()
    }

}
