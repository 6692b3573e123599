// Stand-in for the OnItemClickListener of a multi-item-type RecyclerView adapter library (the
// CommonAdapter / MultiItemTypeAdapter kind, called by the app under its obfuscated name i.o.a.d.e.a),
// which no registry here serves. The adapter i.o.a.d.a reports a tap on a row with its position.
package i.o.a.d.e;

import android.view.View;

public interface a {
    void onItemClick(int position, View view);
}
