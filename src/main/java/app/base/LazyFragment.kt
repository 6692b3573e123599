/*
 * Fragment base that passes its lifecycle, configuration and visibility callbacks to an
 * ImmersionProxy. Because immersionBarEnabled returns true, the proxy calls initImmersionBar, and
 * this class sends that call on to onLazyLoad, where subclasses load their data. The other
 * ImmersionOwner callbacks are empty hooks that subclasses may override. onDestroyView also calls
 * onViewDestroyed, so subclasses have one place to drop view references.
 */
package app.base

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.components.ImmersionOwner
import com.gyf.immersionbar.components.ImmersionProxy

open class LazyFragment : Fragment(), ImmersionOwner {
    /**
     * Built when the fragment object is created, so it already exists when the first forwarded
     * callback arrives.
     */
    val mLazyHelper = ImmersionProxy(this)

    /**
     * 如果开启了懒加载的功能, 将回调该方法
     */
    override fun initImmersionBar() {
        // No bar styling happens here; this callback only serves as the trigger for the lazy-load
        // hook.
        onLazyLoad()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each forwarding override calls super first, then passes the same argument on to the
        // proxy.
        mLazyHelper.onActivityCreated(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mLazyHelper.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLazyHelper.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mLazyHelper.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Show and hide transactions reach the proxy here, as a second way besides the visibility
        // hint below.
        mLazyHelper.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        mLazyHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        mLazyHelper.onResume()
    }

    /**
     * 根据返回值决定是否开启懒加载
     *
     * @return true, 开启懒加载, false 不开启懒加载
     */
    override fun immersionBarEnabled(): Boolean {
        // Always true, so the proxy runs initImmersionBar, which calls onLazyLoad.
        return true
    }

    /**
     * 只有该界面第一次被用户可见的时候会被调用
     */
    override fun onLazyAfterView() {

    }

    /**
     * 界面可见的时候调用
     */
    override fun onVisible() {

    }

    /**
     * 界面不可见的时候调用
     */
    override fun onInvisible() {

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
        // The hint is forwarded as well, so the proxy also learns about visibility changes that
        // come through setUserVisibleHint.
        mLazyHelper.setUserVisibleHint(visibleToUser)
    }

    /**
     * 界面创建时若可见, 只调用一次
     */
    override fun onLazyBeforeView() {

    }

    /**
     * 视图销毁时调用
     */
    open fun onViewDestroyed() {

    }

}
