/*
 * Shows one order's details and lets the user cancel, delete, review or pay for it. initView reads
 * the order number, asks OrderViewModel for the details and wires the buttons, while
 * observeViewModel turns each LiveData emission into screen state. The order field is filled only
 * when details arrive, and the delete, review and pay handlers depend on that. After a successful
 * Alipay or WeChat payment event the details are reloaded and an OrderChangedEvent is posted.
 * Cancel and delete results close the screen through ResultObserver.
 */
package com.welrelor.solriro.ui.order

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.pop.QrCodePopWindow
import com.welrelor.solriro.common.widget.pop.ReservePayPopWindow
import com.welrelor.solriro.model.bean.OrderContactsBean
import com.welrelor.solriro.model.bean.OrderDetailsChird
import com.welrelor.solriro.model.bean.OrderInfo
import com.welrelor.solriro.model.bean.UserInfo
import com.welrelor.solriro.model.bean.WXPayResultInfo
import app.media.TitleBarListener
import app.navigation.ActivityStack
import i.a.a.e.session.UserSession
import app.binding.ActivityOrderDetailsBinding
import ui.order.adapter.QrImageAdapter
import ui.order.listener.QrImageItemClickListener
import app.login.GsonHolder
import app.login.PayRunnable
import app.login.QrCodeUtil
import app.login.StringUtil
import app.login.WeChatPay
import app.data.WeChatPaySuccessEvent
import app.data.EventBus
import app.data.EventDispatchers
import app.data.OrderChangedEvent
import app.data.AlipaySuccessEvent
import app.ext.dp2px
import app.login.GlideUtils
import app.util.SpUtils
import com.hjq.toast.ToastUtils

/**
 * 订单详情
 */
class OrderDetailsActivity : BaseVmActivity<OrderViewModel>() {
    /**
     * Assigned first thing in initView, so every view access in this class must run after initView
     * has started.
     */
    lateinit var binding: ActivityOrderDetailsBinding
    /**
     * Null until the first orderDetailsData emission; the delete, evaluate and pay handlers
     * dereference it with !!, so they rely on the details having loaded.
     */
    private var order: OrderInfo? = null
    /**
     * Taken from the "orderNo" intent extra and reused by the initial load, cancel and both
     * payment-success reloads.
     */
    private var orderNo: String = ""
    /**
     * Holds the order's contacts; the first contact is also shown through showQrCode when details
     * load.
     */
    val contactsAdapter = QrImageAdapter(this)
    /**
     * Starts true, so the first tap on the toggle hides the voucher section and shows the down
     * arrow.
     */
    private var voucherVisible = true

    override fun getViewModelClass(): Class<OrderViewModel> {
        return OrderViewModel::class.java
    }

    /**
     * Inflates the layout, starts the detail request, then wires click handlers, payment-success
     * events and the QR list, so listeners exist before any data arrives.
     */
    override fun initView() {
        binding = ActivityOrderDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra is converted with toString() on a nullable value, so orderNo receives
        // that string form instead of staying empty.
        orderNo = intent?.extras?.getString("orderNo").toString()
        if (!TextUtils.isEmpty(orderNo)) {
            // 内存中没有用户信息时从本地缓存读取
            if (UserSession.cachedUserInfo == null) {
                // Restores the user from the "sp_user_info" store when memory has none; a parse
                // failure clears that store and leaves the user null, while an empty stored value
                // just leaves it null.
                try {
                    try {
                        val json = SpUtils.get("sp_user_info", App.getContext(), "userInfo", "") as String
                        if (json.isNotEmpty()) {
                            UserSession.cachedUserInfo = GsonHolder.gson.fromJson(json, UserInfo::class.java)
                        }
                    } catch (e: Exception) {
                        UserSession.cachedUserInfo = null
                        SpUtils.clear("sp_user_info", App.getContext())
                    }
                } catch (e: Throwable) {
                }
            }
            // Needs a user after the restore above; if neither memory nor the cache supplied one,
            // !! throws before the request is made.
            viewModel.orderDetails(
                orderNo,
                UserSession.cachedUserInfo!!.customer.id
            )
        }
        binding.ivBack.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
        // Restores the user in the same way as the initial load, then asks to cancel by order
        // number and customer id; cancelOrderResult later closes the screen.
        binding.tvCancelOrder.setOnClickListener {//取消订单
            // 内存中没有用户信息时从本地缓存读取
            if (UserSession.cachedUserInfo == null) {
                try {
                    try {
                        val json = SpUtils.get("sp_user_info", App.getContext(), "userInfo", "") as String
                        if (json.isNotEmpty()) {
                            UserSession.cachedUserInfo = GsonHolder.gson.fromJson(json, UserInfo::class.java)
                        }
                    } catch (e: Exception) {
                        UserSession.cachedUserInfo = null
                        SpUtils.clear("sp_user_info", App.getContext())
                    }
                } catch (e: Throwable) {
                }
            }
            viewModel.cancelOrder(
                orderNo, UserSession.cachedUserInfo!!.customer.id
            )
        }
        // Uses the loaded order's id rather than orderNo; the button is only made visible for
        // status 5.
        binding.tvDeleteOrder.setOnClickListener {//删除订单
            viewModel.deleteOrder(order!!.id)
        }
        // Closes this screen before starting the review screen, passing the whole loaded order
        // under "orderObject".
        binding.tvEvaluateOrder.setOnClickListener {//评价订单
            finish()
            ActivityStack.startActivityWithBundle(
                OrderEvaluateActivity::class.java,
                mapOf(Pair("orderObject", order!!))
            )
        }

        // Both events are registered under this class's simple name and run the same refresh. Each
        // one reloads this order, then posts OrderChangedEvent so other listeners can refresh too.
        EventBus.register(
            OrderDetailsActivity::class.java.simpleName,
            EventDispatchers.dispatcher,
            AlipaySuccessEvent::class.java
        ) {
            // 内存中没有用户信息时从本地缓存读取
            if (UserSession.cachedUserInfo == null) {
                try {
                    try {
                        val json = SpUtils.get("sp_user_info", App.getContext(), "userInfo", "") as String
                        if (json.isNotEmpty()) {
                            UserSession.cachedUserInfo = GsonHolder.gson.fromJson(json, UserInfo::class.java)
                        }
                    } catch (e: Exception) {
                        UserSession.cachedUserInfo = null
                        SpUtils.clear("sp_user_info", App.getContext())
                    }
                } catch (e: Throwable) {
                }
            }
            viewModel.orderDetails(
                orderNo,
                UserSession.cachedUserInfo!!.customer.id
            )//重新获取订单详情
            EventBus.post(OrderChangedEvent())
        }

        // Same refresh as the Alipay handler, triggered by WeChatPaySuccessEvent.
        EventBus.register(
            OrderDetailsActivity::class.java.simpleName,
            EventDispatchers.dispatcher,
            WeChatPaySuccessEvent::class.java
        ) {
            // 内存中没有用户信息时从本地缓存读取
            if (UserSession.cachedUserInfo == null) {
                try {
                    try {
                        val json = SpUtils.get("sp_user_info", App.getContext(), "userInfo", "") as String
                        if (json.isNotEmpty()) {
                            UserSession.cachedUserInfo = GsonHolder.gson.fromJson(json, UserInfo::class.java)
                        }
                    } catch (e: Exception) {
                        UserSession.cachedUserInfo = null
                        SpUtils.clear("sp_user_info", App.getContext())
                    }
                } catch (e: Throwable) {
                }
            }
            viewModel.orderDetails(
                orderNo,
                UserSession.cachedUserInfo!!.customer.id
            )//重新获取订单详情
            EventBus.post(OrderChangedEvent())
        }

        // Flips voucherVisible and switches both the section visibility and the arrow icon, so the
        // flag and the view stay in step.
        binding.ivVoucherToggle.setOnClickListener {//展开收起凭证信息
            if (voucherVisible) {
                voucherVisible = false
                binding.layoutVoucher.visibility = View.GONE
                binding.ivVoucherArrow.setImageResource(R.drawable.c_arrow_down)
            } else {
                voucherVisible = true
                binding.layoutVoucher.visibility = View.VISIBLE
                binding.ivVoucherArrow.setImageResource(R.drawable.c_arrow_up)
            }
        }

        // Only orders with money above zero open the payment chooser; at zero or below, a tap does
        // nothing. Type 1 requests a WeChat payment and every other type requests Alipay, both
        // keyed by the order's payNo.
        binding.tvPayOrder.setOnClickListener {//立即付款
            if (order!!.money > 0) {
                ReservePayPopWindow(this).apply {//支付方式
                    setConfirmListener(object : ReservePayPopWindow.OnPayTypeConfirmListener {
                        override fun onPayTypeSelected(type: Int) {
                            if (type == 1) {//微信
                                viewModel.wechatPay(order!!.payNo)
                            } else {
                                viewModel.alipay(order!!.payNo)
                            }
                        }
                    })
                    setPrice(order!!.money)
                    showPopupWindow()
                }
            }
        }

        // A horizontal, non-reversed list of contacts, with item taps handled by
        // QrImageItemClickListener.
        binding.rvQrList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvQrList.adapter = contactsAdapter
        binding.rvQrList.setOnItemClickListener(QrImageItemClickListener(this))
        // Enlarges the code by capturing what the small image currently shows rather than
        // regenerating it; drawToBitmap throws if the view has not been laid out yet.
        binding.ivQrCode.setOnClickListener {
            //1.创建 QrCodePopWindow
            val popupWindow = QrCodePopWindow(this)
            //2.得到 ImageView 的内存对象
            val ivQrCode: ImageView = binding.ivQrCode
            //3.得到 ImageView 的宽和高，据此创建 Bitmap
            val bitmap = ivQrCode.drawToBitmap(Bitmap.Config.ARGB_8888)
            //4.将此 Bitmap 设置为 popupWindow 内的 ImageView 的内容
            popupWindow.qrCodeImage.setImageBitmap(bitmap)
            //5.显示 popupWindow
            popupWindow.showPopupWindow()
        }
    }

    /**
     * Builds the label from the "凭证码:" prefix plus checkNo and renders the same checkNo as a QR
     * bitmap, so text and image always match.
     */
    fun showQrCode(contacts: OrderContactsBean) {
        binding.tvNowQrCode.text = StringBuffer("凭证码:").append(contacts.checkNo).toString()
        binding.ivQrCode.setImageBitmap(QrCodeUtil.createQrCode(contacts.checkNo, null))
    }

    override fun observeViewModel() {
        // Each emission redraws the whole screen. Views that are only shown when data exists, such
        // as the logo and venue image, are never hidden again by a later emission.
        viewModel.orderDetailsData.observe(this, Observer {
            if (!TextUtils.isEmpty(it.venue.logo)) {
                binding.ivLogo.visibility = View.VISIBLE
                GlideUtils.loadImage(binding.ivLogo, it.venue.logo)
            }
            // Stored here so the click handlers set up in initView can reach the latest order.
            order = it.order
            binding.tvVenueName.text = it.venue.name


            // An empty contact list leaves both the adapter and the shown code as they were.
            if (it.orderContacts.isNotEmpty()) {
                contactsAdapter.setNewData(it.orderContacts)
                showQrCode(it.orderContacts[0])
            }

            binding.tvOrderNo.text = it.order.orderNo
            // This result only decides whether tvStatus is shown; the displayed text comes from
            // the second when below, which differs only at status 9. Any value outside 0 to 9
            // gives an empty string and the status view keeps its previous visibility.
            val status = when (it.order.status) {
                0 -> {
                    "待付款"
                }
                1 -> {
                    "待使用"
                }
                2 -> {
                    "待发货"
                }
                3 -> {
                    "待收货"
                }
                4 -> {
                    "待评价"
                }
                5 -> {
                    "已完成"
                }
                6 -> {
                    "申请退款中"
                }
                7 -> {
                    "已退款"
                }
                8 -> {
                    "拒绝退款"
                }
                9 -> {
                    "取消订单"
                }
                else -> {
                    ""
                }
            }

            // For example, status 4 makes the view visible with "待评价", and status 12 leaves it
            // untouched.
            if (!TextUtils.isEmpty(status)) {
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.text =
                    when (it.order.status) {
                        0 -> {
                            "待付款"
                        }
                        1 -> {
                            "待使用"
                        }
                        2 -> {
                            "待发货"
                        }
                        3 -> {
                            "待收货"
                        }
                        4 -> {
                            "待评价"
                        }
                        5 -> {
                            "已完成"
                        }
                        6 -> {
                            "申请退款中"
                        }
                        7 -> {
                            "已退款"
                        }
                        8 -> {
                            "拒绝退款"
                        }
                        9 -> {
                            "已取消"
                        }
                        else -> {
                            ""
                        }
                    }
            }

            binding.tvCustomerName.text =
                StringBuffer().append("客户名: ").append(it.order.receiveName).toString()
            binding.tvUNo.text = StringBuffer().append("预约人数: ").append(it.order.ucNo).append("人")
                .toString()

            binding.tvPhone.text =
                StringBuffer().append("手机号: ").append(it.order.phone).toString()

            // Uses the first item's name and day, then appends each item's time range. With two
            // items the text is "预约信息: " plus name, two spaces, day, then "  s1 - e1    s2 - e2
            // ", because every range is wrapped in two leading and two trailing spaces.
            val orderList = ArrayList<OrderDetailsChird>(it.orderDetails)
            val sb = StringBuffer("预约信息: ")
            if (orderList.isNotEmpty()) {
                sb.append(orderList[0].name)
                sb.append("  ")
                sb.append(orderList[0].day)
                orderList.forEachIndexed { index, orderDetailsChird ->
                    sb.append("  ")
                    sb.append(orderList[index].startDate)
                    sb.append(" - ")
                    sb.append(orderList[index].endDate)
                    sb.append("  ")
                }
            }

            binding.tvReserveMsg.text = sb.toString()

            binding.tvMoney.text =
                StringBuffer().append("实付款: ￥").append(it.order.money.toString()).toString()

            // Only the first image from the venue's img string is shown, with a 5 dp corner
            // radius.
            val imageList = StringUtil.splitImages(it.venue.img)
            if (imageList.isNotEmpty()) {
                binding.ivVenueImg.visibility = View.VISIBLE
                GlideUtils.loadImage(binding.ivVenueImg, imageList[0], radius = dp2px(5f))
            }
            binding.tvWorkTime.text = StringBuffer().append("营业时间:")
                .append(it.venue.start).append("-").append(it.venue.end)
                .toString()
            binding.tvContactsPhone.text = StringBuffer().append("联系电话:").append(it.venue.phone)
                .toString()
            binding.tvAddress.text = StringBuffer().append("地址:").append(it.venue.address)
                .toString()
            binding.tvCreateOrderTime.text = StringBuffer().append("下单时间:")
                .append(it.order.createTime).toString()
            // buyType 0 and 1, and any negative value, show the payment rows; 0 is labelled
            // WeChat, 1 Alipay, and anything else gets an empty label. Higher values hide all
            // three rows.
            if (it.order.buyType <= 1) {
                binding.tvPayType.visibility = View.VISIBLE
                binding.tvPayStream.visibility = View.VISIBLE
                // The payment time row is hidden when no time is set, even though the type and
                // stream rows stay visible.
                if (!TextUtils.isEmpty(it.order.payTime)) {
                    binding.tvPayTime.visibility = View.VISIBLE
                    binding.tvPayTime.text =
                        StringBuffer().append("付款时间:").append(it.order.payTime).toString()
                } else {
                    binding.tvPayTime.visibility = View.GONE
                }
                binding.tvPayType.text = StringBuffer().append("付款方式:").append(
                    it.order.let { order ->
                        when (order.buyType) {
                            0 -> {
                                "微信支付"
                            }
                            1 -> {
                                "支付宝支付"
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                ).toString()

                binding.tvPayStream.text = StringBuffer().append("支付流水:")
                    .append(it.order.payNo)
            } else {
                binding.tvPayTime.visibility = View.GONE
                binding.tvPayType.visibility = View.GONE
                binding.tvPayStream.visibility = View.GONE
            }
            // Status 0 shows cancel and pay, status 1 shows only cancel, and status 5 shows delete
            // plus evaluate unless isEvaluate is 1. Every other status hides all four buttons.
            when (it.order.status) {
                0 -> {
                    binding.tvCancelOrder.visibility = View.VISIBLE
                    binding.tvPayOrder.visibility = View.VISIBLE
                    binding.tvDeleteOrder.visibility = View.GONE
                    binding.tvEvaluateOrder.visibility = View.GONE
                }
                5 -> {
                    binding.tvDeleteOrder.visibility = View.VISIBLE
                    if (it.order.isEvaluate == 1) {
                        binding.tvEvaluateOrder.visibility = View.GONE
                    } else {
                        binding.tvEvaluateOrder.visibility = View.VISIBLE
                    }
                    binding.tvCancelOrder.visibility = View.GONE
                    binding.tvPayOrder.visibility = View.GONE
                }
                1 -> {
                    binding.tvCancelOrder.visibility = View.VISIBLE
                    binding.tvPayOrder.visibility = View.GONE
                    binding.tvDeleteOrder.visibility = View.GONE
                    binding.tvEvaluateOrder.visibility = View.GONE
                }
                else -> {
                    binding.tvCancelOrder.visibility = View.GONE
                    binding.tvPayOrder.visibility = View.GONE
                    binding.tvDeleteOrder.visibility = View.GONE
                    binding.tvEvaluateOrder.visibility = View.GONE
                }
            }
        })

        // Type 0 is cancel and type 1 is delete. Any emission counts as success: it toasts, posts
        // OrderChangedEvent, and closes this screen.
        viewModel.cancelOrderResult.observe(this, ResultObserver<Int>(0, this))

        viewModel.deleteOrderResult.observe(this, ResultObserver<Int>(1, this))

        // Each emitted payment string starts a new plain thread running PayRunnable with this
        // activity, so the payment call stays off the main thread.
        viewModel.alipayData.observe(this, Observer<String> { payInfo ->
            // 在子线程中发起支付
            val payRunnable = PayRunnable(this, payInfo)
            val payThread = Thread(payRunnable)
            payThread.start()
        })

        // Passes every field of the server's prepay result straight to WeChatPay.pay; the outcome
        // reaches this screen only through the WeChatPaySuccessEvent registered in initView.
        viewModel.wechatPayData.observe(this, Observer<WXPayResultInfo> { wxPayResultInfo ->
            WeChatPay.pay(
                this,
                wxPayResultInfo.appId,
                wxPayResultInfo.partnerId,
                wxPayResultInfo.prepayId,
                wxPayResultInfo.packageX,
                wxPayResultInfo.nonceStr,
                wxPayResultInfo.timeStamp,
                wxPayResultInfo.sign
            )
        })
    }

    /**
     * Holds a strong reference to the activity, but it is registered with the activity as
     * lifecycle owner, so it stops receiving once the activity is destroyed.
     */
    private class ResultObserver<T : Any>(
        private val type: Int,
        private val activity: OrderDetailsActivity
    ) : Observer<T> {

        /**
         * The emitted value itself is ignored; only the type chosen at construction decides the
         * message.
         */
        override fun onChanged(result: T) {
            when (type) {
                0 -> {//取消订单
                    ToastUtils.show("取消成功")
                    EventBus.post(OrderChangedEvent())
                    activity.finish()
                }
                1 -> {//删除订单
                    ToastUtils.show("删除成功")
                    EventBus.post(OrderChangedEvent())
                    activity.finish()
                }
                else -> {
                    // Only types 0 and 1 are constructed in observeViewModel, so this branch is
                    // reached only if another type is passed.
                    throw NullPointerException()
                }
            }
        }
    }
}
