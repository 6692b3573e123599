/*
 * Reports the tapped address's name and id to the pop window's selection listener, if one is set,
 * then closes the pop window.
 */
package app.popup.listener

import android.view.View
import com.welrelor.solriro.common.widget.pop.ProgramAddressPopWindow
import com.welrelor.solriro.model.bean.ProgramAddress
import me.jingbin.library.ByRecyclerView

class ProgramAddressClickListener(private val popWindow: ProgramAddressPopWindow) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        try {
            val item = popWindow.leftAdapter.items?.get(position) as ProgramAddress
            popWindow.selectListener?.onAddressSelected(item.name,item.id)

            popWindow.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
