package com.welrelor.solriro.ui.venue

import android.os.Bundle
import android.view.View
import app.binding.ActivityBookSuccessBinding
import app.media.TitleBarListener
import app.navigation.ActivityStack
import com.welrelor.solriro.base.BaseActivity

/**
 * Shown after a booking or ticket order went through (paid, or free), with its order number
 * ("orderNo"). "Back to home" closes everything above the main screen.
 */
class BookSuccessActivity : BaseActivity() {
    lateinit var binding: ActivityBookSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityBookSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        binding.titleBar.title = "预约成功"
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
        val orderNo = intent.getStringExtra("orderNo").orEmpty()
        binding.tvOrderNo.text = if (orderNo.isEmpty()) "" else "订单编号：$orderNo"
        binding.tvBackHome.setOnClickListener {
            ActivityStack.finishAllExceptMain()
        }
    }
}
