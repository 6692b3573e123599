// Stand-in for ImmersionBar's lazy-load proxy (com.gyf.immersionbar.components.ImmersionProxy, called
// by the app under its obfuscated name i.i.a.a.b), which the served immersionbar 3.2.2 aar does not
// contain and no registry here serves. It holds the fragment and its owner interface and the flags
// the fragment's lifecycle callbacks read and set (the app drives the proxy's logic itself).
package i.i.a.a;

import androidx.fragment.app.Fragment;

public class b {

    /** The fragment; null once it is destroyed. */
    public Fragment a;
    /** The same fragment as its owner interface; null once it is destroyed. */
    public a b;
    /** The activity has been created. */
    public boolean c;
    /** c() (onLazyAfterView) has run. */
    public boolean d;
    /** g() (onLazyBeforeView) has run. */
    public boolean e;

    /** fragment must implement {@link a}. */
    public b(Fragment fragment) {
        this.a = fragment;
        if (!(fragment instanceof a)) {
            throw new IllegalArgumentException(fragment + " does not implement i.i.a.a.a");
        }
        this.b = (a) fragment;
    }
}
