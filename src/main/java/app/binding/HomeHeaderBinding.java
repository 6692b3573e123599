/*
 * Holds the views of a header built on a ConstraintLayout: three images, three ShapeLinearLayout
 * panels and three ShapeTextView buttons. The caller passes them to the constructor, and other
 * code reads them from the public final fields.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import me.jingbin.library.ByRecyclerView;

public final class HomeHeaderBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView imageFirst, imageSecond, imageThird;

    public final com.hjq.shape.view.ShapeTextView buttonFirst, buttonSecond, buttonThird;

    public final com.hjq.shape.layout.ShapeLinearLayout panelFirst, panelSecond, panelThird;

    /**
     * Names map by position: avatarView, consultView and scanCodeView fill imageFirst to
     * imageThird; noticeView, dishView and orderView fill panelFirst to panelThird; chatView,
     * dishButton and orderButton fill buttonFirst to buttonThird. The RatingItemBinding argument
     * comes second, right after the root.
     */
    public HomeHeaderBinding(
            ConstraintLayout rootView,
            RatingItemBinding item,
            ImageView avatarView,
            ImageView consultView,
            ImageView scanCodeView,
            ConstraintLayout bannerBackgroundView,
            ByRecyclerView bannerView,
            ShapeLinearLayout noticeView,
            ShapeLinearLayout dishView,
            ShapeLinearLayout orderView,
            ShapeTextView chatView,
            ShapeTextView dishButton,
            ShapeTextView orderButton
    ) {
        this.rootLayout = rootView;
        this.imageFirst = avatarView;
        this.imageSecond = consultView;
        this.imageThird = scanCodeView;
        this.panelFirst = noticeView;
        this.panelSecond = dishView;
        this.panelThird = orderView;
        this.buttonFirst = chatView;
        this.buttonSecond = dishButton;
        this.buttonThird = orderButton;
    }

}
