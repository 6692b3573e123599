/*
 * Renders each goods option as a title over a nested ByRecyclerView of its items. The first item's
 * isPic picks the layout: 1 gives a three-column grid with an x.a.a.g.a decoration, and anything
 * else gives a wrapping flexbox. Every bind creates a fresh OptionItemAdapter and an
 * OptionClickListener. The listener reads and writes this adapter's selectedMap, selectionLimit,
 * selectMode and callbacks, so selection across all rows is kept here rather than in the nested
 * adapters.
 */
package app.goods.ui

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.flexbox.FlexboxLayoutManager
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.GoodsOption
import com.welrelor.solriro.model.bean.GoodsOptionItem

import app.ext.dp2px

import java.util.TreeMap

import kotlin.jvm.internal.Ref

import me.jingbin.library.ByRecyclerView

import x.a.a.f.b
import x.a.a.f.c

class OptionAdapter(
    var context: Context,
    var onSelectionComplete: ((String) -> Unit)?,
    var onItemClick: ((GoodsOptionItem) -> Unit)?
) :
    c<GoodsOption>(R.layout.item_option) {


    /**
     * Maps an option row's position to the id of the item chosen in that row. TreeMap keeps keys
     * sorted, so the result string lists ids in row order. For example, {0=12, 1=7} gives "12,7".
     */
    var selectedMap = TreeMap<Int,Int>()
    /**
     * Compared with selectedMap.size in OptionClickListener to decide when onSelectionComplete
     * fires.
     */
    var selectionLimit = 1
    /**
     * With 1, picks build up toward onSelectionComplete. Any other value reports each tap through
     * onItemClick instead.
     */
    var selectMode = 1

    override fun f(
        holder: b<GoodsOption>,
        bean: GoodsOption,
        position: Int
    ) {
        val tvName: TextView =
            holder.b(R.id.tv_name) as TextView
        tvName.setText(bean.name)
        val rvList: ByRecyclerView =
            holder.b(R.id.rv_specifications) as ByRecyclerView
        // With no items there is nothing to lay out, so no adapter, decoration or click listener
        // is attached for this row.
        if (bean.goodsOptionItemList==null||bean.goodsOptionItemList.isEmpty()){
            return
        }
        val it = bean.goodsOptionItemList.first()
        //ByRecyclerView中的adapter
        val adapter = Ref.ObjectRef<OptionItemAdapter>()
        adapter.element = OptionItemAdapter(context)

        // Removes every x.a.a.g.a decoration, walking backward so each removal doesn't shift
        // indexes not yet visited. The picture branch adds one per bind, so without this a
        // recycled row would stack them.
        for (i in rvList.itemDecorationCount - 1 downTo 0) {
            if (rvList.getItemDecorationAt(i) is x.a.a.g.a) {
                rvList.removeItemDecorationAt(i)
            }
        }
        // Only the first item's isPic is checked, so a mixed list is laid out by its first entry.
        if(it.isPic == 1){
            rvList.setLayoutManager(GridLayoutManager(context,3))
            //设置图片列表的间距
            val itemDecoration = x.a.a.g.a(
                dp2px(6.0).toInt(),
                true
            )
            itemDecoration.d = 0
            itemDecoration.e = 0
            rvList.addItemDecoration(itemDecoration)
        }else{
            rvList.setLayoutManager(FlexboxLayoutManager(context))
        }

        rvList.setAdapter(
            adapter.element as OptionItemAdapter
        )


        (adapter.element as OptionItemAdapter).setNewData(
            bean.goodsOptionItemList
        )

        //点击事件
        rvList.setOnItemClickListener(OptionClickListener(this, adapter, position, bean))

    }
}
