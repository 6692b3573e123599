// Stand-in for PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener, called by the app
// under its obfuscated name i.e.a.c.c); no registry here serves the library. Told the date picked.
package i.e.a.c;

import android.view.View;

import java.util.Date;

public interface c {
    void a(Date date, View v);
}
