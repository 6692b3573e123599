/*
 * Base activity that adds itself to ActivityStack.activities in onCreate and removes itself in
 * onDestroy. It also applies an ImmersionBar transparent status bar with dark font. During
 * onCreate it searches the content view tree for a TitleBar: if one is found, the bar is fitted to
 * that title bar; otherwise the window fits system windows. A single ProgressDialogFragment is
 * created lazily and shared by both show methods and dismissProgressDialog.
 */
package com.welrelor.solriro.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.welrelor.solriro.R
import app.progress.ProgressDialogFragment
import app.navigation.ActivityStack

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Subclasses return false to skip the whole status-bar setup in onCreate.
     */
    open fun shouldUseImmersionBar(): Boolean = true

    private var progressDialogFragment: ProgressDialogFragment? = null

    private var titleBar: TitleBar? = null

    /**
     * Searches depth-first and returns the first TitleBar in child order, so a nested group's
     * descendants are checked before that group's later siblings; a null parent or a tree with no
     * TitleBar yields null.
     */
    fun findTitleBar(parent: ViewGroup?): TitleBar? {
        if (parent == null) {
            return null
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is TitleBar) {
                return child
            } else if (child is ViewGroup) {
                val titleBar = findTitleBar(child)
                if (titleBar != null) {
                    return titleBar
                }
            }
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.run {
            activities.add(this@BaseActivity)
        }

        if (shouldUseImmersionBar()) {
            // The result is cached in the field, so the tree search only runs while no title bar
            // has been found yet.
            if (titleBar == null) {
                titleBar = findTitleBar(findViewById(android.R.id.content))
            }
            titleBar?.run {
                ImmersionBar.with(this@BaseActivity).apply {
                    transparentBar()
                    statusBarColor(R.color.transparent)
                    statusBarDarkFont(true, 0.2f)
                    titleBar(this@run)
                }.init()
            } ?:  ImmersionBar.with(this).apply {
                transparentBar()
                statusBarColor(R.color.transparent)
                statusBarDarkFont(true, 0.2f)
                fitsSystemWindows(true)
            }.init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.run {
            this@BaseActivity.finish()
            if (activities.contains(this@BaseActivity)) {
                activities.remove(this@BaseActivity)
            }
        }
    }

    fun showProgressDialogWithMessage(messageRes: Int) {
        if (progressDialogFragment == null) {
            progressDialogFragment = ProgressDialogFragment()
        }
        progressDialogFragment?.apply {
            // Showing a fragment that is already added would throw, so repeat calls while the
            // dialog is up do nothing; any exception from show is only printed, and the dialog is
            // then not shown.
            if (!isAdded) {
                messageResId = messageRes
                isCancelable = false
                try {
                    show(supportFragmentManager, "progressDialogFragment")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Same as showProgressDialogWithMessage, but leaves messageResId at whatever value an earlier
     * call set.
     */
    fun showProgressDialog() {
        if (progressDialogFragment == null) {
            progressDialogFragment = ProgressDialogFragment()
        }
        progressDialogFragment?.apply {
            if (!isAdded) {
                isCancelable = false
                try {
                    show(supportFragmentManager, "progressDialogFragment")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun dismissProgressDialog() {
        progressDialogFragment?.apply {
            // A pending show already has its manager set, so it is dismissed too.
            if (isVisible || fragmentManager != null) {
                dismissAllowingStateLoss()
            }
        }
    }
}
