package app.media.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.welrelor.solriro.R;

import java.util.List;

import unnamed.ItemRemoveClickListener;

/**
 * Grid of the images (or video) picked for a complaint, feedback, evaluation or post. The list is
 * the caller's own, shown and edited in place; while fewer than maxCount are picked, an add cell
 * follows them. Each item has a delete button.
 */
public class ComplainImageAdapter extends RecyclerView.Adapter<ComplainImageAdapter.ItemViewHolder> {

    /** Told of taps on the add cell and on a picked item. */
    public interface ImageEngineCallback {
        void onAddClick();

        void onItemClick(View view, int position);
    }

    private final Context context;
    /** The picked media, shared with the caller. */
    public final List<LocalMedia> items;
    /** How many may be picked; the add cell hides at this count. */
    public int maxCount = 9;
    public ImageEngineCallback listener;
    /** The number of items after each removal. */
    public final MutableLiveData<Integer> countLiveData = new MutableLiveData<>();

    public ComplainImageAdapter(Context context, List<LocalMedia> items) {
        this.context = context;
        this.items = items;
    }

    private boolean isAddCell(int position) {
        return position == items.size();
    }

    @Override
    public int getItemCount() {
        return items.size() < maxCount ? items.size() + 1 : items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_complain_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        if (isAddCell(position)) {
            holder.delete.setVisibility(View.GONE);
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(R.mipmap.ic_add_image);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onAddClick();
            });
            return;
        }
        LocalMedia media = items.get(position);
        String path = media.isCut() ? media.getCutPath() : media.getPath();
        Glide.with(context).load(path).centerCrop().into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new ItemRemoveClickListener(0, this, holder));
        holder.itemView.setOnClickListener(new ItemRemoveClickListener(1, this, holder));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            delete = itemView.findViewById(R.id.iv_del);
        }
    }
}
