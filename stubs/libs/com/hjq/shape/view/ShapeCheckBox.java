// Stand-in for ShapeView's ShapeCheckBox (com.hjq.shape.view), which no registry here serves: an AppCompatCheckBox whose
// background is drawn by its ShapeDrawableBuilder from the shape_* attributes the layout sets.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeCheckBox extends AppCompatCheckBox {

    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeCheckBox(Context context) {
        this(context, null);
    }

    public ShapeCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public ShapeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
