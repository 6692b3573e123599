package app.needs.ui

import com.welrelor.solriro.common.widget.pop.ProgramAddressPopWindow
import com.welrelor.solriro.ui.needs.NeedsCreateActivity

class NeedsAddressSelectListener(
    private val addressSelectHandler: NeedsCreateActivity.AddressSelectHandler
) : ProgramAddressPopWindow.OnAddressSelectListener {

    /**
     * Sets the shown text and townId before addressSelected, so the flag turns true only after
     * both are stored.
     */
    override fun onAddressSelected(address: String, townId: Int) {
        addressSelectHandler.activity.binding.tvAddress.text = address
        addressSelectHandler.activity.townId = townId
        addressSelectHandler.activity.addressSelected = true
    }
}
