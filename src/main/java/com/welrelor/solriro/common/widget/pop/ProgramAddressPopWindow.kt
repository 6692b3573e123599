/*
 * Sets up a bottom-anchored popup holding a ByRecyclerView found at construction; filling the list
 * and calling selectListener are left to outside code.
 */
package com.welrelor.solriro.common.widget.pop

import android.content.Context
import android.view.Gravity
import app.needs.adapter.ProgramAddressDelegate
import com.welrelor.solriro.R
import me.jingbin.library.ByRecyclerView
import razerdp.basepopup.BasePopupWindow

/**
 * Bottom popup holding a list; leftAdapter starts unset and isFirstLoad starts true, both left for
 * callers to set.
 */
class ProgramAddressPopWindow(mContext: Context) : BasePopupWindow(mContext) {

    val mContext: Context = mContext

    var selectListener: OnAddressSelectListener? = null

    var isFirstLoad = true
    lateinit var recyclerView: ByRecyclerView
    lateinit var leftAdapter: ProgramAddressDelegate

    init {
        this.setContentView(R.layout.pop_program_address_list)
        recyclerView = findViewById(R.id.leftRecycleView)
        // Touches outside the popup pass through to the views underneath.
        this.setOutSideTouchable(true)
        this.setPopupGravity(Gravity.BOTTOM)
    }

    interface OnAddressSelectListener {
        /**
         * Reports the chosen address text together with its integer id.
         */
        fun onAddressSelected(address: String, id: Int)
    }

}
