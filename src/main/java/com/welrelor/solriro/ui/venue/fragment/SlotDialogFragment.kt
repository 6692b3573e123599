/*
 * Shows a bottom-anchored dialog where the user picks hourly slots for one field on one day, sees
 * the summed price, and passes a booking request to the reservation screen. initData asks
 * VenueViewModel for the field's hours using the venue, room, field and week values given to the
 * constructor. initView observes venueHourWrap and loads non-empty results into the
 * VenueHourBinder grid. Each tap on a cell toggles that slot and recomputes the total. The reserve
 * button needs the agreement checkbox ticked and at least one slot chosen; it then builds a
 * SportsPostNew and a display string, starts SportsReserveActivity and dismisses.
 */
package com.welrelor.solriro.ui.venue.fragment

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.HourJrBean
import com.welrelor.solriro.model.bean.SportsPostNew
import com.welrelor.solriro.model.bean.VenueHourBean
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.model.bean.VenueRoom
import com.welrelor.solriro.model.bean.WeekInfo
import com.welrelor.solriro.ui.detail.DetailActivity
import com.welrelor.solriro.ui.main.venue.VenueViewModel
import com.welrelor.solriro.ui.venue.SportsReserveActivity
import app.base.BaseMvvmFragment
import app.navigation.ActivityStack
import app.venue.binder.VenueHourBinder
import i.a.a.e.session.UserSession
import app.ext.dp2px
import app.util.SpUtils
import com.hjq.toast.ToastUtils
import me.jingbin.library.ByRecyclerView

/**
 * venueRoom and fieldData share a type but have different roles: venueRoom supplies roomId,
 * subCategory and the room name, while fieldData supplies fieldId and the field name shown on the
 * reservation screen.
 */
class SlotDialogFragment(
    val venueOneDetails: VenueOneContent,
    val venueRoom: VenueRoom,
    val weekInfo: WeekInfo,
    val fieldData: VenueRoom
) : BaseMvvmFragment<VenueViewModel>() {


    /**
     * The window animation is set here, after the dialog exists; the !! assertions mean this
     * fragment must be shown as a dialog.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        window!!.attributes.windowAnimations = R.style.animate_dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature has to run before any content is attached to the window, so it comes
        // first in onCreateView.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val rootView = inflater.inflate(R.layout.slot_dialog_fragment, viewGroup, false)
        val txtNotice = rootView.findViewById<TextView>(R.id.txtNotice)
        txtNotice.setOnClickListener(BookingNoticeClickListener)


        // mAdapter and rvSlot are lateinit and assigned here, so reading either before
        // onCreateView runs throws UninitializedPropertyAccessException.
        mAdapter = VenueHourBinder(requireActivity())

        rvSlot = rootView.findViewById(R.id.rv_slot)
        rvSlot.layoutManager = GridLayoutManager(context, 2)
        rvSlot.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                dp2px(10f).toInt(),
                false
            )
        )
        rvSlot.adapter = mAdapter
        rvSlot.setOnItemClickListener(object : ByRecyclerView.h {
            override fun a(v: View, position: Int) {
                try {
                    // The total is rebuilt from every selected slot on each tap rather than
                    // adjusted by the tapped price. For example, slots priced 50 and 80 give
                    // "130.0", and deselecting the 80 gives "50.0".
                    mAdapter.toggleSelection(position)
                    val setPositions = mAdapter.selectedPositions
                    var totalNum = 0.toDouble()
                    for (i in 0 until setPositions.size) {
                        val positionItem = setPositions.elementAt(i)
                        val item = mAdapter.d(positionItem) as VenueHourBean
                        totalNum += item.price
                    }
                    val tv = rootView.findViewById<TextView>(R.id.tv_price)
                    tv.text = totalNum.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })


        val userAgreeCheckbox = rootView.findViewById<CheckBox>(R.id.checkBox)
        val txtReserve = rootView.findViewById<TextView>(R.id.txtReserve)

        txtReserve.setOnClickListener {
            // The checkbox, selection, post building and navigation below all run inside the block
            // passed to runIfLoggedIn.
            runIfLoggedIn {
                if (userAgreeCheckbox.isChecked) {
                    if (mAdapter.selectedPositions.isNotEmpty()) {
                        // The start time comes from the earliest selected slot and the end time from the latest.
                        // Every selected slot is still sent in timePrices.
                        val sortedPositions = mAdapter.selectedPositions.sorted()
                        val temp = sortedPositions.first()
                        val data = mAdapter.d(temp) as VenueHourBean
                        val lastData = mAdapter.d(sortedPositions.last()) as VenueHourBean

                        // The display text is the date, a space, whichToday, two spaces, then
                        // "start-end," for each selected slot. Two slots give "...
                        // 09:00-10:00,10:00-11:00" once the last comma is removed.
                        val strBuilder = StringBuffer()
                        strBuilder.append(weekInfo.displayDate)
                            .append(" ")
                            .append(weekInfo.whichToday)
                            .append("  ")

                        // Ranges appear in the iteration order of selectedPositions, not in the
                        // sorted order used for the start and end times.
                        for (i in mAdapter.selectedPositions) {
                            val timeData = mAdapter.d(i) as VenueHourBean
                            strBuilder.append(timeData.start)
                                .append("-")
                                .append(timeData.end)
                                .append(",")
                        }
                        // Because of the isNotEmpty check above, at least one comma was appended,
                        // so this removes a comma and not part of the date text.
                        strBuilder.deleteCharAt(strBuilder.length - 1)


                        val reserverDisplayTime = strBuilder.toString()

                        val timeKey = weekInfo.currentDateStr
                        // Both timestamps use the selected day's date with seconds appended. A
                        // first slot starting at "09:00" gives the date, a space and "09:00:00".
                        val ymdHmsStart = "$timeKey ${data.start}:00"
                        val ymdHmsEnd = "$timeKey ${lastData.end}:00"


                        //构造时段钱数数据
                        val hourJrBeans = ArrayList<HourJrBean>()
                        for (i in 0 until mAdapter.selectedPositions.size) {
                            val positionItem = mAdapter.selectedPositions.elementAt(i)
                            val item = mAdapter.d(positionItem) as VenueHourBean
                            val start = "${item.start}"
                            val end = "${item.end}"
                            val id = item.id.toInt()
                            val hourJrBean = HourJrBean(start, end, id)
                            hourJrBeans.add(hourJrBean)
                        }

                        // cusId and phone dereference the stored user info with !!, so a missing
                        // user throws here. curTime is the selected day at midnight, matching
                        // curTimeStr in initData.
                        val sportsPostNew = SportsPostNew(
                            shopId = venueOneDetails.shopId,
                            venueId = venueOneDetails.id,
                            roomId = venueRoom.id,
                            orgId = SpUtils.get(
                                "sp_settings",
                                App.getContext(), "", 9
                            ) as Int,

                            cusId = UserSession.getUserInfo()!!.customer.id,
                            receiveName = "",
                            ucNo = 1,
                            phone = UserSession.getUserInfo()!!.customer.phone,
                            category = venueOneDetails.category,

                            subCategory = venueRoom.subCategory,
                            curTime = weekInfo.currentDateStr + " 00:00:00",
                            fieldId = fieldData.id,
                            week = weekInfo.whichDay,
                            startTimeStr = ymdHmsStart,
                            endTimeStr = ymdHmsEnd,
                            hoursJr = hourJrBeans,
                            contactJr = null
                        )


                        // This map carries everything the reservation screen gets: the venue
                        // object, the room and field names, the readable time text and the
                        // prepared post.
                        val map = mapOf(
                            "venueOneObject" to venueOneDetails,
                            "roomName" to venueRoom.name,
                            "reserverDisplayTime" to reserverDisplayTime,
                            "reserverRoomName" to fieldData.name,

                            "sportsPost" to sportsPostNew,
                        )
                        ActivityStack.startActivityWithBundle(
                            SportsReserveActivity::class.java,
                            map
                        )
                        // Dismissal happens after the activity is started; a failure here is only
                        // logged and does not undo the navigation.
                        try {
                            this.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        ToastUtils.show("您尚未选择时间")
                    }
                } else {
                    ToastUtils.show("请勾选同意协议后进行预定")
                }
            }
        }


        return rootView
    }

    /**
     * 预定须知
     */
    private object BookingNoticeClickListener : View.OnClickListener {
        /**
         * The object holds no fragment reference. It reads the agreement URL from settings at
         * click time, so the current stored value is used, or an empty string if none is stored.
         */
        override fun onClick(view: View?) {
            //预定须知
            val bookingNoticeUrl =
                SpUtils.get("sp_settings", App.getContext(), "sportsAgreement", "") as String

            val map = mapOf(
                "webTitle" to "预定须知",
                "webUrl" to bookingNoticeUrl
            )
            ActivityStack.startActivity(
                DetailActivity::class.java, map
            )
        }
    }

    override fun onViewDestroyed() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {

        // The orgId and the midnight curTimeStr are built the same way as for the booking post, so
        // the queried hours and the later request refer to the same org and day.
        val metaDataMap = hashMapOf(
            "orgId" to (SpUtils.get(
                "sp_settings",
                App.getContext(), "", 9
            ) as Int),
            "venueId" to venueOneDetails.id,
            "roomId" to venueRoom.id,
            "fieldId" to fieldData.id,
            "week" to weekInfo.whichDay,
            "curTimeStr" to (weekInfo.currentDateStr + " 00:00:00")
        )
        mViewModel.queryVenueFieldHours(metaDataMap)

    }

    override fun initView() {

        // The observer is tied to this fragment. A null or empty VenueHour list is ignored, so the
        // grid keeps whatever data it already had.
        mViewModel.venueHourWrap.observe(this, Observer { data ->

            if (!data.VenueHour.isNullOrEmpty())
                mAdapter.setNewData(data.VenueHour)
        })

    }

    lateinit var rvSlot: ByRecyclerView
    lateinit var mAdapter: VenueHourBinder

    /**
     * The underlying dialog is also cancelled, but only while the fragment is still added and its
     * dialog still exists.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isAdded && this.dialog != null) {
            this.dialog!!.cancel()
        }
    }

    /**
     * Window layout is applied in onStart, once the dialog window exists. It makes the window full
     * width, content height, anchored to the bottom and transparent behind the layout, and lets a
     * touch outside cancel it.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.BOTTOM
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                window.setBackgroundDrawable(ColorDrawable(0x00000000))
            }
        }

    }

    /**
     * Names VenueViewModel as the ViewModel type behind mViewModel, which initData and initView
     * use.
     */
    override fun viewModelClass(): Class<VenueViewModel> {
        return VenueViewModel::class.java
    }
}
