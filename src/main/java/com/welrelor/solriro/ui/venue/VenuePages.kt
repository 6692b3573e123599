package com.welrelor.solriro.ui.venue

import app.util.SpUtils
import app.util.putDefaultPair
import app.venue.binder.VenueOneTagBinder
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.VenueOneContent
import i.a.a.e.session.OrganizationHolder
import me.jingbin.library.ByRecyclerView

/** Ten venues a page, for the paged venue lists of one category. */
const val VENUE_PAGE_SIZE = 10

/** The venue/listVenue query for one page of a category; with a stored location the nearest come first. */
fun venuePageQuery(category: Int, page: Int): MutableMap<String, Any> {
    val query = mutableMapOf<String, Any>(
        "curPage" to page,
        "pageSize" to VENUE_PAGE_SIZE,
        "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,
        "category" to category
    )
    if (OrganizationHolder.getLatitude() != 0.0 && OrganizationHolder.getLongitude() != 0.0) {
        putDefaultPair(query, "longitude", "latitude")
    }
    return query
}

/** Shows a loaded page: page 1 replaces the list, later pages are appended, and a short page is the last one. */
fun ByRecyclerView.showVenuePage(adapter: VenueOneTagBinder, content: List<VenueOneContent>, page: Int) {
    if (page == 1) adapter.setNewData(content) else adapter.addData(content)
    if (content.size < VENUE_PAGE_SIZE) i() else h()
}
