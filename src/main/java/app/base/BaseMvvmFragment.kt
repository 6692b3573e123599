/*
 * Base dialog fragment that gets a view model of the class the subclass names once its view
 * exists. It then runs the hooks initView, initListener and initData in that order, and calls
 * onViewDestroyed after the view is torn down. runIfLoggedIn runs an action only when SpUtils
 * reports a login. Otherwise it starts LoginActivity with a checkLogin extra and asks
 * ActivityStack to finish the other activities.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.navigation.ActivityStack
import com.welrelor.solriro.ui.login.LoginActivity
import app.util.SpUtils

abstract class BaseMvvmFragment<VM : BaseViewModel> : DialogFragment() {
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
    fun runIfLoggedIn(action: () -> Unit): Boolean {
        return if (SpUtils.isLogin()) {
            action()
            true
        } else {
            ActivityStack.startActivity(LoginActivity::class.java, mapOf("checkLogin" to true))
            ActivityStack.finishAllExceptLogin()
            false
        }
    }

    abstract fun viewModelClass(): Class<VM>

    override fun onResume() {
        super.onResume()
        // Becomes true on the first resume and is never reset here.
        if (!resumed) {
            resumed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to this fragment, so the hooks below can already use mViewModel.
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        initView()
        initListener()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    /**
     * 初始化view
     */
    open fun initView() {
    }

    /**
     * 初始化监听器
     */
    open fun initListener() {
    }

    /**
     * 初始化数据
     */
    open fun initData() {
    }

    /**
     * 视图销毁时调用
     */
    open fun onViewDestroyed() {
    }
}
