package app.base

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import i.i.a.a.a
import i.i.a.a.b

open class LazyFragment : Fragment(), a {
    val mLazyHelper = b(this)

    /**
     * 如果开启了懒加载的功能, 将回调该方法
     */
    override fun f() {
        onLazyLoad()
    }

    /**
     * Sets helper.c; if already visible, runs f() when h() allows it, and c() at most once through
     * helper.d.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val helper = mLazyHelper
        helper.c = true
        val fragment = helper.a
        if (fragment != null && fragment.userVisibleHint) {
            if (helper.b.h()) {
                helper.b.f()
            }
            if (!helper.d) {
                helper.b.c()
                helper.d = true
            }
        }
    }

    /**
     * A visible fragment reruns f() and then d() after a configuration change; c() is not
     * repeated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val helper = mLazyHelper
        val fragment = helper.a
        if (fragment != null && fragment.userVisibleHint) {
            if (helper.b.h()) {
                helper.b.f()
            }
            helper.b.d()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val helper = mLazyHelper
        val fragment = helper.a
        // g() runs at most once per fragment; helper.e is shared with setUserVisibleHint.
        if (fragment != null && fragment.userVisibleHint && !helper.e) {
            helper.b.g()
            helper.e = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val helper = mLazyHelper
        // After this every callback checks helper.a first, so none reaches the nulled helper.b.
        helper.a = null
        helper.b = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val fragment = mLazyHelper.a
        if (fragment != null) {
            // Show and hide are reported through userVisibleHint, the same flag the visibility
            // paths check.
            fragment.userVisibleHint = !hidden
        }
    }

    override fun onPause() {
        super.onPause()
        val helper = mLazyHelper
        if (helper.a != null) {
            helper.b.e()
        }
    }

    override fun onResume() {
        super.onResume()
        val helper = mLazyHelper
        val fragment = helper.a
        if (fragment != null && fragment.userVisibleHint) {
            helper.b.d()
        }
    }

    /**
     * 根据返回值决定是否开启懒加载
     *
     * @return true, 开启懒加载, false 不开启懒加载
     */
    override fun h(): Boolean {
        // Always true, so every h() guard passes and f(), which calls onLazyLoad, runs.
        return true
    }

    /**
     * 只有该界面第一次被用户可见的时候会被调用
     */
    override fun c() {

    }

    /**
     * 界面可见的时候调用
     */
    override fun d() {

    }

    /**
     * 界面不可见的时候调用
     */
    override fun e() {

    }

    /**
     * 具体需要根据业务需求, 由外部实现控制何时加载
     */
    open fun onLazyLoad() {

    }

    /**
     * Fragment当前可见状态的回调
     *
     * @param visibleToUser 当前可见状态, true 可见, false 不可见
     */
    override fun setUserVisibleHint(visibleToUser: Boolean) {
        super.setUserVisibleHint(visibleToUser)
        val helper = mLazyHelper
        val fragment = helper.a
        if (fragment != null) {
            // f(), c() and d() run only after onActivityCreated has set helper.c; earlier, only
            // g() can run.
            if (fragment.userVisibleHint) {
                if (!helper.e) {
                    helper.b.g()
                    helper.e = true
                }
                if (helper.c && helper.a.userVisibleHint) {
                    if (helper.b.h()) {
                        helper.b.f()
                    }
                    if (!helper.d) {
                        helper.b.c()
                        helper.d = true
                    }
                    helper.b.d()
                }
            } else if (helper.c) {
                helper.b.e()
            }
        }
    }

    /**
     * 界面创建时若可见, 只调用一次
     */
    override fun g() {

    }

    /**
     * 视图销毁时调用
     */
    open fun onViewDestroyed() {

    }

}
