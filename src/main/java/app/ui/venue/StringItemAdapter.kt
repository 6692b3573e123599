package app.ui.venue

import com.welrelor.solriro.R
import x.a.a.f.b
import x.a.a.f.c

/**
 * Inflates item_instruction for each string. The string itself is never written to any view.
 */
internal class StringItemAdapter : c<String>(R.layout.item_instruction) {

    // Items have nothing to bind
    override fun f(holder: b<String>, bean: String, position: Int) {
    }
}
