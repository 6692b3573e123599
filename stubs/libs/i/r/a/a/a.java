// Stand-in for FlowLayout's tag adapter (com.zhy.view.flowlayout.TagAdapter), called by some of the
// app's adapters under its obfuscated name i.r.a.a.a; no registry here serves the library. It holds
// the tags and makes the view of each through a(parent, position, tag) (getView).
package i.r.a.a;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class a<T> {

    private final List<T> datas;

    public a(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public a(T[] datas) {
        this(datas == null ? null : Arrays.asList(datas));
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** getView. */
    public abstract View a(FlowLayout parent, int position, T t);
}
