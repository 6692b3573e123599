/*
 * Applies the organization at the clicked list position: it becomes OrganizationHolder's cached
 * organization, its orgId and its Gson JSON are written to the "sp_settings" preferences, an
 * OrgChangedEvent is posted, and the owning OrgSelectDialog is dismissed.
 */
package app.home.listener

import android.view.View
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.Organization
import me.jingbin.library.ByRecyclerView
import app.data.EventBus
import app.client.core.helper.event.OrgChangedEvent
import app.login.GsonHolder
import i.a.a.e.session.OrganizationHolder
import app.util.SpUtils

class OrgItemClickListener(val dialog: OrgSelectDialog) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        val items = dialog.orgListAdapter.b_3
        // The cast assumes the dialog's adapter holds only Organization items, since it is filled
        // from OrgInfo.orgs.
        val info: Organization = items[position] as Organization
        OrganizationHolder.cachedOrganization = info
        SpUtils.put("sp_settings", App.getContext(), "", info.orgId)
        SpUtils.put("sp_settings", App.getContext(), "orgInfo", GsonHolder.gson.toJson(info))
        EventBus.post(OrgChangedEvent())
        dialog.let {
            try {
                // A failed dismiss is only printed, so the saved choice and the posted event still
                // stand.
                it.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
