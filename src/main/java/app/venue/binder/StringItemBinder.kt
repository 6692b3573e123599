/*
 * Associates String items with the umode_item_model layout.
 */
package app.venue.binder

import com.welrelor.solriro.R
import x.a.a.f.b
import x.a.a.f.c

class StringItemBinder : c<String>(R.layout.umode_item_model) {
    override fun f(holder: b<String>, item: String, position: Int) {

    }
}
