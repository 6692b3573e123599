/*
 * Turns a tap in the nested model grid into a MediaUtils.jumpToModule call with the tapped
 * ModelConfigBean's content string.
 */
package home

import android.view.View
import app.media.MediaUtils
import com.welrelor.solriro.model.bean.ModelConfigBean
import me.jingbin.library.ByRecyclerView

internal class ModelConfigClickListener(private val adapter: ModelTitleAdapter) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        // position indexes this inner adapter's list.
        val bean = adapter.b_3!![position] as ModelConfigBean
        val jumpUrl = bean.content
        MediaUtils.jumpToModule(jumpUrl)

    }
}
