/*
 * Shows each Organization's region in tv_region, with the row layout chosen by the caller through
 * layoutId.
 */
package organization

import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.Organization
import x.a.a.f.b
import x.a.a.f.c

class OrganizationAdapter(layoutId: Int)
    : c<Organization>(layoutId) {
    override fun f(itemViewProvider: b<Organization>, data: Organization, position: Int) {
        itemViewProvider.b<TextView>(R.id.tv_region).text = data.region
    }

}
