package com.welrelor.solriro.ui.shop

import android.view.View
import app.media.TitleBarListener
import app.navigation.ActivityStack
import com.hjq.bar.TitleBar
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseActivity

/**
 * 购买成功: shown after a goods order was paid (extra "orderId"); leads to the order or back to
 * the main screen, which GoodsDetailsActivity left as the only screen below.
 */
class BuySuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_success)
        val orderId = intent.getIntExtra("orderId", -1)
        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View?) {
                finish()
            }
        })
        findViewById<View>(R.id.btn_order).setOnClickListener {
            ActivityStack.startActivity(GoodsODetailsActivity::class.java, mapOf("orderId" to orderId))
            finish()
        }
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
    }
}
