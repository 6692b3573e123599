package unnamed;

import android.view.View;

import com.welrelor.solriro.model.bean.BarCategoryContent;
import com.welrelor.solriro.model.bean.BarDetailsBean;
import com.welrelor.solriro.ui.main.bar.BarDetailsActivity;
import com.welrelor.solriro.ui.main.bar.FindBarActivity;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.navigation.ActivityStack;
import app.util.BundleUtils;
import app.bar.adapter.BarCategoryAdapter;

import me.jingbin.library.ByRecyclerView;

/**
 * Item click handler for the FindBarActivity lists. Owner must be that activity. Any other type
 * throws a NullPointerException.
 */
public final class FindBarItemClickListener implements ByRecyclerView.h {
   // 0 category list, 1 bar list
   public final int type;
   public final Object owner;

   @Override
   public final void a(View view, int position) {
      List items;
      int id;
      switch (this.type) {
         case 0:
            // Picking a category highlights it, empties the bar list, resets paging to page 1 and
            // records the category id before loading. This way the previous category's bars are
            // not left in place.
            BarCategoryAdapter categoryAdapter = FindBarActivity.getBarCategoryAdapterOf((FindBarActivity) this.owner);
            categoryAdapter.selectedPosition = position;
            categoryAdapter.notifyDataSetChanged();
            FindBarActivity.getBarListAdapter((FindBarActivity) this.owner).items.clear();
            FindBarActivity.getBarListAdapter((FindBarActivity) this.owner).notifyDataSetChanged();
            ((FindBarActivity) this.owner).curPage = 1;
            // A category adapter that was never set throws UninitializedPropertyAccessException
            // here.
            if (((FindBarActivity) this.owner).barCategoryAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("barCategoryAdapter");
               throw null;
            }
            items = ((FindBarActivity) this.owner).barCategoryAdapter.items;
            id = ((BarCategoryContent) (items == null ? null : items.get(position))).getId();
            ((FindBarActivity) this.owner).firstId = id;
            // The search field is emptied before loadBars runs.
            FindBarActivity.getBinding((FindBarActivity) this.owner).etSearch.setText("");
            ((FindBarActivity) this.owner).loadBars();
            break;
         case 1:
            items = FindBarActivity.getBarListAdapter((FindBarActivity) this.owner).items;
            // This is read outside the try, so a null list or an out-of-range position is not
            // caught.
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
