/*
 * Shows a category choice popup with a list and a confirm button. selectedIndex and selectedValue
 * hold the current pick, and -1 means none. The confirm button reports the pick to selectListener
 * and closes the popup, or shows a toast when nothing is picked.
 */
package com.welrelor.solriro.common.widget.pop

import android.content.Context
import android.widget.Button
import app.bar.adapter.CategoryChoiceAdapter
import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.pop.ChoiceBarCategoryPopWindow.ItemSelectListener
import com.hjq.toast.ToastUtils
import me.jingbin.library.ByRecyclerView
import razerdp.basepopup.BasePopupWindow

class ChoiceBarCategoryPopWindow(mContext: Context) : BasePopupWindow(mContext) {
    var mContext: Context

    var recyclerView: ByRecyclerView
    lateinit var barChoiceAdapter: CategoryChoiceAdapter
    /**
     * Starts at -1, the value the confirm button treats as no choice.
     */
    var selectedIndex: Int
    var selectedValue: String
    private var selectable: Boolean
    var selectListener: ItemSelectListener? = null
    var isFirstShow = true

    init {
        this.mContext = mContext
        selectable = true
        selectedIndex = -1
        selectedValue = ""

        setContentView(R.layout.layout_choice_bar_category)
        recyclerView = findViewById(R.id.rv_bar_category)

        setOutSideTouchable(false)

        findViewById<Button>(R.id.btn_pop_choice_category).setOnClickListener {
            if (selectedIndex != -1) {
                // With no listener set, a valid pick is neither reported nor dismissed.
                selectListener?.let {
                    it.onSelect(selectedIndex, selectedValue)
                    dismiss()
                }
            } else {
                ToastUtils.show("请选择类别")
            }


        }

    }

    interface ItemSelectListener {
        fun onSelect(index: Int, value: String)
    }

}
