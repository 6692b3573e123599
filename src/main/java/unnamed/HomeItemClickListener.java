/*
 * Opens details screens from taps in the home screen's venue, strategy and rank lists. Venue taps
 * pick a screen from the fragment's category: 1 culture, 2 venue, 3 spot. Rank taps pick one from
 * the rank tab: 0 venue, 1 culture, 2 spot. Strategy taps open the strategy with its id and
 * customer id. Values outside these ranges open nothing.
 */
package unnamed;

import android.view.View;

import com.welrelor.solriro.model.bean.StrategyContent;
import com.welrelor.solriro.model.bean.VenueOneContent;
import com.welrelor.solriro.ui.main.home.HomeFragment;
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity;
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity;
import com.welrelor.solriro.ui.venue.CultureDetailsActivity;
import com.welrelor.solriro.ui.venue.VenueDetailsActivity;

import java.util.List;

import kotlin.Pair;

import app.navigation.ActivityStack;
import app.util.BundleUtils;

import me.jingbin.library.ByRecyclerView;


public final class HomeItemClickListener implements ByRecyclerView.h {
   // 0 culture list, 1 strategy list, 2 rank list
   public final int type;
   public final Object owner;

   @Override
   public final void a(View view, int position) {
      List items;
      int id;
      switch (this.type) {
         case 0:
            items = ((HomeFragment) this.owner).getVenueAdapter().getItems();
            // This lookup runs outside the try, so a null list or item throws out of the click.
            id = ((VenueOneContent) (items == null ? null : items.get(position))).getId();

            try {
               // For example, category 3 with id 12 opens the spot screen with venueId 12.
               switch (((HomeFragment) this.owner).getCategory()) {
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
         case 1:
            // Unlike the other home layout, no originalPosition is sent. Any failure, a null list
            // included, is printed and ignored.
            try {
               List strategies = ((HomeFragment) this.owner).getStrategyAdapter().getItems();
               int strategyId = ((StrategyContent) (strategies == null ? null : strategies.get(position))).getId();
               List latestStrategies = ((HomeFragment) this.owner).getStrategyAdapter().getItems();
               int cusId = ((StrategyContent) (latestStrategies == null ? null : latestStrategies.get(position))).getCusId();
               ActivityStack.INSTANCE.startActivity(StrategyDetailsActivity.class, BundleUtils.toMap(new Pair("strategyId", strategyId), new Pair("cusId", cusId)));
               return;
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         case 2:
            items = ((HomeFragment) this.owner).getRankAdapter().getItems();
            // This also reads VenueOneContent, and the lookup sits outside the try like type 0.
            id = ((VenueOneContent) (items == null ? null : items.get(position))).getId();

            try {
               // The rank tab order differs from the category order: tab 0 is venue and tab 1 is
               // culture. So rank tab 1 and category 1 both open culture, but tab 0 opens venue.
               switch (((HomeFragment) this.owner).getRankTab()) {
                  case 0:
                     ActivityStack.INSTANCE.startActivity(VenueDetailsActivity.class, BundleUtils.toMap(new Pair("venueId", id)));
                     break;
                  case 1:
                     ActivityStack.INSTANCE.startActivity(CultureDetailsActivity.class, BundleUtils.toMap(new Pair("venueId", id)));
                     break;
                  case 2:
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

   public HomeItemClickListener(int type, Object owner) {
      this.type = type;
      this.owner = owner;
   }
}
