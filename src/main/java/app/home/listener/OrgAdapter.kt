/*
 * Binds each Organization row by putting its region into the tv_name TextView; the layout comes
 * from the constructor.
 */
package app.home.listener

import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.Organization
import x.a.a.f.b
import x.a.a.f.c

class OrgAdapter(layoutResId: Int) : c<Organization>(layoutResId) {
    override fun f(holder: b<Organization>, bean: Organization, position: Int) {
        (holder.b(R.id.tv_name) as TextView).text = bean.region
    }
}
