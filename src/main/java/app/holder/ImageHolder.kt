/*
 * Holds a banner row whose root view must itself be an ImageView.
 */
package app.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
    var image: ImageView = view as ImageView
}
