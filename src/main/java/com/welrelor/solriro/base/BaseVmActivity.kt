package com.welrelor.solriro.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.navigation.ActivityStack

/**
 * Base of the screens that own a view model: creates it from getViewModelClass(), then runs
 * initView, initData and observeViewModel in that order.
 */
abstract class BaseVmActivity<VM : BaseViewModel> : BaseActivity() {

    lateinit var viewModel: VM

    abstract fun getViewModelClass(): Class<VM>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        initView()
        initData()
        observeViewModel()
    }

    open fun initView() {}

    open fun initData() {}

    open fun observeViewModel() {}

    /** Runs [action] when a user is logged in, else opens the login screen (ActivityStack.runIfLoggedIn). */
    fun runIfLoggedIn(action: (() -> Unit)?): Boolean = ActivityStack.runIfLoggedIn(action)
}
