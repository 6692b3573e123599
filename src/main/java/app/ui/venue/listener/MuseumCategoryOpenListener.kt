/*
 * On tap, starts MuseumCategoryActivity through ActivityStack, passing the host's categoryId under
 * the key museumCategoryID.
 */
package app.ui.venue.listener

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.ui.venue.CultureDetailsActivity
import com.welrelor.solriro.ui.venue.MuseumCategoryActivity

class MuseumCategoryOpenListener(val host: CultureDetailsActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Read at tap time, so the current categoryId is sent, not the one present at setup.
        val id = host.categoryId
        ActivityStack.startActivity(
            MuseumCategoryActivity::class.java,
            mapOf(
                Pair("museumCategoryID", id)
            )
        )
    }
}
