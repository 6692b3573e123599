/*
 * Suspending wrappers over ApiClient.apiService for creating ticket orders, listing venue room
 * tickets and fetching one ticket's detail, each passing the response through apiData() to get its
 * typed result.
 */
package com.welrelor.solriro.ui.common

import app.network.api.ApiClient
import com.welrelor.solriro.model.bean.OrderInfoWrap
import com.welrelor.solriro.model.bean.TicketContent
import com.welrelor.solriro.model.bean.TicketInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class TouristRepository {
	suspend fun createTouristOrder(content: String): OrderInfoWrap {
		// The content string goes out unchanged as a JSON request body, so callers must pass
		// already serialized JSON.
		val requestBody = content.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
		return ApiClient.apiService.run {
			createTicketOrder(requestBody)
		}.apiData()
	}
	
	suspend fun listVenueRoomTicket(map: Map<String, Any>): TicketInfo {
		return ApiClient.apiService.run {
			listVenueRoomTickets(map)
		}.apiData()
	}
	
	suspend fun ticketDetail(ticketId: Int): TicketContent {
		return ApiClient.apiService.run {
			getVenueRoomTicketDetail(ticketId)
		}.apiData()
	}
}
