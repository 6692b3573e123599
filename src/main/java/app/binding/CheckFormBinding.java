/*
 * Groups the views of a checkbox form. The caller finds the scroll root, checkbox, inputs, images,
 * labels and action text and hands them to the constructor, and later code reads them from
 * generically named public final fields.
 */
package app.binding;

public final class CheckFormBinding {

    public final androidx.core.widget.NestedScrollView scrollView;

    public final com.hjq.shape.view.ShapeTextView actionText;

    public final com.hjq.shape.view.ShapeCheckBox checkBox;

    public final android.widget.TextView labelFirst, labelSecond, labelThird;

    public final androidx.appcompat.widget.AppCompatEditText inputFirst, inputSecond;

    public final android.widget.ImageView imageFirst, imageSecond;

    /**
     * Arguments are positional and their names differ from the fields: passwordView becomes
     * inputFirst, phoneView becomes inputSecond, passwordCloseView becomes imageFirst and
     * passwordVisibleView becomes imageSecond. Swapping two arguments of the same type still
     * compiles but binds the wrong views.
     */
    public CheckFormBinding(
            androidx.core.widget.NestedScrollView scrollView,
            com.hjq.shape.view.ShapeCheckBox checkBox,
            androidx.appcompat.widget.AppCompatEditText passwordView,
            androidx.appcompat.widget.AppCompatEditText phoneView,
            android.widget.ImageView passwordCloseView,
            android.widget.ImageView passwordVisibleView,
            android.widget.LinearLayout thirdPartyView,
            android.widget.LinearLayout loginTypeView,
            com.hjq.shape.view.ShapeTextView actionText,
            android.widget.TextView registerView,
            android.widget.TextView verifiedView,
            android.widget.TextView forgetPasswordView
    ) {
        this.scrollView = scrollView;
        this.checkBox = checkBox;
        // registerView, verifiedView and forgetPasswordView fill labelFirst, labelSecond and
        // labelThird, in that order.
        this.labelFirst = registerView;
        this.labelSecond = verifiedView;
        this.labelThird = forgetPasswordView;
        this.inputFirst = passwordView;
        this.inputSecond = phoneView;
        this.imageFirst = passwordCloseView;
        this.imageSecond = passwordVisibleView;
        this.actionText = actionText;
    }

}
