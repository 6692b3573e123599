/*
 * Binds a program address row by showing its title in the name view. The item must be a
 * ProgramAddress, or the cast throws.
 */
package app.needs.adapter

import android.content.Context
import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ProgramAddress
import lib.recycler.adapter.delegate.BaseItemDelegate
import lib.recycler.adapter.delegate.ItemViewProvider

class ProgramAddressDelegate(context: Context) : BaseItemDelegate(R.layout.need_ui_item_program_address) {
    override fun bind(holder: ItemViewProvider, item: Any?, position: Int) {
        item as ProgramAddress
        val name = holder.getView(R.id.tv_name) as TextView
        name.text = item.title
    }
}
