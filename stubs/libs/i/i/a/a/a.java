// Stand-in for ImmersionBar's lazy-load owner interface (com.gyf.immersionbar.components.ImmersionOwner,
// called by the app under its obfuscated name i.i.a.a.a), which the served immersionbar 3.2.2 aar does
// not contain and no registry here serves. The fragment that implements it is told, through its
// proxy i.i.a.a.b, when it is first created visible, first shown, shown, hidden and lazily loaded.
package i.i.a.a;

public interface a {

    /** onLazyAfterView: the first time the fragment is visible after its activity was created. */
    void c();

    /** onVisible: every time the fragment becomes visible. */
    void d();

    /** onInvisible: every time the fragment stops being visible. */
    void e();

    /** initImmersionBar: the lazy load, run each time the visible fragment is (re)initialised. */
    void f();

    /** onLazyBeforeView: once, when the fragment is created visible. */
    void g();

    /** immersionBarEnabled: whether f() is to run at all. */
    boolean h();
}
