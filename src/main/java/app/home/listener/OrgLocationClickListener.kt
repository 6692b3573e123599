/*
 * Applies the organization that the view model found for the stored area code. The choice is saved
 * the same way as a list item click: it is cached in OrganizationHolder, its id and JSON go to
 * "sp_settings", and OrgChangedEvent is posted. The dialog is then dismissed through the holder.
 */
package app.home.listener

import android.view.View
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.CodeForOrganization
import app.data.EventBus
import app.client.core.helper.event.OrgChangedEvent
import app.login.GsonHolder
import i.a.a.e.session.OrganizationHolder
import app.util.SpUtils

class OrgLocationClickListener(
    val holder: OrgSelectDialog.OrgSelectDialogHolder,
    val codeInfo: CodeForOrganization
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // codeInfo is fixed when the listener is built, and OrgSelectDialogHolder builds a new one
        // on each result, so a click uses the result shown in the label.
        val info = codeInfo.orgs
        OrganizationHolder.cachedOrganization = info
        SpUtils.put("sp_settings", App.getContext(), "", info.orgId)
        SpUtils.put(
            "sp_settings",
            App.getContext(),
            "orgInfo",
            GsonHolder.gson.toJson(info)
        )
        EventBus.post(OrgChangedEvent())

        // The holder's dialog property is the enclosing OrgSelectDialog itself.
        val dialog = holder.dialog
        dialog.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
