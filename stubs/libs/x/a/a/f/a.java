// Stand-in for ByRecyclerView's adapter base (me.jingbin.library BaseByRecyclerViewAdapter, called by
// the app under its obfuscated name x.a.a.f.a), which no registry here serves. It holds the list's
// data (field b; the app's callers also read it as data, b_3 and items), binds each row through its
// view holder and hands the row's clicks to the ByRecyclerView's listeners.
package x.a.a.f;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.jingbin.library.ByRecyclerView;

public abstract class a<T, K extends b<T>> extends RecyclerView.Adapter<K> {

    /** The items shown, in order. */
    public List<T> b = new ArrayList<>();
    RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.recyclerView == recyclerView) this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return b == null ? 0 : b.size();
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        holder.adapter = this;
        if (recyclerView instanceof ByRecyclerView) {
            ByRecyclerView list = (ByRecyclerView) recyclerView;
            if (list.getOnItemClickListener() != null) {
                holder.itemView.setOnClickListener(v -> {
                    int p = holder.getBindingAdapterPosition();
                    ByRecyclerView.h l = list.getOnItemClickListener();
                    if (l != null && p != RecyclerView.NO_POSITION) l.a(v, p);
                });
            }
            if (list.getOnItemLongClickListener() != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int p = holder.getBindingAdapterPosition();
                    ByRecyclerView.i_2 l = list.getOnItemLongClickListener();
                    return l != null && p != RecyclerView.NO_POSITION && l.a(v, p);
                });
            }
        }
        holder.c(holder, b.get(position), position);
    }

    /** getData. */
    public List<T> getData() {
        return b;
    }

    /** The data list under the name the app's callers read it by (the field b). */
    public List<T> getB_3() {
        return b;
    }

    /** The data list under the name the app's callers read it by (the field b). */
    public List<T> getItems() {
        return b;
    }

    /** Replaces the data; a new first page lets the list load more again. */
    public void setNewData(Collection<? extends T> data) {
        b = data == null ? new ArrayList<>() : new ArrayList<>(data);
        if (recyclerView instanceof ByRecyclerView) ((ByRecyclerView) recyclerView).h();
        notifyDataSetChanged();
    }

    /** addData: appends a page. */
    public void addData(Collection<? extends T> data) {
        if (data == null || data.isEmpty()) return;
        int start = b.size();
        b.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /** addData under its obfuscated name. */
    public void b(Collection<? extends T> data) {
        addData(data);
    }

    /** getItemData: the item at this position, or null outside the list. */
    public T getItemData(int position) {
        return position >= 0 && position < b.size() ? b.get(position) : null;
    }

    /** getItemData under its obfuscated name. */
    public T d(int position) {
        return getItemData(position);
    }

    /** getItemData under the name the app's callers use. */
    public T getItem(int position) {
        return getItemData(position);
    }

    /** removeData: removes the row at this position. */
    public void e(int position) {
        if (position < 0 || position >= b.size()) return;
        b.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, b.size() - position);
    }
}
