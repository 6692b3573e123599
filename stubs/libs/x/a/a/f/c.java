// Stand-in for ByRecyclerView's single-layout adapter (me.jingbin.library BaseRecyclerAdapter, called
// by the app under its obfuscated name x.a.a.f.c), which no registry here serves. Every row uses the
// layout given to the constructor and is bound by the subclass's f(holder, item, position) (bindView).
package x.a.a.f;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public abstract class c<T> extends a<T, b<T>> {

    private final int layoutId;

    public c(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    /** bindView. */
    protected abstract void f(b<T> holder, T item, int position);

    @NonNull
    @Override
    public b<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new b<T>(parent, layoutId) {
            @Override
            protected void c(b<T> holder, T item, int position) {
                f(holder, item, position);
            }
        };
    }
}
