/*
 * Collects a time slot and travellers, then builds a TicketPost from the ticket detail, the spot
 * from the intent and the logged-in customer. The post is sent as JSON to createTouristOrder. When
 * the order comes back its orderNo is kept. A positive amount opens the pay window with
 * PayMethodSelectListener; the Alipay result then goes to PayRunnable on a new thread, and the
 * WeChat result goes to WeChatPay. A payment success event or a free order finishes this screen
 * and opens BookSuccessActivity with that orderNo. The slot and contact listeners receive this
 * activity and work through its public fields, and the total line is recomputed after each change
 * to the ticket or the traveller list.
 */
package com.welrelor.solriro.ui.tourist

import android.app.Activity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityTicketConfirmBinding
import app.contacts.ui.ContactsCallback
import app.data.WeChatPaySuccessEvent
import app.data.AlipaySuccessEvent
import app.data.EventBus
import app.data.EventDispatchers
import app.login.GsonHolder
import app.login.PayRunnable
import app.login.WeChatPay
import app.media.TitleBarListener
import app.navigation.ActivityStack
import app.tourist.listeners.PayMethodSelectListener
import app.tourist.listeners.TicketContactsAdapter
import app.tourist.listeners.TicketItemClickListener
import app.tourist.listeners.TicketTimeSlotClickListener
import app.ui.venue.TicketTimeLimitAdapter
import app.util.SpUtils
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.pop.ReservePayPopWindow
import com.welrelor.solriro.model.bean.ContactsBean
import com.welrelor.solriro.model.bean.ContactsJrBean
import com.welrelor.solriro.model.bean.TicketContent
import com.welrelor.solriro.model.bean.TicketPost
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.common.ui.contacts.ContactsDialogFragment
import com.welrelor.solriro.ui.venue.BookSuccessActivity
import i.a.a.e.session.UserSession

/**
 * Buys tickets of one type of a scenic spot (opened from SpotDetailsActivity with "ticketId" and the
 * spot as "venueOneObject"): pick an entry time slot, add the travellers (one ticket each), submit
 * order/createOrderTicket, then pay when the order costs money; a paid or free order ends on
 * BookSuccessActivity.
 */
class TicketConfirmActivity : BaseVmActivity<TouristViewModel>(), ContactsCallback {
    lateinit var binding: ActivityTicketConfirmBinding
    lateinit var adapter: TicketContactsAdapter
    lateinit var timeLimitAdapter: TicketTimeLimitAdapter

    /** Row of the tapped time slot, and the id of the chosen bookable one (-1: none yet). */
    var selectedPosition = -1
    /**
     * submit looks up the slot with this id among the loaded slots. If none matches, it asks the
     * user to choose an entry time.
     */
    var selectedTimeId = -1

    /** The order's remark; cleared when a traveller is removed. */
    var remark = ""
    /**
     * -1 when the extra is missing. It is sent to ticketDetail and, as roomId, to listVenueHour.
     */
    private var ticketId = -1
    private var ticket: TicketContent? = null
    private var venue: VenueOneContent? = null
    /**
     * Set when the order is created, and passed on to BookSuccessActivity.
     */
    private var orderNo = ""

    /** An edited traveller comes back under "contactsObject" and replaces the one with its id. */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // If the result carries no traveller, the callback returns without changing anything.
            val bean = result.data?.getParcelableExtra<ContactsBean>("contactsObject") ?: return@registerForActivityResult
            // Replaces by id, keeping the order and count of the list; an id not already in the
            // list changes nothing.
            val list = adapter.items.map { if (it.id == bean.id) bean else it }
            adapter.setNewData(list)
            updateTotal()
        }
    }

    override fun getViewModelClass(): Class<TouristViewModel> = TouristViewModel::class.java

    override fun initView() {
        binding = ActivityTicketConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ticketId = intent.getIntExtra("ticketId", -1)
        // The spot arrives in the extras as a Parcelable. If it is null, the name stays blank and
        // submit returns without sending.
        venue = intent.extras?.getParcelable("venueOneObject")
        binding.titleBar.title = "确认订单"
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
        binding.tvVenueName.text = venue?.name

        timeLimitAdapter = TicketTimeLimitAdapter(this)
        binding.rvTime.layoutManager = GridLayoutManager(this, 3)
        binding.rvTime.adapter = timeLimitAdapter
        binding.rvTime.isRefreshEnabled = false
        binding.rvTime.isLoadMoreEnabled = false
        binding.rvTime.setOnItemClickListener(TicketTimeSlotClickListener(this))

        adapter = TicketContactsAdapter()
        binding.rvContacts.layoutManager = LinearLayoutManager(this)
        binding.rvContacts.adapter = adapter
        binding.rvContacts.isRefreshEnabled = false
        binding.rvContacts.isLoadMoreEnabled = false
        binding.rvContacts.setOnItemChildClickListener(TicketItemClickListener(this))

        binding.tvAddContacts.setOnClickListener {
            runIfLoggedIn {
                try {
                    // Showing the dialog can throw, for instance after the activity state is
                    // saved. The exception is printed and the tap is ignored.
                    ContactsDialogFragment().show(supportFragmentManager, "contacts")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        binding.tvSubmit.setOnClickListener { runIfLoggedIn { submit() } }

        // WXPayEntryActivity posts WeChatPaySuccessEvent when WeChat reports the payment done, PayRunnable AlipaySuccessEvent for Alipay.
        EventBus.register(javaClass.simpleName, EventDispatchers.dispatcher, WeChatPaySuccessEvent::class.java) {
            goToBookSuccess()
        }
        EventBus.register(javaClass.simpleName, EventDispatchers.dispatcher, AlipaySuccessEvent::class.java) {
            goToBookSuccess()
        }
    }

    override fun initData() {
        // The ticket detail and the time slots are fetched separately, and the price shows once
        // ticketDetail answers.
        viewModel.ticketDetail(ticketId)
        viewModel.listVenueHour(
            mapOf(
                "curPage" to 1,
                "pageSize" to 20,
                "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,
                "roomId" to ticketId
            )
        )
    }

    override fun observeViewModel() {
        viewModel.ticketDetail.observe(this) {
            ticket = it
            binding.tvTicketName.text = it.name
            binding.tvPrice.text = "￥${it.price}"
            updateTotal()
        }
        viewModel.venueHour.observe(this) { timeLimitAdapter.setNewData(it.content) }
        viewModel.touristOrder.observe(this) { wrap ->
            orderNo = wrap.order.orderNo
            // A zero or negative amount needs no payment and goes straight to the success screen.
            if (wrap.order.money > 0) {
                val payPopWindow = ReservePayPopWindow(this)
                payPopWindow.setConfirmListener(PayMethodSelectListener(this, wrap))
                payPopWindow.setPrice(wrap.order.money)
                payPopWindow.showPopupWindow()
            } else {
                goToBookSuccess()
            }
        }
        // PayRunnable runs on a new thread, off the main thread.
        viewModel.alipayResult.observe(this) { Thread(PayRunnable(this, it)).start() }
        viewModel.wechatPayResult.observe(this) {
            WeChatPay.pay(this, it.appId, it.partnerId, it.prepayId, it.packageX, it.nonceStr, it.timeStamp, it.sign)
        }
    }

    /** Travellers picked in ContactsDialogFragment join the list once each. */
    override fun onContactsLoaded(contacts: List<ContactsBean>) {
        // Ids already in the list are skipped. Existing travellers keep their places and new ones
        // follow them.
        val ids = adapter.items.map { it.id }.toSet()
        adapter.setNewData(adapter.items + contacts.filter { it.id !in ids })
        updateTotal()
    }

    private fun updateTotal() {
        val price = ticket?.price ?: 0.0
        // Example: a price of 45.5 with 3 travellers shows "共3张 合计￥136.5". Until ticketDetail
        // answers, the price counts as 0.
        binding.tvTotal.text = "共${adapter.items.size}张 合计￥${price * adapter.items.size}"
    }

    private fun submit() {
        // Does nothing until the ticket detail has loaded and a spot was passed in.
        val ticket = ticket ?: return
        val venue = venue ?: return
        val slot = timeLimitAdapter.items.firstOrNull { it.id == selectedTimeId }
        if (slot == null) {
            ToastUtils.show("请选择入园时间")
            return
        }
        val contacts = adapter.items
        if (contacts.isEmpty()) {
            ToastUtils.show("请您添加使用人员信息")
            return
        }
        // submit is reached only through runIfLoggedIn; the !! throws if no user info is stored.
        val customer = UserSession.getUserInfo()!!.customer
        // timeId and hourId both carry the slot id, and ucNo is the traveller count, one ticket
        // each. The start and end strings join the slot's curTime with its start and end times.
        val post = TicketPost(
            shopId = ticket.shopId,
            venueId = venue.id,
            roomId = ticket.id,
            orgId = SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,
            timeId = slot.id,
            hourId = slot.id,
            cusId = customer.id,
            cusName = customer.userName,
            photo = customer.photo,
            receiveName = customer.realName,
            ucNo = contacts.size,
            phone = customer.phone,
            category = ticket.category,
            subCategory = ticket.subCategory,
            startTimeStr = "${slot.curTime} ${slot.startTime}",
            endTimeStr = "${slot.curTime} ${slot.endTime}",
            contactJr = contacts.map { ContactsJrBean(it.userName, it.phone, it.cardNo, it.id) }.toMutableList()
        )
        viewModel.createTouristOrder(GsonHolder.gson.toJson(post))
    }

    private fun goToBookSuccess() {
        // The activity finishes first; BookSuccessActivity is still started through ActivityStack.
        finish()
        ActivityStack.startActivity(BookSuccessActivity::class.java, mapOf("orderNo" to orderNo))
    }

    override fun onDestroy() {
        // Removes both payment handlers, which initView registered under this class's simple name.
        EventBus.unregister(javaClass.simpleName)
        super.onDestroy()
    }

    companion object {
        /** The screen's view model, for the pay method listener. */
        fun getViewModel(activity: TicketConfirmActivity): TouristViewModel = activity.viewModel
    }
}
