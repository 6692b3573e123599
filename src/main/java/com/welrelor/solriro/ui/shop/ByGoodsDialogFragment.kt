/*
 * Shows a bottom-sheet dialog for buying one goods item and returns a JSON order query to the
 * caller. Goods detail comes in through the activity-scoped ShopViewModel. The goodsBuyResult
 * observer sets the base price, the default address and the option groups. The goodsStockResult
 * observer replaces price and stockId after options are picked, and an EventBus address event
 * replaces the address. The nested click listeners read and write the fragment's price, quantity,
 * stockId, address and optionCount, so the views must be bound in onCreateView before any click
 * arrives.
 */
package com.welrelor.solriro.ui.shop

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.AddressHolder
import app.data.EventBus
import app.data.EventDispatchers
import app.goods.ui.OptionAdapter
import app.login.GsonHolder
import app.navigation.ActivityStack
import i.a.a.e.session.UserSession
import app.util.SpUtils
import app.util.unregisterEvents
import app.util.putDefaultValue
import com.hjq.toast.ToastUtils
import com.hjq.shape.view.ShapeButton
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.AddressBean
import me.jingbin.library.ByRecyclerView

/**
 * goodsId is sent with every detail and stock request and copied into the order; onSelect receives
 * the serialized order when the buy checks pass.
 */
class ByGoodsDialogFragment(private val goodsId: Int, private var onSelect: ((String) -> Unit)?) : DialogFragment() {
    private lateinit var tvName: TextView
    private lateinit var tvPrice: TextView
    private lateinit var tvAddress: TextView
    private lateinit var layoutAddress: LinearLayout
    private lateinit var layoutAddAddress: LinearLayout
    private lateinit var tvReduce: TextView
    private lateinit var tvIncrease: TextView
    private lateinit var tvCount: TextView
    private lateinit var btnGo: ShapeButton
    private lateinit var rvOptions: ByRecyclerView
    private lateinit var ivClose: ImageView

    /**
     * Unit price stays 0.0 until the goods detail arrives, so pressing plus or minus before then
     * shows a total of 0.0.
     */
    private var price: Double = 0.0
    private var shopViewModel: ShopViewModel? = null
    private lateinit var mOptionAdapter: OptionAdapter
    private var address: AddressBean? = null
    /**
     * Reduce keeps this at 1 or more; increase has no upper bound.
     */
    private var quantity = 1
    /**
     * Number of option groups that must all be chosen before buying; stays 0 when the goods have
     * no options.
     */
    private var optionCount = 0
    /**
     * -1 means no stock entry is chosen yet; in that case the order map gets no stockId key.
     */
    private var stockId = -1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The `!!` calls throw if the fragment has no dialog, for example when it is used as a
        // plain embedded fragment.
        dialog!!.window!!.attributes.windowAnimations = R.style.dialog_enter_exit_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requestFeature only works before content is set on the window, so it runs before
        // anything is inflated.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.shop_fragment_by_dialog, container, false)
        // The ViewModel is scoped to the host activity, so this dialog shares the same instance
        // and LiveData with anything else in that activity.
        shopViewModel = ViewModelProvider(requireActivity())[ShopViewModel::class.java]

        tvName = view.findViewById(R.id.tv_name)
        tvPrice = view.findViewById(R.id.tv_price)
        tvAddress = view.findViewById(R.id.tv_address)
        layoutAddAddress = view.findViewById(R.id.layout_add_address)
        layoutAddress = view.findViewById(R.id.layout_address)
        tvReduce = view.findViewById(R.id.tv_reduce)
        tvIncrease = view.findViewById(R.id.tv_increase)
        tvCount = view.findViewById(R.id.tv_count)
        btnGo = view.findViewById(R.id.btn_go)
        rvOptions = view.findViewById(R.id.rv_option_list)
        ivClose = view.findViewById(R.id.iv_close)
        // The first callback gets the chosen item ids and asks for stock detail; the answer
        // arrives through goodsStockResult below. The second callback updates stockId and price
        // directly.
        mOptionAdapter = OptionAdapter(requireContext(), {
            shopViewModel!!.stockDetail(hashMapOf(
                "id" to goodsId,
                "cusId" to UserSession.getCustomerId(),
                "itemIds" to it
            ))
        }, {
            stockId = it.stockId
            price = it.price
            // With quantity 3 and price 9.5, the text becomes 28.5.
            tvPrice.text = (quantity * price).toString()
        })
        rvOptions.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvOptions.adapter = mOptionAdapter

        // Both rows get listeners that open the same address list screen.
        layoutAddAddress.setOnClickListener(AddressClickListener.addAddressListener)
        layoutAddress.setOnClickListener(AddressClickListener.addressListener)
        // Kind codes: 0 reduce, 1 increase, 2 close, 3 buy; each listener keeps the fragment to
        // reach its state.
        tvReduce.setOnClickListener(ControlClickListener(0, this))
        tvIncrease.setOnClickListener(ControlClickListener(1, this))
        ivClose.setOnClickListener(ControlClickListener(2, this))
        btnGo.setOnClickListener(ControlClickListener(3, this))

        // An address picked in the list arrives here. It swaps the visible row and stores the
        // address that the buy check at kind 3 requires.
        EventBus.register(ByGoodsDialogFragment::class.java.simpleName, EventDispatchers.dispatcher, AddressHolder::class.java) {
            layoutAddAddress.visibility = View.GONE
            layoutAddress.visibility = View.VISIBLE
            address = it.address
            tvAddress.text = "${it.address.name},${it.address.phone},${it.address.province}${it.address.city}${it.address.area}${it.address.address}"
        }

        // The cusId entry is added only for a logged-in user.
        val map = hashMapOf<String, Any>("id" to goodsId)
        if (SpUtils.isLogin()) {
            putDefaultValue(map, "cusId")
        }
        shopViewModel?.sureGoodsDetail(map)

        // Runs whenever the detail LiveData posts; a null value is ignored.
        shopViewModel?.goodsBuyResult?.observe(this) {
            it?.run {
                tvName.text = goods.name
                // Shows the unit price alone, without multiplying by quantity.
                tvPrice.text = "${goods.price}"
                price = goods.price
                this@ByGoodsDialogFragment.address = this.address
                // A missing default address shows the add row instead, and buying stays blocked
                // until an address event arrives.
                if (this.address == null) {
                    layoutAddAddress.visibility = View.VISIBLE
                    layoutAddress.visibility = View.GONE
                } else {
                    layoutAddAddress.visibility = View.GONE
                    layoutAddress.visibility = View.VISIBLE
                    this.address?.run {
                        tvAddress.text = "${name},${phone},${province}${city}${area}${address}"
                    }
                }
                // A null or empty option list leaves optionCount at 0, so the buy step skips its
                // option checks.
                goodsOption?.takeIf { options -> options.isNotEmpty() }?.run {
                    mOptionAdapter.setNewData(this)
                    optionCount = this.size
                    mOptionAdapter.selectMode = isSpec
                    // The selection limit equals the number of option groups, so one choice is
                    // allowed per group.
                    mOptionAdapter.selectionLimit = optionCount
                }
            }
        }

        // Replaces both the unit price and stockId; the total is recomputed with the current
        // quantity.
        shopViewModel?.goodsStockResult?.observe(this) {
            price = it.goodsStock.price
            tvPrice.text = (quantity * price).toString()
            stockId = it.goodsStock.id
        }
        return view
    }

    override fun onDestroyView() {
        // Drops the address event subscription so the callback no longer touches this view once it
        // is gone.
        unregisterEvents(ByGoodsDialogFragment::class.java, "this.javaClass.simpleName")
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also cancels the dialog while the fragment is still attached, which fires any cancel
        // listener after dismissal.
        if (isAdded && this.dialog != null) {
            this.dialog!!.cancel()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.let { window ->
                val layoutParams = window.attributes
                layoutParams.run {
                    // Full width, content height and bottom gravity make the dialog behave as a
                    // bottom sheet.
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM
                }
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                // A transparent window background lets the layout's own background show.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /** Both address rows open the address list. */
    private class AddressClickListener private constructor(private val kind: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Kinds 0 and 1 run the same code; both open the address list screen.
            when (kind) {
                0 -> {
                    ActivityStack.startActivity(AddressListActivity::class.java)
                }
                1 -> {
                    ActivityStack.startActivity(AddressListActivity::class.java)
                }
            }
        }
        /**
         * The constructor is private, so these two shared instances are the only ones.
         */
        companion object {
            val addAddressListener = AddressClickListener(0)
            val addressListener = AddressClickListener(1)
        }
    }

    /** kind: 0 reduce, 1 increase, 2 close, 3 buy. */
    private class ControlClickListener(private val kind: Int, private val fragment: ByGoodsDialogFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (kind) {
                // From quantity 1 the count drops to 0 and is clamped back to 1, so the text and
                // total stay the same.
                0 -> {
                    // The selected flags mark which of the two buttons was pressed last.
                    fragment.tvIncrease.isSelected = false
                    fragment.tvReduce.isSelected = true
                    var count: Int = fragment.quantity
                    count--
                    if (count < 1) {
                        count = 1
                    }
                    fragment.tvCount.text = count.toString()
                    fragment.quantity = count
                    fragment.tvPrice.text = "${count * fragment.price}"
                }
                1 -> {
                    // Quantity 2 at price 4.0 becomes 3 and shows 12.0.
                    fragment.tvIncrease.isSelected = true
                    fragment.tvReduce.isSelected = false
                    var count: Int = fragment.quantity
                    count++
                    fragment.tvCount.text = count.toString()
                    fragment.quantity = count
                    fragment.tvPrice.text = "${count * fragment.price}"
                }
                2 -> {
                    // Any exception from dismiss is printed and ignored, so the click cannot crash
                    // the screen.
                    try {
                        fragment.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                3 -> {
                    // Checks run in order: some option chosen (for goods with options), every option
                    // group chosen, then an address set.
                    val selectedIndexMap = fragment.mOptionAdapter.selectedMap
                    if (fragment.optionCount > 0 && selectedIndexMap.isNullOrEmpty()) {
                        ToastUtils.show("\u6ca1\u6709\u9009\u62e9\u89c4\u683c\uff0c\u65e0\u6cd5\u8d2d\u4e70")
                        return
                    }
                    // With two option groups and one choice made, the size is 1 against 2 and a
                    // toast is shown.
                    if (selectedIndexMap.size != fragment.optionCount) {
                        ToastUtils.show("\u8bf7\u9009\u62e9\u6240\u6709\u7684\u89c4\u683c")
                        return
                    }
                    if (fragment.address == null) {
                        ToastUtils.show("\u8bf7\u9009\u62e9\u5730\u5740")
                        return
                    }
                    // Unlike the on-screen text, shippingAddress joins province, city, area and
                    // street with no separators.
                    val map = hashMapOf<String, Any?>(
                        "type" to 1,
                        "cusId" to UserSession.getCustomerId(),
                        "shippingTel" to fragment.address!!.phone,
                        "shippingName" to fragment.address!!.name,
                        "shippingAddress" to "${fragment.address!!.province}${fragment.address!!.city}${fragment.address!!.area}${fragment.address!!.address}",
                        "goodsId" to fragment.goodsId
                    )
                    // stockId is sent only after a stock entry has come from the options or the
                    // stock result.
                    if (fragment.stockId != -1) {
                        map["stockId"] = fragment.stockId
                    }
                    map["quantity"] = fragment.quantity
                    // The map is turned into JSON for the caller, and then the dialog closes.
                    val goodsQuery = GsonHolder.gson.toJson(map)
                    fragment.onSelect?.invoke(goodsQuery)
                    try {
                        fragment.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
