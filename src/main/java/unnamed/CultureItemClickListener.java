/*
 * Handles item taps in the two lists of a culture details screen. Which list this instance serves
 * is fixed by type. A category tap updates the owner's category id and loads that category's image
 * into the cover view. A collection tap opens the collection details screen with the item's id.
 * Each step catches and prints its own exceptions, so a bad tap never reaches the list.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.solriro.model.bean.CollectionBean;
import com.welrelor.solriro.model.bean.MuseumCategory;
import com.welrelor.solriro.ui.venue.CultureDetailsActivity;
import com.welrelor.solriro.ui.venue.MuseumCollectionDetailsActivity;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.navigation.ActivityStack;
import app.util.BundleUtils;
import app.ext.DensityExtKt;
import app.login.GlideUtils;

import me.jingbin.library.ByRecyclerView;

public final class CultureItemClickListener implements ByRecyclerView.h {
   // 0 category list, 1 collection list
   public final int type;
   public final Object owner;

   @Override
   public final void a(View view, int position) {
      List items;
      switch (this.type) {
         case 0:
            MuseumCategory category;
            String img;
            // A null item list gives a null category, so getImg throws; the tap is dropped before
            // the category id or cover changes.
            try {
               items = ((CultureDetailsActivity) this.owner).getCategoryAdapter().getItems();
               category = (MuseumCategory) (items != null ? items.get(position) : null);
               img = category.getImg();
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }

            // If setting the id fails, the cover keeps its old image, so the id and the image
            // cannot disagree.
            try {
               ((CultureDetailsActivity) this.owner).setCategoryId(category.getId());
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }

            // The image load runs last; a failure here still leaves the new category id in place.
            try {
               ImageView cover = ((CultureDetailsActivity) this.owner).getBinding().ivCategoryCover;
               Intrinsics.checkNotNullExpressionValue(cover, "binding.ivCategoryCover");
               // The 5 dp value is turned into pixels for the current screen before Glide uses it.
               GlideUtils.loadImage(cover, img, 0, 0, 0, false, DensityExtKt.dp2px(5.0F));
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         case 1:
            // A null list or null item throws on getId and is only printed, so nothing opens.
            try {
               items = ((CultureDetailsActivity) this.owner).getCollectionAdapter().getItems();
               CollectionBean bean = (CollectionBean) (items != null ? items.get(position) : null);
               ActivityStack.INSTANCE.startActivity(MuseumCollectionDetailsActivity.class, BundleUtils.INSTANCE.toMap(new Pair<>("museumCollectionID", bean.getId())));
               return;
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         default:
            throw null;
      }

   }

   public CultureItemClickListener(int type, Object owner) {
      this.type = type;
      this.owner = owner;
   }
}
