package com.welrelor.solriro.ui.main.bar

import android.os.Bundle
import android.view.View
import app.media.TitleBarListener
import com.hjq.bar.TitleBar
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseActivity

/**
 * 广场: the bar home (HomeBarFragment) as a screen of its own, opened from the home tools and the
 * "bar" module code.
 */
class BarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bar)
        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.bar_container, HomeBarFragment()).commit()
        }
    }
}
