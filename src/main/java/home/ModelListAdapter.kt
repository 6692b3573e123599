/*
 * Binds each ModelListBean row as a name label plus a nested three-column grid of its
 * navigationList, shown by a fresh ModelTitleAdapter on each bind.
 */
package home

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ModelListBean
import me.jingbin.library.ByRecyclerView
import x.a.a.f.b
import x.a.a.f.c

class ModelListAdapter(val context: Context) : c<ModelListBean>(R.layout.item_model_list) {
    override fun f(itemViewProvider: b<ModelListBean>, data: ModelListBean, position: Int) {
        itemViewProvider.b<TextView>(R.id.tv_name).text = data.name
        val recyclerView = itemViewProvider.b<ByRecyclerView>(R.id.modellist_recycle)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        // A new inner adapter and click listener are created on every bind, so a reused row never
        // keeps the previous item's list.
        val adapter = ModelTitleAdapter()
        recyclerView.adapter = adapter
        recyclerView.setRefreshEnabled(false)
        recyclerView.setLoadMoreEnabled(false)
        adapter.setNewData(data.navigationList)
        recyclerView.setOnItemClickListener(ModelConfigClickListener(adapter))
    }

}
