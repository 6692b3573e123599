// Stand-in for ByRecyclerView's view holder (me.jingbin.library BaseByViewHolder, called by the app
// under its obfuscated name x.a.a.f.b), which no registry here serves. It finds and caches the views
// of one row (b(id)), sets texts (d(id, text)), registers child views whose clicks the ByRecyclerView
// reports (a(id)), and binds its item in c(holder, item, position).
package x.a.a.f;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import me.jingbin.library.ByRecyclerView;

public abstract class b<T> extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    a<T, ?> adapter;

    public b(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public b(@NonNull View itemView) {
        super(itemView);
    }

    /** Binds the item of this row (onBaseBindView). */
    protected abstract void c(b<T> holder, T item, int position);

    /**
     * getView: the view with this id in the row, found once and then cached. Callers that name the
     * type, holder.b&lt;TextView&gt;(id), get the typed form from TypedViews.kt.
     */
    public View b(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /** addOnClickListener: clicks on this child view go to the list's item-child click listener. */
    public b<T> a(@IdRes int id) {
        View view = b(id);
        if (view != null) {
            view.setOnClickListener(v -> {
                RecyclerView list = adapter == null ? null : adapter.recyclerView;
                int position = getBindingAdapterPosition();
                if (list instanceof ByRecyclerView && position != RecyclerView.NO_POSITION) {
                    x.a.a.i.a listener = ((ByRecyclerView) list).getOnItemChildClickListener();
                    if (listener != null) listener.b(v, position);
                }
            });
        }
        return this;
    }

    /** setText. */
    public b<T> d(@IdRes int id, CharSequence text) {
        TextView view = (TextView) b(id);
        view.setText(text);
        return this;
    }
}
