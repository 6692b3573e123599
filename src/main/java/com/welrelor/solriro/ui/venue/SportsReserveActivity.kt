/*
 * Runs a sports venue booking screen where the user sets a headcount, picks the people who will
 * use the booking, and submits an order. Intent extras supply the venue and a SportsPostNew
 * template. ReserveClickListener reads the headcount from tvPerson and the picked contacts from
 * displayContactsAdapter, serializes the template to JSON and asks VenueViewModel to create the
 * order. observeViewModel then sends the result to a payment popup, to Alipay or WeChat payment,
 * or straight to the success screen. Event bus subscriptions made in initView keep the contact
 * list in step with edits and deletions, and onDestroy removes them under the same key.
 */
package com.welrelor.solriro.ui.venue

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.BundleUtils
import app.media.TitleBarListener
import app.navigation.ActivityStack
import i.a.a.e.session.UserSession
import app.main.core.databinding.ActivityPlaceOrderBinding
import app.contacts.ui.ContactsCallback
import app.contacts.ui.ContactsItemDelegate
import app.ui.venue.listener.ReservePayMethodListener
import app.ui.venue.listener.SportsReserveItemClickListener
import app.venue.binder.StringItemBinder
import app.login.GsonHolder
import app.login.PayRunnable
import app.login.StringUtil
import app.data.WeChatPaySuccessEvent
import app.data.ContactsHolder
import app.data.EventBus
import app.data.EventDispatchers
import app.data.AlipaySuccessEvent
import app.data.ContactDeletedEvent
import app.ext.dp2px
import app.login.GlideUtils
import app.login.WeChatPay
import app.util.SpUtils
import com.hjq.toast.ToastUtils
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.gyf.immersionbar.ImmersionBar
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.pop.ReservePayPopWindow
import com.welrelor.solriro.model.bean.ContactsBean
import com.welrelor.solriro.model.bean.ContactsJrBean
import com.welrelor.solriro.model.bean.SportsPostNew
import com.welrelor.solriro.model.bean.UserInfo
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.common.ui.contacts.ContactsDialogFragment
import com.welrelor.solriro.ui.main.venue.VenueViewModel
import java.math.RoundingMode
import java.text.DecimalFormat
import me.jingbin.library.ByRecyclerView

/**
 * Implementing ContactsCallback is how picked contacts reach onContactsLoaded.
 */
class SportsReserveActivity : BaseVmActivity<VenueViewModel>(), ContactsCallback {

    /**
     * Assigned in initView; the click listeners and onContactsLoaded read tvPerson through it, so
     * they can only work after initView has run.
     */
    lateinit var binding: ActivityPlaceOrderBinding
    private var venueOneContent: VenueOneContent? = null
    private var sportsPost: SportsPostNew? = null
    /**
     * Created in initView with a single empty string entry, and given one more empty entry each
     * time the headcount is raised.
     */
    lateinit var addCustomerAdapter: StringItemBinder

    /**
     * Overwritten by every orderInfo result and handed to BookSuccessActivity under the key
     * "orderNo".
     */
    private var orderNo: String = ""

    /**
     * Holds the chosen accompanying people; on submit, its ContactsBean entries must number
     * exactly the headcount.
     */
    val displayContactsAdapter: ContactsItemDelegate = ContactsItemDelegate()

    /**
     * Handles the result of a contact edit screen by swapping in the returned contact wherever an
     * entry has the same id, keeping the list order.
     */
    val pickContactsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val bean = result.data?.getParcelableExtra<ContactsBean>("contactsObject")
                // filterIsInstance builds a separate list, so the adapter's own data can be
                // cleared below without losing the entries.
                val mList = displayContactsAdapter.data.filterIsInstance<ContactsBean>().toMutableList()
                mList.forEachIndexed { position, contact ->
                    if (contact.id == bean!!.id) {
                        mList[position] = bean
                    }
                }
                displayContactsAdapter.data.clear()
                displayContactsAdapter.setNewData(mList)
                displayContactsAdapter.notifyDataSetChanged()
            }
        }

    /**
     * Merges contacts returned by the picker into the displayed list, and runs e(0) on the add-row
     * adapter when rows plus contacts exceed the headcount.
     */
    override fun onContactsLoaded(selectBean: List<ContactsBean>) {
        // tvPerson must hold plain digits; toInt throws otherwise.
        val num = binding.tvPerson.text.toString().toInt()
        if (selectBean.isNotEmpty()) {
            // With nothing shown yet, the picker's list replaces the data outright.
            if (displayContactsAdapter.data.isEmpty()) {
                val selectCount = selectBean.size
                displayContactsAdapter.setNewData(selectBean)
                if (selectBean.isNotEmpty()) {
                    // The condition is evaluated again on each pass, once per picked contact,
                    // using the add-row adapter's current size and the picked count against the
                    // headcount.
                    selectBean.forEach { bean ->
                        if (!addCustomerAdapter.data.isNullOrEmpty() && addCustomerAdapter.data.size > 0 && addCustomerAdapter.data.size + selectCount > num) {
                            addCustomerAdapter.e(0)
                        }
                    }
                }
            } else {
                val mutableList = displayContactsAdapter.data.filterIsInstance<ContactsBean>().toMutableList()
                // union keeps the shown contacts first and appends only picks not equal to one
                // already shown, using ContactsBean equality.
                val union = mutableList.union(selectBean.toMutableSet())
                displayContactsAdapter.data.clear()
                displayContactsAdapter.setNewData(union.toMutableList())
                if (union.isNotEmpty()) {
                    // Here the count is the size of the merged list, not only the new picks.
                    val selectCount = union.size
                    union.forEach { bean ->
                        if (!addCustomerAdapter.data.isNullOrEmpty() && addCustomerAdapter.data.size > 0 && addCustomerAdapter.data.size + selectCount > num) {
                            addCustomerAdapter.e(0)
                        }
                    }
                }

            }
            displayContactsAdapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        binding = ActivityPlaceOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both extras may be missing; submitting needs sportsPost to be present.
        venueOneContent = intent.extras?.getParcelable<VenueOneContent>("venueOneObject")
        sportsPost = intent.extras?.getParcelable<SportsPostNew>("sportsPost")
        ImmersionBar.with(this).reset()
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
        // AlipaySuccessEvent and WeChatPaySuccessEvents both close this screen and open the success page. Observers are
        // keyed by this class's simple name.
        EventBus.register(javaClass.simpleName, EventDispatchers.dispatcher, AlipaySuccessEvent::class.java) {
            goToBookSuccess()
        }
        EventBus.register(javaClass.simpleName, EventDispatchers.dispatcher, WeChatPaySuccessEvent::class.java) {
            goToBookSuccess()
        }
        // Removes every shown contact whose id matches the deleted one.
        EventBus.register(javaClass.simpleName, EventDispatchers.dispatcher, ContactDeletedEvent::class.java) { its ->
            val id = its.contactId
            val mNewList = displayContactsAdapter.data.filterIsInstance<ContactsBean>().toMutableList()
            mNewList.removeIf {
                it.id == id
            }
            displayContactsAdapter.data.clear()
            displayContactsAdapter.setNewData(mNewList)
            displayContactsAdapter.notifyDataSetChanged()
        }
        // ContactsHolder carries an edited contact, which replaces the shown entry with the same
        // id, as in the launcher result handler.
        EventBus.register(javaClass.simpleName, EventDispatchers.dispatcher, ContactsHolder::class.java) { holder ->
            val updatedContact = holder.contacts
            val mList = displayContactsAdapter.data.filterIsInstance<ContactsBean>().toMutableList()
            mList.forEachIndexed { position, contact ->
                if (contact.id == updatedContact!!.id) {
                    mList[position] = updatedContact
                }
            }
            displayContactsAdapter.data.clear()
            displayContactsAdapter.setNewData(mList)
            displayContactsAdapter.notifyDataSetChanged()
        }
        addCustomerAdapter = StringItemBinder()
        addCustomerAdapter.setNewData(arrayListOf(""))
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        binding.tvRoomName.text = intent.extras?.getString("roomName")
        binding.tvDisplayTime.text = intent.extras?.getString("reserverDisplayTime")
        binding.tvDisplayRoom.text = intent.extras?.getString("reserverRoomName")
        // Action codes for ReserveClickListener: 1 lowers the headcount, 2 raises it, and 0 (set
        // on btnSubmit below) submits.
        binding.tvReduce.setOnClickListener(ReserveClickListener(1, this))
        binding.tvIncrease.setOnClickListener(ReserveClickListener(2, this))

        // The logo is preferred; without one, the first image split out of img is used, and
        // nothing loads if there are no images.
        venueOneContent?.let {
            if (!TextUtils.isEmpty(it.logo)) {
                GlideUtils.loadImage(binding.ivLogo, it.logo, radius = dp2px(5f))
            } else {
                val dataList = StringUtil.splitImages(it.img)
                if (dataList.size > 0) {
                    GlideUtils.loadImage(binding.ivLogo, dataList[0], radius = dp2px(5f))
                }
            }
            binding.tvRoomName.text = intent.extras?.getString("roomName")
            binding.tvVenueAddress.text = it.address
            // Any parse failure of the coordinates is caught and ignored, leaving tvDistance
            // unchanged.
            if (!TextUtils.isEmpty(it.latitude) && !TextUtils.isEmpty(it.longitude)) {
                try {
                    val lat = it.latitude!!.toDouble()
                    val lng = it.longitude!!.toDouble()
                    var distance = 0.0
                    // distance stays 0.0 when either venue coordinate is zero or the stored
                    // position cannot be read, which formats as "0" plus the metre suffix.
                    if (lat != 0.0 && lng != 0.0) {
                        try {
                            // The user position is read from the "sp_settings" preferences under
                            // "bdLat" and "bdLng", defaulting to 0.0.
                            val endLat = SpUtils.get("sp_settings", App.getContext(), "bdLat", 0.0) as Double
                            val endLng = SpUtils.get("sp_settings", App.getContext(), "bdLng", 0.0) as Double
                            distance = AMapUtils.calculateLineDistance(
                                LatLng(lat, lng),
                                LatLng(endLat, endLng)
                            ).toDouble()
                        } catch (e: Exception) {
                        }
                    }
                    // Below 1000 the value is floored to at most two decimals, so 523.456 shows as
                    // 523.45 metres; from 1000 up it is shown in kilometres by %.2f in the default
                    // locale, so 1234.5 becomes 1.23.
                    val textDistance = if (distance < 0) {
                        "0米"
                    } else if (distance < 1000) {
                        val decimalFormat = DecimalFormat("0.##")
                        decimalFormat.roundingMode = RoundingMode.FLOOR
                        decimalFormat.format(distance) + "米"
                    } else {
                        String.format("%.2f", (distance / 1000)) + "公里"
                    }
                    binding.tvDistance.text =
                        StringBuilder("距您").append(textDistance).toString()
                } catch (e: java.lang.Exception) {
                }
            }
        }

        binding.btnSubmit.setOnClickListener(ReserveClickListener(0, this))

        binding.rvAccompanying.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvAccompanying.setLoadMoreEnabled(false)
        binding.rvAccompanying.setRefreshEnabled(false)
        // Child clicks inside rows of the accompanying list go to SportsReserveItemClickListener.
        binding.rvAccompanying.setOnItemChildClickListener(SportsReserveItemClickListener(this))
        binding.rvAccompanying.adapter = displayContactsAdapter

        binding.rvAddCustomer.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvAddCustomer.setLoadMoreEnabled(false)
        binding.rvAddCustomer.setRefreshEnabled(false)
        binding.rvAddCustomer.setOnItemClickListener(object :
            ByRecyclerView.h {
            // Any tap on an add row opens ContactsDialogFragment inside runIfLoggedIn; a failure
            // to show it is printed, not rethrown.
            override fun a(v: View, position: Int) {
                runIfLoggedIn {
                    val dialog = ContactsDialogFragment()
                    try {
                        dialog.show(supportFragmentManager, "tag")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
        binding.rvAddCustomer.adapter = addCustomerAdapter
    }

    override fun onDestroy() {
        // Uses the same simple-name key as the four registrations in initView, and runs before
        // super.onDestroy.
        EventBus.unregister(javaClass.simpleName)
        super.onDestroy()
    }

    override fun observeViewModel() {
        // Each order result stores its number first, so goToBookSuccess and the payment paths all
        // see the latest orderNo.
        viewModel.orderInfo.observe(this, Observer {
            orderNo = it.order.orderNo // 保存订单编号
            if (it.order.money > 0) { // 需要有支付
                val payPopWindow = ReservePayPopWindow(this)
                payPopWindow.setConfirmListener(ReservePayMethodListener(this, it))
                payPopWindow.setPrice(it.order.money)
                payPopWindow.showPopupWindow()
            } else { // 直接跳转到预约成功页面
                goToBookSuccess()
            }
        })
        viewModel.alipayForm.observe(this, Observer {
            // The Alipay form is handled by PayRunnable on a new background thread, not on the
            // main thread.
            val alipayRunnable = PayRunnable(this, it)
            Thread(alipayRunnable).start()
        })
        viewModel.wechatPayResult.observe(this, Observer {
            // The WeChat prepay fields are passed to WeChatPay.pay unchanged and in this order.
            WeChatPay.pay(
                this,
                it.appId,
                it.partnerId,
                it.prepayId,
                it.packageX,
                it.nonceStr,
                it.timeStamp,
                it.sign
            )
        })
    }

    override fun getViewModelClass() = VenueViewModel::class.java

    /**
     * 跳转至预约成功页面
     */
    private fun goToBookSuccess() {
        // The screen is finished before the success page starts; orderNo is read at call time, so
        // it is whatever the last orderInfo result set.
        finish()
        ActivityStack.startActivity(
            BookSuccessActivity::class.java, BundleUtils.toMap(
                Pair("orderNo", orderNo)
            )
        )
    }

    /**
     * One instance per control; action picks submit (0), decrease (1) or increase (2) from the
     * headcount and lists on the activity.
     */
    class ReserveClickListener(
        private val action: Int,
        private val activity: SportsReserveActivity
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                0 -> {
                    // Working on a copy keeps the intent's template unchanged across repeated
                    // submits.
                    var sportsPost = activity.sportsPost!!.copy()
                    // A blank tvPerson leaves ucNo as it was in the template.
                    if (!TextUtils.isEmpty(activity.binding.tvPerson.text.toString())) {
                        sportsPost.ucNo = activity.binding.tvPerson.text.toString().toInt()
                    }
                    // When logged in and the in-memory user is absent, it is rebuilt from JSON
                    // stored in "sp_user_info"; a parse failure clears that preferences file and
                    // leaves the cache null.
                    if (SpUtils.isLogin()) {
                        if (null == UserSession.cachedUserInfo) {
                            try {
                                val userInfo = SpUtils.get("sp_user_info", App.getContext(), "userInfo", "") as String
                                if (userInfo.isNotEmpty()) {
                                    val cacheUserInfo =
                                        GsonHolder.gson.fromJson(userInfo, UserInfo::class.java)
                                    UserSession.cachedUserInfo = cacheUserInfo
                                }
                            } catch (e: java.lang.Exception) {
                                UserSession.cachedUserInfo = null
                                SpUtils.clear("sp_user_info", App.getContext())
                            }
                        }
                        sportsPost.receiveName = UserSession.cachedUserInfo!!.customer.realName
                    }
                    val mList = activity.displayContactsAdapter.data.filterIsInstance<ContactsBean>().toMutableList()
                    // The contact count must equal ucNo exactly, so a headcount of 3 with 2
                    // contacts shows the toast and sends nothing.
                    if (mList.isNotEmpty() && mList.size == sportsPost.ucNo) {
                        val customJrList: ArrayList<ContactsJrBean> = ArrayList()
                        mList.forEach {
                            customJrList.add(
                                ContactsJrBean(
                                    it.userName,
                                    it.phone,
                                    it.cardNo,
                                    it.id
                                )
                            )
                        }
                        sportsPost.contactJr = customJrList
                        // The whole post, with its contacts converted to ContactsJrBean, is sent
                        // as a JSON string; an empty result skips the request.
                        val sportsData = GsonHolder.gson.toJson(sportsPost)
                        if (!TextUtils.isEmpty(sportsData)) {
                            activity.viewModel.createSportsOrder(sportsData)
                        }
                    } else {
                        ToastUtils.show("请您添加使用人员信息")
                    }
                }
                1 -> {
                    activity.binding.tvIncrease.isSelected = false
                    activity.binding.tvReduce.isSelected = true
                    val num = activity.binding.tvPerson.text.toString().toInt()
                    var realNum = num
                    // The headcount cannot drop to or below the number of shown contacts; for
                    // example 2 people with 2 contacts only shows the toast.
                    if (activity.displayContactsAdapter.data.size >= num) {
                        ToastUtils.show("人数不能少于已选择使用人员数目")
                    } else {
                        // With headcount 3 and 1 contact, e(0) runs on the add-row adapter if it
                        // has data, and the count becomes 2.
                        if (num > 1) {
                            if (!activity.addCustomerAdapter.data.isNullOrEmpty() && activity.addCustomerAdapter.data.size > 0) {
                                activity.addCustomerAdapter.e(0)
                            }
                        } else if (num == 1) {
                            if (!activity.addCustomerAdapter.data.isNullOrEmpty() && activity.addCustomerAdapter.data.size > 0) {
                                if (activity.displayContactsAdapter.data.size == 1) {
                                    activity.addCustomerAdapter.e(0)
                                }
                            }
                        }
                        realNum -= 1
                        // Keeps the headcount at least 1.
                        if (realNum < 1) {
                            realNum = 1
                        }
                        activity.binding.tvPersonCount.text = realNum.toString() + "人"
                        activity.binding.tvPerson.text = realNum.toString()
                    }
                }
                // Raising has no upper limit; each step also appends one empty entry to the
                // add-row list, so for example 3 becomes 4 with one more entry.
                2 -> {
                    activity.binding.tvIncrease.isSelected = true
                    activity.binding.tvReduce.isSelected = false
                    var num = activity.binding.tvPerson.text.toString().toInt()
                    num += 1
                    activity.binding.tvPersonCount.text = num.toString() + "人"
                    activity.binding.tvPerson.text = num.toString()
                    activity.addCustomerAdapter.addData(listOf(""))
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }
}
