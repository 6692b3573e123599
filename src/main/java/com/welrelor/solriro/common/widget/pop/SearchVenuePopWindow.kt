/*
 * Shows a list of VenueOneContent items in a popup placed relative to an anchor view. On its first
 * call, showVenues builds the adapter, the layout manager, an item decoration and the click
 * handler. Later calls only swap the data, so showVenues must run before anything reads
 * venueAdapter. The click handler receives this window and can report through selectListener.
 */
package com.welrelor.solriro.common.widget.pop

import android.content.Context
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.item.VenueNameAdapter
import app.popup.listener.SearchVenueClickListener
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.VenueOneContent
import me.jingbin.library.ByRecyclerView
import razerdp.basepopup.BasePopupWindow

class SearchVenuePopWindow(mContext: Context) : BasePopupWindow(mContext) {

    private val context: Context = mContext

    var selectListener: OnVenueSelectListener? = null
        private set

    /**
     * Flips to false after the first showVenues call and decides whether the one-time setup runs.
     */
    var firstLoad = true
    lateinit var recyclerView: ByRecyclerView
    lateinit var venueAdapter: VenueNameAdapter

    override fun onCreateShowAnimation(): Animation {
        val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f)
        scaleAnimation.duration = 500
        return scaleAnimation
    }

    init {
        this.setContentView(R.layout.pop_search_bar_list)
        recyclerView = findViewById(R.id.byRecycleview)
        this.setOutSideTouchable(false)
        this.setPopupGravityMode(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR)
    }

    interface OnVenueSelectListener {
        fun onVenueSelected(index: Int)
    }

    fun setSelectListener(confirmClick: OnVenueSelectListener) {
        this.selectListener = confirmClick
    }

    fun showVenues(venueList: List<VenueOneContent>) {

        if (firstLoad) {
            venueAdapter = VenueNameAdapter(context)
            recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
            recyclerView.adapter = venueAdapter
            // This is added only on the first call, because every addItemDecoration call stacks
            // another decoration.
            recyclerView.addItemDecoration(
                x.a.a.g.b(
                    context, 1
                ).apply {
                    e(R.color.divider_line_gray, 1, 0f, 0f)
                }
            )

            recyclerView.setOnItemClickListener(SearchVenueClickListener(this))
            firstLoad = false
            // Both branches clear the old items and then set the new ones; an empty list leaves
            // the popup with no rows.
            venueAdapter.data.clear()
            venueAdapter.setNewData(venueList)
            venueAdapter.notifyDataSetChanged()
        } else {
            venueAdapter.data.clear()
            venueAdapter.setNewData(venueList)
            venueAdapter.notifyDataSetChanged()
        }

    }


}
