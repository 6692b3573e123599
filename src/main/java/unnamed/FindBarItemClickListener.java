/*
 * Handles taps in a bar finder's category list and bar list, chosen by type. A category tap resets
 * the bar search and reloads bars for that category. A bar tap opens the details screen for that
 * bar's id.
 */
package unnamed;

import android.view.View;

import com.welrelor.solriro.model.bean.BarCategoryContent;
import com.welrelor.solriro.model.bean.BarDetailsBean;
import com.welrelor.solriro.ui.main.bar.BarDetailsActivity;
import com.welrelor.solriro.ui.main.bar.FindBarActivity;

import java.util.List;

import kotlin.Pair;

import app.navigation.ActivityStack;
import app.util.BundleUtils;
import app.bar.adapter.CategoryAdapter;

import me.jingbin.library.ByRecyclerView;

public final class FindBarItemClickListener implements ByRecyclerView.h {
   // 0 category list, 1 bar list
   public final int type;
   public final Object owner;

   @Override
   public final void a(View view, int position) {
      List items;
      int id;
      switch (this.type) {
         // Order matters: the list is emptied and the page set back to 1 before loadBars, so
         // results start fresh on page 1. The search text is cleared so the new category is not
         // filtered by an old query. Nothing here is caught, so a null item list throws out of the
         // click.
         case 0:
            CategoryAdapter categoryAdapter = ((FindBarActivity) this.owner).getBarCategoryAdapter();
            categoryAdapter.setSelectedPosition(position);
            categoryAdapter.notifyDataSetChanged();
            ((FindBarActivity) this.owner).getBarListAdapter().getItems().clear();
            ((FindBarActivity) this.owner).getBarListAdapter().notifyDataSetChanged();
            ((FindBarActivity) this.owner).setCurPage(1);
            items = ((FindBarActivity) this.owner).getBarCategoryAdapter().getItems();
            id = ((BarCategoryContent) (items == null ? null : items.get(position))).getId();
            ((FindBarActivity) this.owner).setFirstId(id);
            ((FindBarActivity) this.owner).getBinding().searchEdit.setText("");
            ((FindBarActivity) this.owner).loadBars();
            break;
         case 1:
            items = ((FindBarActivity) this.owner).getBarListAdapter().getItems();
            // This lookup sits outside the try, so a null list or item throws to the caller; only
            // the screen start is guarded.
            id = ((BarDetailsBean) (items == null ? null : items.get(position))).getId();

            try {
               ActivityStack.INSTANCE.startActivity(BarDetailsActivity.class, BundleUtils.toMap(new Pair("barID", id)));
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         default:
            throw null;
      }

   }

   public FindBarItemClickListener(int type, Object owner) {
      this.type = type;
      this.owner = owner;
   }
}
