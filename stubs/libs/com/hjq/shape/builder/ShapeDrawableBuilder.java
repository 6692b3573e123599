// Stand-in for ShapeView's drawable builder (com.hjq.shape.builder.ShapeDrawableBuilder), which no
// registry here serves. It reads the shape_* attributes a layout sets on a Shape view (by name, in the
// res-auto namespace), builds the background from them (shape, corner radii, solid and stroke colours
// per state, gradient, dashes) and puts it on the view. The app's callers use its obfuscated members:
// c(color) sets the solid colour, the fields v and B are the stroke colour and width, and b() puts the
// rebuilt background on the view.
package com.hjq.shape.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

public class ShapeDrawableBuilder {

    /**
     * Only these attributes are read, so any other shape_* attribute a layout sets, such as the
     * shadow or gradient-type ones ShapeView also offers, has no effect in this stub.
     */
    private static final String[] ATTRS = {
            "shape_type", "shape_radius", "shape_topLeftRadius", "shape_topRightRadius",
            "shape_bottomLeftRadius", "shape_bottomRightRadius", "shape_solidColor",
            "shape_solidPressedColor", "shape_solidCheckedColor", "shape_solidSelectedColor",
            "shape_solidDisabledColor", "shape_strokeColor", "shape_strokeCheckedColor",
            "shape_strokeSelectedColor", "shape_strokeWidth", "shape_dashWidth", "shape_dashGap",
            "shape_startColor", "shape_centerColor", "shape_endColor", "shape_angle"};

    private static final int NONE = 0x00FFFFFF; // marks an unset state colour (never a real colour here)

    private final View view;
    private int shape = GradientDrawable.RECTANGLE;
    private float radius;
    private float[] radii;
    private int solidColor;
    private int solidPressedColor = NONE;
    private int solidCheckedColor = NONE;
    private int solidSelectedColor = NONE;
    private int solidDisabledColor = NONE;
    /** Stroke colour. */
    public int v;
    private int strokeCheckedColor = NONE;
    private int strokeSelectedColor = NONE;
    /** Stroke width in px. */
    public int B;
    private float dashWidth;
    private float dashGap;
    private int[] gradientColors;
    private int angle;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        if (attrs == null) return;
        Context context = view.getContext();
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        if (sorted[sorted.length - 1] == 0) return; // the app declares none of these attributes
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        boolean any = false;
        try {
            for (int i = 0; i < ATTRS.length; i++) {
                if (ids[i] == 0) continue;
                int index = Arrays.binarySearch(sorted, ids[i]);
                if (!a.hasValue(index)) continue;
                any = true;
                switch (ATTRS[i]) {
                    case "shape_type": shape = a.getInt(index, shape); break;
                    case "shape_radius": radius = a.getDimension(index, 0); break;
                    case "shape_topLeftRadius": radii(0, a.getDimension(index, 0)); break;
                    case "shape_topRightRadius": radii(1, a.getDimension(index, 0)); break;
                    case "shape_bottomRightRadius": radii(2, a.getDimension(index, 0)); break;
                    case "shape_bottomLeftRadius": radii(3, a.getDimension(index, 0)); break;
                    case "shape_solidColor": solidColor = a.getColor(index, 0); break;
                    case "shape_solidPressedColor": solidPressedColor = a.getColor(index, 0); break;
                    case "shape_solidCheckedColor": solidCheckedColor = a.getColor(index, 0); break;
                    case "shape_solidSelectedColor": solidSelectedColor = a.getColor(index, 0); break;
                    case "shape_solidDisabledColor": solidDisabledColor = a.getColor(index, 0); break;
                    case "shape_strokeColor": v = a.getColor(index, 0); break;
                    case "shape_strokeCheckedColor": strokeCheckedColor = a.getColor(index, 0); break;
                    case "shape_strokeSelectedColor": strokeSelectedColor = a.getColor(index, 0); break;
                    case "shape_strokeWidth": B = a.getDimensionPixelSize(index, 0); break;
                    case "shape_dashWidth": dashWidth = a.getDimension(index, 0); break;
                    case "shape_dashGap": dashGap = a.getDimension(index, 0); break;
                    case "shape_startColor": gradient(0, a.getColor(index, 0)); break;
                    case "shape_centerColor": gradient(1, a.getColor(index, 0)); break;
                    case "shape_endColor": gradient(2, a.getColor(index, 0)); break;
                    case "shape_angle": angle = a.getInt(index, 0); break;
                }
            }
        } finally {
            a.recycle();
        }
        if (any) b();
    }

    private void radii(int corner, float value) {
        if (radii == null) {
            radii = new float[8];
            Arrays.fill(radii, radius);
        }
        radii[corner * 2] = value;
        radii[corner * 2 + 1] = value;
    }

    private void gradient(int slot, int color) {
        if (gradientColors == null) gradientColors = new int[]{NONE, NONE, NONE};
        gradientColors[slot] = color;
    }

    /** setSolidColor. */
    public ShapeDrawableBuilder c(int color) {
        solidColor = color;
        return this;
    }

    /** intoBackground: puts the background built from the current settings on the view. */
    public void b() {
        view.setBackground(build());
    }

    private Drawable build() {
        boolean states = solidPressedColor != NONE || solidCheckedColor != NONE || solidSelectedColor != NONE
                || solidDisabledColor != NONE || strokeCheckedColor != NONE || strokeSelectedColor != NONE;
        if (!states) return make(solidColor, v);
        StateListDrawable list = new StateListDrawable();
        if (solidPressedColor != NONE)
            list.addState(new int[]{android.R.attr.state_pressed}, make(solidPressedColor, v));
        if (solidCheckedColor != NONE || strokeCheckedColor != NONE)
            list.addState(new int[]{android.R.attr.state_checked}, make(pick(solidCheckedColor, solidColor), pick(strokeCheckedColor, v)));
        if (solidSelectedColor != NONE || strokeSelectedColor != NONE)
            list.addState(new int[]{android.R.attr.state_selected}, make(pick(solidSelectedColor, solidColor), pick(strokeSelectedColor, v)));
        if (solidDisabledColor != NONE)
            list.addState(new int[]{-android.R.attr.state_enabled}, make(solidDisabledColor, v));
        list.addState(new int[]{}, make(solidColor, v));
        return list;
    }

    private int[] gradientColors() {
        if (gradientColors == null) return new int[0];
        int n = 0;
        int[] colors = new int[3];
        for (int color : gradientColors) if (color != NONE) colors[n++] = color;
        return Arrays.copyOf(colors, n);
    }

    private static int pick(int color, int fallback) {
        return color != NONE ? color : fallback;
    }

    private GradientDrawable make(int solid, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        int[] colors = gradientColors();
        if (colors.length >= 2) {
            drawable.setColors(colors);
            drawable.setOrientation(orientation(angle));
        } else {
            drawable.setColor(solid);
        }
        if (radii != null) drawable.setCornerRadii(radii);
        else drawable.setCornerRadius(radius);
        if (B > 0) drawable.setStroke(B, stroke, dashWidth, dashGap);
        return drawable;
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        switch (((angle % 360) + 360) % 360) {
            case 45: return GradientDrawable.Orientation.BL_TR;
            case 90: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135: return GradientDrawable.Orientation.BR_TL;
            case 180: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225: return GradientDrawable.Orientation.TR_BL;
            case 270: return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315: return GradientDrawable.Orientation.TL_BR;
            default: return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
