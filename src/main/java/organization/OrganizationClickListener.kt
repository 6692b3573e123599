/*
 * Handles a tap on an organization in SelectAreaActivity: it caches the organization in
 * OrganizationHolder, saves its orgId and JSON to sp_settings, posts OrgSelectedEvent and closes
 * the screen.
 */
package organization

import android.view.View
import app.data.OrgSelectedEvent
import app.data.EventBus
import app.login.GsonHolder
import i.a.a.e.session.OrganizationHolder
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.Organization
import com.welrelor.solriro.ui.main.home.area.SelectAreaActivity
import me.jingbin.library.ByRecyclerView

class OrganizationClickListener(private val activity: SelectAreaActivity) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        val adapter = activity.orgListAdapter
        val bean = adapter.b_3[position] as Organization
        OrganizationHolder.cachedOrganization = bean
        SpUtils.put("sp_settings", App.getContext(), "", bean.orgId)
        SpUtils.put("sp_settings", App.getContext(), "orgInfo", GsonHolder.gson.toJson(bean))
        // The event is posted only after the holder and prefs are updated, so subscribers can
        // already read the new organization.
        EventBus.post(OrgSelectedEvent())
        activity.finish()
    }
}
