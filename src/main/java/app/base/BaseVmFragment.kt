/*
 * Base lazy-loading fragment that gets a view model of the class the subclass names once its view
 * exists. It then runs initView, initData and initListener in that order, so data starts loading
 * before listeners are bound. Login-gated actions are handed to ActivityStack.runIfLoggedIn, which
 * may receive a null action.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.navigation.ActivityStack

abstract class BaseVmFragment<VM : BaseViewModel> : LazyFragment() {
    /**
     * Lateinit: reading it before onViewCreated throws.
     */
    lateinit var mViewModel: VM
    var resumed: Boolean = false

    /**
     * 执行需要登录校验的操作
     *
     * @param action 已登录则自动执行该操作
     * @return 返回当前是否已登录，未登录则会自动跳转登录页
     */
    fun runIfLoggedIn(action: (() -> Unit)?): Boolean = ActivityStack.runIfLoggedIn(action)

    abstract fun viewModelClass(): Class<VM>

    override fun onResume() {
        super.onResume()
        if (!resumed) {
            resumed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the hooks so that each of them can use mViewModel.
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        initView()
        initData()
        initListener()
    }

    /**
     * LazyFragment.onDestroyView calls this hook, so subclasses overriding it still run after the
     * view is gone.
     */
    override fun onViewDestroyed() {
        super.onViewDestroyed()
    }

    /**
     * 初始化view
     */
    open fun initView() {
    }

    /**
     * 初始化数据
     */
    open fun initData() {
    }

    /**
     * 初始化监听器
     */
    open fun initListener() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
