/*
 * Opens details screens from taps in the second home layout's lists. Type 0 opens a strategy with
 * its id, customer id and tapped position. Types 1 and 2 take the tapped venue's id and pick a
 * screen from the fragment's current category: 1 culture, 2 venue, 3 spot. Any other category
 * opens nothing.
 */
package unnamed;

import android.view.View;

import com.welrelor.solriro.model.bean.StrategyContent;
import com.welrelor.solriro.model.bean.VenueOneContent;
import com.welrelor.solriro.ui.main.home.HomeFragment3;
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity;
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity;
import com.welrelor.solriro.ui.venue.CultureDetailsActivity;
import com.welrelor.solriro.ui.venue.VenueDetailsActivity;

import java.util.List;

import kotlin.Pair;

import app.navigation.ActivityStack;
import app.util.BundleUtils;

import me.jingbin.library.ByRecyclerView;


public final class HomeFragment3ItemClickListener implements ByRecyclerView.h {
   // 0 strategy list, 1 and 2 venue lists
   public final int type;
   public final Object owner;

   @Override
   public final void a(View view, int position) {
      List items;
      int id;
      switch (this.type) {
         // The list is read twice, once for the id and once for the cus id. The position is also
         // sent as originalPosition, so the details screen can refer back to the tapped row. Any
         // failure, a null list included, is printed and the tap is dropped.
         case 0:
            try {
               items = ((HomeFragment3) this.owner).getStrategyAdapter().getItems();
               id = ((StrategyContent) (items == null ? null : items.get(position))).getId();
               List latestItems = ((HomeFragment3) this.owner).getStrategyAdapter().getItems();
               int cusId = ((StrategyContent) (latestItems == null ? null : latestItems.get(position))).getCusId();
               ActivityStack.INSTANCE.startActivity(StrategyDetailsActivity.class, BundleUtils.toMap(new Pair("strategyId", id), new Pair("cusId", cusId), new Pair("originalPosition", position)));
               return;
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }
         // Type 1 and type 2 run the same steps.
         case 1:
            items = ((HomeFragment3) this.owner).getVenueAdapter().getItems();
            // This lookup runs outside the try, so a null list or item throws out of the click
            // rather than being printed.
            id = ((VenueOneContent) (items == null ? null : items.get(position))).getId();

            try {
               // The category is read at tap time, so the screen follows the latest category. For
               // example, category 2 with id 7 opens the venue screen with venueId 7.
               switch (((HomeFragment3) this.owner).getCategory()) {
                  case 1:
                     ActivityStack.INSTANCE.startActivity(CultureDetailsActivity.class, BundleUtils.toMap(new Pair("venueId", id)));
                     break;
                  case 2:
                     ActivityStack.INSTANCE.startActivity(VenueDetailsActivity.class, BundleUtils.toMap(new Pair("venueId", id)));
                     break;
                  case 3:
                     ActivityStack.INSTANCE.startActivity(SpotDetailsActivity.class, BundleUtils.toMap(new Pair("venueId", id)));
                     break;
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         // Type 2 repeats type 1 exactly, reading the same venue adapter.
         case 2:
            items = ((HomeFragment3) this.owner).getVenueAdapter().getItems();
            id = ((VenueOneContent) (items == null ? null : items.get(position))).getId();

            try {
               switch (((HomeFragment3) this.owner).getCategory()) {
                  case 1:
                     ActivityStack.INSTANCE.startActivity(CultureDetailsActivity.class, BundleUtils.toMap(new Pair("venueId", id)));
                     break;
                  case 2:
                     ActivityStack.INSTANCE.startActivity(VenueDetailsActivity.class, BundleUtils.toMap(new Pair("venueId", id)));
                     break;
                  case 3:
                     ActivityStack.INSTANCE.startActivity(SpotDetailsActivity.class, BundleUtils.toMap(new Pair("venueId", id)));
                     break;
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         default:
            throw null;
      }

   }

   public HomeFragment3ItemClickListener(int type, Object owner) {
      this.type = type;
      this.owner = owner;
   }
}
