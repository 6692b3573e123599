/*
 * Handles clicks on an image item in a complaint image list. Type 0 removes the clicked image and
 * publishes the new count. Type 1 passes the click to the adapter's listener. Both read the
 * holder's current position at click time rather than storing one.
 */
package unnamed;

import android.view.View;

import app.media.widget.ComplainImageAdapter;

public final class ItemRemoveClickListener implements View.OnClickListener {
   // 0 removes the item, 1 forwards the click
   public final int type;
   public final Object target;
   public final Object holder;

   @Override
   public final void onClick(View view) {
      int clickedPosition;
      int removedPosition;
      switch (this.type) {
         case 0:
            removedPosition = ((ComplainImageAdapter.ItemViewHolder) this.holder).getAbsoluteAdapterPosition();
            // -1 means the holder is no longer bound to a position. The size check stops a stale
            // position from removing out of range.
            if (removedPosition != -1 && ((ComplainImageAdapter) this.target).items.size() > removedPosition) {
               ((ComplainImageAdapter) this.target).items.remove(removedPosition);
               ((ComplainImageAdapter) this.target).notifyItemRemoved(removedPosition);
               ((ComplainImageAdapter) this.target).notifyItemRangeChanged(removedPosition, ((ComplainImageAdapter) this.target).items.size());
               ((ComplainImageAdapter) this.target).countLiveData.setValue(((ComplainImageAdapter) this.target).items.size());
            }
            break;
         case 1:
            clickedPosition = ((ComplainImageAdapter.ItemViewHolder) this.holder).getAbsoluteAdapterPosition();
            // A null listener throws here, and the position may be -1.
            ComplainImageAdapter.ImageEngineCallback listener = ((ComplainImageAdapter) this.target).listener;
            listener.onItemClick(view, clickedPosition);
            break;
         default:
            throw null;
      }

   }

   public ItemRemoveClickListener(int type, Object target, Object holder) {
      this.type = type;
      this.target = target;
      this.holder = holder;
   }
}
