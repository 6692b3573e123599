/*
 * Holds the views of an edit form: a scroll root, a checkbox, four inputs, an image, two labels
 * and an action text. The caller supplies them to the constructor, and they are exposed through
 * public final fields.
 */
package app.binding;

public final class EditFormBinding2 {

    public final androidx.core.widget.NestedScrollView scrollView;

    public final com.hjq.shape.view.ShapeTextView actionText;

    public final com.hjq.shape.view.ShapeCheckBox checkBox;

    public final android.widget.TextView labelFirst, labelSecond;

    public final androidx.appcompat.widget.AppCompatEditText inputFirst, inputSecond, inputThird, inputFourth;

    public final android.widget.ImageView imageView;

    /**
     * Four AppCompatEditText arguments come in a row and map by position: verifyCodeView to
     * inputFirst, newPasswordLeftView to inputSecond, secondPasswordLeftView to inputThird and
     * firstPasswordLeftView to inputFourth. Swapping them still compiles.
     */
    public EditFormBinding2(
            androidx.core.widget.NestedScrollView scrollView,
            com.hjq.shape.view.ShapeCheckBox checkBox,
            androidx.appcompat.widget.AppCompatEditText verifyCodeView,
            androidx.appcompat.widget.AppCompatEditText newPasswordLeftView,
            androidx.appcompat.widget.AppCompatEditText secondPasswordLeftView,
            androidx.appcompat.widget.AppCompatEditText firstPasswordLeftView,
            android.widget.ImageView secondPasswordRightView,
            androidx.core.widget.NestedScrollView contentView,
            com.hjq.shape.view.ShapeTextView actionText,
            android.widget.TextView labelVerifyCode,
            android.widget.TextView labelFirstPassword
    ) {
        this.scrollView = scrollView;
        this.checkBox = checkBox;
        // labelVerifyCode fills labelFirst and labelFirstPassword fills labelSecond, and
        // secondPasswordRightView, the only image argument, becomes imageView.
        this.labelFirst = labelVerifyCode;
        this.labelSecond = labelFirstPassword;
        this.inputFirst = verifyCodeView;
        this.inputSecond = newPasswordLeftView;
        this.inputThird = secondPasswordLeftView;
        this.inputFourth = firstPasswordLeftView;
        this.imageView = secondPasswordRightView;
        this.actionText = actionText;
    }

}
