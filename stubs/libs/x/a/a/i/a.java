// Stand-in for ByRecyclerView's item-child click listener (me.jingbin.library OnItemChildClickListener,
// called by the app under its obfuscated name x.a.a.i.a, which it extends as a class), which no
// registry here serves. It is told which registered child view (x.a.a.f.b#a(id)) was clicked and in
// which row.
package x.a.a.i;

import android.view.View;

public abstract class a {
    public abstract void b(View view, int position);
}
