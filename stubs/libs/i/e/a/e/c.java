// Stand-in for PickerView's TimePickerView (com.bigkoo.pickerview.view, called by the app under its
// obfuscated name i.e.a.e.c); no registry here serves the library. A bottom dialog with a wheel for
// each shown part of the date (year, month, day, hour, minute, second) within the options' range.
// The custom layout of the options holds the buttons, which the options' CustomListener wires:
// e() (returnData) tells the OnTimeSelectListener the date on the wheels, a() (dismiss) closes it.
package i.e.a.e;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows one non-cyclic wheel per date field and keeps the selected date between start and end.
 * After each wheel change, it re-ranges all six wheels, so a field at a limit only offers values
 * inside the range.
 */
public class c {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final i.e.a.b.a options;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected = Calendar.getInstance();

    public c(i.e.a.b.a options) {
        this.options = options;
        Context context = options.u;
        start = options.e != null ? (Calendar) options.e.clone() : yearsFromNow(-100);
        end = options.f != null ? (Calendar) options.f.clone() : yearsFromNow(100);

        View root = options.s != 0 ? LayoutInflater.from(context).inflate(options.s, null) : defaultLayout(context);
        ViewGroup row = null;
        int rowId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        if (rowId != 0) row = root.findViewById(rowId);
        if (row == null) {
            row = new LinearLayout(context);
            ((ViewGroup) root).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        List<WheelView> existing = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof WheelView) existing.add((WheelView) row.getChildAt(i));
        }
        String[] labels = {options.g, options.h, options.i, options.j, options.k, options.l};
        for (int i = 0; i < 6; i++) {
            WheelView wheel = i < existing.size() ? existing.get(i) : null;
            if (wheel == null) {
                wheel = new WheelView(context);
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            wheel.setLabel(labels[i]);
            // Only the wheel labels, text size and text colour are applied here. The options' text
            // offsets, divider colour, line spacing and centre-label flag are never read, whereas
            // the library applies them to its wheels.
            wheel.setTextStyle(options.v, options.w);
            wheel.setCyclic(false);
            boolean shown = options.c == null || (i < options.c.length && options.c[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            final int field = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                read(field);
                refresh();
            });
            wheels[i] = wheel;
        }
        if (options.b != null) options.b.a(root);

        // The picker is always hosted in its own Dialog. The library, by default, adds the picker
        // view to the activity's decor view and only uses a dialog when asked to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setDate(options.d != null ? options.d : Calendar.getInstance());
    }

    private View defaultLayout(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> a());
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(v -> {
            e();
            a();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        return root;
    }

    private static Calendar yearsFromNow(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return calendar;
    }

    /** Shows this date on the wheels (kept within the range). */
    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        if (selected.before(start)) selected.setTimeInMillis(start.getTimeInMillis());
        if (selected.after(end)) selected.setTimeInMillis(end.getTimeInMillis());
        refresh();
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** dismiss. */
    public void a() {
        dialog.dismiss();
    }

    /** returnData: tells the listener the date on the wheels. */
    public void e() {
        if (options.a != null) options.a.a(selected.getTime(), null);
    }

    /** Takes the value of one wheel into the selected date. */
    private void read(int index) {
        int min = min(index);
        int value = min + wheels[index].getCurrentItem();
        if (index == 0 || index == 1) {
            // keep the day within the new month
            Calendar probe = (Calendar) selected.clone();
            probe.set(Calendar.DAY_OF_MONTH, 1);
            probe.set(FIELDS[index], index == 1 ? value - 1 : value);
            int day = Math.min(selected.get(Calendar.DAY_OF_MONTH), probe.getActualMaximum(Calendar.DAY_OF_MONTH));
            probe.set(Calendar.DAY_OF_MONTH, day);
            selected.setTimeInMillis(probe.getTimeInMillis());
        } else {
            selected.set(FIELDS[index], value);
        }
        if (selected.before(start)) selected.setTimeInMillis(start.getTimeInMillis());
        if (selected.after(end)) selected.setTimeInMillis(end.getTimeInMillis());
    }

    /** Ranges of each wheel for the selected date, and the wheels moved to it. */
    private void refresh() {
        for (int i = 0; i < 6; i++) {
            int min = min(i), max = max(i);
            wheels[i].setAdapter(new i.e.a.a.b(min, max));
            int value = selected.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setCurrentItem(value - min);
        }
    }

    /** True when the selected date equals the limit in every field above this wheel's. */
    private boolean atLimit(Calendar limit, int index) {
        for (int i = 0; i < index; i++) {
            if (selected.get(FIELDS[i]) != limit.get(FIELDS[i])) return false;
        }
        return true;
    }

    private int min(int index) {
        if (atLimit(start, index)) return start.get(FIELDS[index]) + (index == 1 ? 1 : 0);
        return index == 1 || index == 2 ? 1 : 0;
    }

    private int max(int index) {
        if (atLimit(end, index)) return end.get(FIELDS[index]) + (index == 1 ? 1 : 0);
        switch (index) {
            case 1: return 12;
            case 2: return selected.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3: return 23;
            default: return 59;
        }
    }
}
