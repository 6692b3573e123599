// Stand-in for PickerView's CustomListener (com.bigkoo.pickerview.listener, called by the app under its
// obfuscated name i.e.a.c.a); no registry here serves the library. Given the picker's custom layout
// once it is inflated, to wire its own buttons.
package i.e.a.c;

import android.view.View;

public interface a {
    void a(View v);
}
