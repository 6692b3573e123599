/*
 * Binds an item view whose root is a ShapeLinearLayout holding an image, a RatingBar and three
 * text views. bind checks each required id in a fixed order and builds the binding only when all
 * five are found. Otherwise it throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.welrelor.solriro.R;
import com.welrelor.solriro.common.widget.RatingBar;

public final class RatingItemBinding {

    public final ImageView imageView;

    public final RatingBar ratingBar;

    public final TextView textFirst, textSecond, textThird;

    public final ShapeLinearLayout itemLayout;

    /**
     * bind passes the same root ShapeLinearLayout as both rootView and itemLayout. The views found
     * under tv_dist, tv_date and tv_praise fill textFirst, textSecond and textThird.
     */
    public RatingItemBinding(ShapeLinearLayout rootView, ImageView avatarView, ShapeLinearLayout itemLayout, RatingBar ratingBar, TextView nameView, TextView priceView, TextView quantityView) {
        this.imageView = avatarView;
        this.itemLayout = itemLayout;
        this.ratingBar = ratingBar;
        this.textFirst = nameView;
        this.textSecond = priceView;
        this.textThird = quantityView;
    }

    public static RatingItemBinding bind(View root) {

        // id of the view being looked up, reported if it is missing
        int viewId = R.id.iv;
        ImageView iv = root.findViewById(R.id.iv);
        if (iv != null) {
            // The root is cast only after iv is found, so a missing iv is reported before a wrong
            // root type could throw ClassCastException.
            ShapeLinearLayout llPraise = (ShapeLinearLayout) root;
            viewId = R.id.ratingBar;
            RatingBar ratingBar = root.findViewById(R.id.ratingBar);
            if (ratingBar != null) {
                viewId = R.id.tv_dist;
                TextView tvDist = root.findViewById(R.id.tv_dist);
                if (tvDist != null) {
                    viewId = R.id.tv_date;
                    TextView tvDate = root.findViewById(R.id.tv_date);
                    if (tvDate != null) {
                        viewId = R.id.tv_praise;
                        TextView tvPraise = root.findViewById(R.id.tv_praise);
                        if (tvPraise != null) {
                            return new RatingItemBinding((ShapeLinearLayout) root, iv, llPraise, ratingBar, tvDist, tvDate, tvPraise);
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null, with viewId still set to the id that failed. For
        // example, if iv and ratingBar exist but tv_dist does not, viewId is R.id.tv_dist, and
        // getResourceName gives a name of the form package:id/tv_dist, which is appended to the
        // message.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
