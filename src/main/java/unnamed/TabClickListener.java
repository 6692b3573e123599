/*
 * Sends a contact row's edit or check click to the adapter's listener, using the position fixed
 * when the listener was made. A missing listener is skipped. A check click always moves the
 * adapter's selected position, even when no listener is set.
 */
package unnamed;

import android.view.View;

import app.contacts.ui.ContactsAdapter;

public final class TabClickListener implements View.OnClickListener {
   // 0 edit click, 1 check click that also marks the position as selected
   public final int type;
   public final int position;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0:
            ContactsAdapter.OnEditClickListener editListener = ((ContactsAdapter) this.target).getEditListener();
            if (editListener != null) {
               editListener.onEditClick(view, this.position);
            }
            break;
         case 1:
            ContactsAdapter.OnCheckClickListener checkListener = ((ContactsAdapter) this.target).getCheckListener();
            if (checkListener != null) {
               checkListener.onCheckClick(view, this.position);
            }

            ((ContactsAdapter) this.target).setSelectedPosition(this.position);
            break;
         default:
            throw null;
      }

   }

   public TabClickListener(int type, int position, Object target) {
      this.type = type;
      this.position = position;
      this.target = target;
   }
}
