/*
 * Switches the find screen between its spot, venue and culture tabs. Each type marks exactly one
 * icon and its label as selected and the other two as not selected. It then sets the fragment's
 * category, clears the venue list and fetches venues again. Type 0 sets category 3, type 1 sets 2
 * and type 2 sets 1, the same numbering the home listeners use to choose spot, venue or culture
 * details. Any other type throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrelor.solriro.ui.main.find.FindFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FindFilterClickListener implements View.OnClickListener {
   // 0 spot tab, 1 venue tab, 2 culture tab
   public final int type;
   public final Object target;

   @Override
   public final void onClick(View view) {
      ImageView icon;
      TextView label;
      switch (this.type) {
         // Spot tab. Each binding view is checked for null first, so a missing view throws before
         // any state changes after it.
         case 0:
            icon = ((FindFragment) this.target).getBinding().ivSpot;
            Intrinsics.checkNotNullExpressionValue(icon, "binding.ivSpot");
            icon.setSelected(true);
            icon = ((FindFragment) this.target).getBinding().ivVenue;
            Intrinsics.checkNotNullExpressionValue(icon, "binding.ivVenue");
            icon.setSelected(false);
            icon = ((FindFragment) this.target).getBinding().ivCulture;
            Intrinsics.checkNotNullExpressionValue(icon, "binding.ivCulture");
            icon.setSelected(false);
            label = ((FindFragment) this.target).getBinding().tvSpot;
            Intrinsics.checkNotNullExpressionValue(label, "binding.tvSpot");
            label.setSelected(true);
            label = ((FindFragment) this.target).getBinding().tvVenue;
            Intrinsics.checkNotNullExpressionValue(label, "binding.tvVenue");
            label.setSelected(false);
            label = ((FindFragment) this.target).getBinding().tvCulture;
            Intrinsics.checkNotNullExpressionValue(label, "binding.tvCulture");
            // Category 3 is the spot category in this numbering.
            label.setSelected(false);
            ((FindFragment) this.target).setCategory(3);
            // The old category's venues are cleared and the new category is fetched.
            ((FindFragment) this.target).getVenueAdapter().setNewData(null);
            ((FindFragment) this.target).fetchVenues();
            // Each case returns on its own, so the tab states never mix.
            return;
         // Venue tab, mapped to category 2.
         case 1:
            icon = ((FindFragment) this.target).getBinding().ivSpot;
            Intrinsics.checkNotNullExpressionValue(icon, "binding.ivSpot");
            icon.setSelected(false);
            icon = ((FindFragment) this.target).getBinding().ivVenue;
            Intrinsics.checkNotNullExpressionValue(icon, "binding.ivVenue");
            icon.setSelected(true);
            icon = ((FindFragment) this.target).getBinding().ivCulture;
            Intrinsics.checkNotNullExpressionValue(icon, "binding.ivCulture");
            icon.setSelected(false);
            label = ((FindFragment) this.target).getBinding().tvSpot;
            Intrinsics.checkNotNullExpressionValue(label, "binding.tvSpot");
            label.setSelected(false);
            label = ((FindFragment) this.target).getBinding().tvVenue;
            Intrinsics.checkNotNullExpressionValue(label, "binding.tvVenue");
            label.setSelected(true);
            label = ((FindFragment) this.target).getBinding().tvCulture;
            Intrinsics.checkNotNullExpressionValue(label, "binding.tvCulture");
            label.setSelected(false);
            ((FindFragment) this.target).setCategory(2);
            ((FindFragment) this.target).getVenueAdapter().setNewData(null);
            ((FindFragment) this.target).fetchVenues();
            return;
         // Culture tab, mapped to category 1. The order is the reverse of the type: for example,
         // type 2 gives category 1.
         case 2:
            icon = ((FindFragment) this.target).getBinding().ivSpot;
            Intrinsics.checkNotNullExpressionValue(icon, "binding.ivSpot");
            icon.setSelected(false);
            icon = ((FindFragment) this.target).getBinding().ivVenue;
            Intrinsics.checkNotNullExpressionValue(icon, "binding.ivVenue");
            icon.setSelected(false);
            icon = ((FindFragment) this.target).getBinding().ivCulture;
            Intrinsics.checkNotNullExpressionValue(icon, "binding.ivCulture");
            icon.setSelected(true);
            label = ((FindFragment) this.target).getBinding().tvSpot;
            Intrinsics.checkNotNullExpressionValue(label, "binding.tvSpot");
            label.setSelected(false);
            label = ((FindFragment) this.target).getBinding().tvVenue;
            Intrinsics.checkNotNullExpressionValue(label, "binding.tvVenue");
            label.setSelected(false);
            label = ((FindFragment) this.target).getBinding().tvCulture;
            Intrinsics.checkNotNullExpressionValue(label, "binding.tvCulture");
            label.setSelected(true);
            ((FindFragment) this.target).setCategory(1);
            ((FindFragment) this.target).getVenueAdapter().setNewData(null);
            ((FindFragment) this.target).fetchVenues();
            return;
         // A type outside 0 to 2 stops the click before any view or category changes.
         default:
            throw null;
      }

   }

   public FindFilterClickListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }
}
