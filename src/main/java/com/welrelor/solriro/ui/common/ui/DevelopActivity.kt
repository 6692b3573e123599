package com.welrelor.solriro.ui.common.ui

import android.os.Bundle
import android.view.View
import app.media.TitleBarListener
import com.hjq.bar.TitleBar
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseActivity

/**
 * "In development": opened for the menu entries, modules and culture-square items that have no
 * screen of their own yet; it only says so, and its title bar's back button closes it.
 */
class DevelopActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_develop)
        super.onCreate(savedInstanceState)
        findViewById<TitleBar>(R.id.titleBar).setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View?) {
                finish()
            }
        })
    }
}
