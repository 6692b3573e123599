// Stand-in for the CommonAdapter(context, layoutId, datas) of a multi-item-type RecyclerView adapter
// library (called by the app under its obfuscated name i.o.a.d.a), which no registry here serves.
// Every row inflates the layout given to the constructor; the rows show the list passed in (data),
// and a tap on a row goes to the i.o.a.d.e.a listener with the row's position. Filling a row is the
// subclass's part: each bound row and its item are handed to convert().
package i.o.a.d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class a<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final int layoutId;
    private final List<T> data;
    private i.o.a.d.e.a onItemClickListener;

    public a(Context context, @LayoutRes int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = datas;
    }

    /** The items shown, in order: the list given to the constructor. */
    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(i.o.a.d.e.a listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) { };
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(position, v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        convert(holder.itemView, data.get(position), position);
    }

    /** Fills one row's views from its item; the base leaves the row as inflated. */
    protected void convert(@NonNull View row, T item, int position) {
    }
}
