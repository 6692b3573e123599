// Part of the stand-in for ByRecyclerView's view holder (x.a.a.f.b, no registry here serves the
// library): getView with the view's type named, holder.b<TextView>(id), beside the holder's own
// b(id), which returns a plain View for callers that cast it (holder.b(id) as TextView).
@file:Suppress("EXTENSION_SHADOWED_BY_MEMBER")

package x.a.a.f

import android.view.View
import androidx.annotation.IdRes

@Suppress("UNCHECKED_CAST")
fun <V : View> b<*>.b(@IdRes id: Int): V = b(id) as V
