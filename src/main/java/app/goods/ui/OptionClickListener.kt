/*
 * Handles a tap on an item inside one option row. It sets that row's
 * OptionItemAdapter.selectedIndex and refreshes it, then stores the item's id under the row
 * position in the owner's selectedMap. In mode 1 it builds a comma-joined id string once
 * selectionLimit rows have picks. Otherwise it hands the tapped item to onItemClick. Any exception
 * is printed and swallowed.
 */
package app.goods.ui

import android.view.View

import com.welrelor.solriro.model.bean.GoodsOption

import kotlin.jvm.internal.Ref

import me.jingbin.library.ByRecyclerView

class OptionClickListener(
    private val owner: OptionAdapter,
    private val adapterRef: Ref.ObjectRef<OptionItemAdapter>,
    private val position: Int,
    private val option: GoodsOption
) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        try {
            // The parameter position is the tapped item within the nested list, while
            // this.position is the option row in the outer adapter.
            adapterRef.element!!.selectedIndex = position
            adapterRef.element!!.notifyDataSetChanged()
            // put replaces an earlier pick for the same row, so changing a choice leaves the map
            // size unchanged.
            owner.selectedMap.put(
                this.position,
                option.goodsOptionItemList[position]!!.id
            )
                            // The completion check runs on every tap once the size matches. With a
                            // limit of 2, picks in rows 0 and 1 give "id0,id1", and tapping row 0
                            // again fires once more with the new id.
                            if (owner.selectMode == 1) {
                                // 检查是否完成选择
                                if (owner.selectedMap.size == owner.selectionLimit) {
                                    // 完成选择，构建result字符串
                                    val result = StringBuilder()
                                    // Iteration follows TreeMap key order, so ids appear by row
                                    // position. The trailing comma is removed after the loop.
                                    for ((key, value) in owner.selectedMap) {
                                        result.append(value)
                                        result.append(",") // 用逗号分隔不同选项的ID
                                    }
                                    // 移除最后一个逗号
                                    result.deleteCharAt(result.length - 1)

                                    // 回调选中的ID
                                    owner.onSelectionComplete?.invoke(result.toString())
                                }
                            } else {
                                // 回调被点击的选项
                                owner.onItemClick?.invoke(option.goodsOptionItemList[position])
                            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
