/*
 * Applies an address picked in the pop window to the create screen. It shows the address text,
 * stores the town id and sets the addressSelected flag.
 */
package app.needs.ui

import com.welrelor.solriro.common.widget.pop.ProgramAddressPopWindow
import com.welrelor.solriro.ui.needs.NeedsCreateActivity

class NeedsAddressSelectListener(
    private val activity: NeedsCreateActivity
) : ProgramAddressPopWindow.OnAddressSelectListener {

    override fun onAddressSelected(address: String, townId: Int) {
        activity.binding.textFirst.text = address
        activity.townId = townId
        activity.addressSelected = true
    }
}
