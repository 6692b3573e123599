// Stand-in for PickerView's PickerOptions (com.bigkoo.pickerview.configure, called by the app under its
// obfuscated name i.e.a.b.a); no registry here serves the library. What a TimePickerView (i.e.a.e.c)
// is built from; the app sets the fields directly.
package i.e.a.b;

import android.content.Context;

import java.util.Calendar;

public class a {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int type;
    /** Told the date picked (timeSelectListener). */
    public i.e.a.c.c a;
    /** Wires the custom layout (customListener). */
    public i.e.a.c.a b;
    /** Which of year, month, day, hour, minute, second are shown. */
    public boolean[] c = {true, true, true, false, false, false};
    /** The date shown first. */
    public Calendar d;
    /** The earliest date that can be picked. */
    public Calendar e;
    /** The latest date that can be picked. */
    public Calendar f;
    /** Labels of year, month, day, hour, minute, second. */
    public String g, h, i, j, k, l;
    /** Text x-offsets of the six wheels. */
    public int m, n, o, p, q, r;
    /** The custom layout (layoutRes); it holds the buttons and may hold a "timepicker" wheel row. */
    public int s;
    /** The activity the picker shows over. */
    public Context u;
    /** Text size of the choices, in sp. */
    public int v = 18;
    /** Text colour of the choices. */
    public int w = 0xFF2A2A2A;
    /** Divider colour. */
    public int x = 0xFFD5D5D5;
    /** Line spacing multiplier. */
    public float y = 1.6f;
    /** Whether only the middle row shows the label. */
    public boolean z;

    public a(int type) {
        this.type = type;
    }
}
