package com.welrelor.solriro.ui.venue

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.TitleBarListener
import app.navigation.ActivityStack
import i.a.a.e.session.UserSession
import app.binding.ActivityVenueRoomBinding
import app.ui.venue.listener.HomeBannerAdapter
import app.ui.venue.listener.VenueRoomClickListener
import app.ui.venue.listener.VenueRoomTabListener2
import app.venue.binder.SportsReserveBinder
import app.venue.binder.TextItemBinder
import app.login.StringUtil
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.FieldJrBean
import com.welrelor.solriro.model.bean.SportsPost
import com.welrelor.solriro.model.bean.SportsReserveInfo
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.model.bean.VenuePlan
import com.welrelor.solriro.model.bean.VenueRoom
import com.welrelor.solriro.model.bean.WeekInfo
import com.welrelor.solriro.ui.main.venue.VenueViewModel
import com.welrelor.solriro.ui.settings.CertificationActivity
import app.util.SpUtils
import com.hjq.toast.ToastUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Venue room detail and reservation screen.
 *
 * Shows the room image banner, name and details, a tab bar of days,
 * a column of hour labels and a reservation grid of time slots per
 * field, filled through [SportsReserveBinder].
 *
 * Each grid slot carries a start time, end time, field and sign
 * identifier. Slots already taken by a venue plan cannot be chosen;
 * the selected slots are passed on to [SportsReserveActivity].
 */
class VenueRoomActivity : BaseVmActivity<VenueViewModel>() {

    lateinit var binding: ActivityVenueRoomBinding
    lateinit var venueOneDetails: VenueOneContent

    // ==================== Reserve grid state ====================

    var selectedDayIndex: Int = 0
    var initialized = false
    var venuePlans: List<VenuePlan> = listOf()
    var fieldIds = mutableListOf<Int>()
    var weekInfos: List<WeekInfo> = ArrayList()

    /** Open flags of the room's venue times for each listed day. */
    var isClickArr = mutableListOf<Boolean>()
    var times: MutableList<String> = arrayListOf()
    var timePrices = mutableListOf<Double>()
    var timeIds = mutableListOf<Int>()
    var venueRooms: List<VenueRoom> = listOf()
    var venueRoom: VenueRoom? = null
    var timeAdapter: TextItemBinder = TextItemBinder()
    var reserveAdapter: SportsReserveBinder = SportsReserveBinder()


    companion object {
        const val DEFAULT_INDEX = 0
    }

    // ==================== Initialization ====================

    override fun initView() {
        binding = ActivityVenueRoomBinding.inflate(
            layoutInflater
        ).also { root ->
            setContentView(root.root)

            // ---- Extract navigation arguments ----
            val venueId: Int? = intent.extras?.getInt("venueId")
            // The venue object is a required extra, and its absence throws here.
            venueOneDetails = intent.extras!!.getParcelable(
                "venueOneObject"
            )!!

            root.titleBar.setOnTitleBarListener(object : TitleBarListener() {
                override fun onLeftClick(titleBar: View) { finish() }
            })

            // ---- Build the date tab bar ----
            weekInfos = viewModel.buildWeekList()
            weekInfos.forEach { day ->
                root.tabLayoutChoice.addTab(root.tabLayoutChoice.newTab().apply {
                    val view: View = LayoutInflater.from(this@VenueRoomActivity).inflate(R.layout.layout_tablayout_custom, null)
                    val dayOfWeek = view.findViewById<TextView>(R.id.tab_item_text_week)
                    dayOfWeek.text = day.whichToday
                    view.findViewById<TextView>(R.id.tab_item_text_date).text = day.displayDate
                    customView = view
                })
            }
            root.tabLayoutChoice.addOnTabSelectedListener(
                VenueRoomTabListener2(this@VenueRoomActivity, weekInfos)
            )

            // ---- Setup RecyclerView ----
            root.rvLeftTime.layoutManager = LinearLayoutManager(this@VenueRoomActivity, RecyclerView.VERTICAL, false)
            root.rvLeftTime.adapter = timeAdapter
            root.rvLeftTime.setRefreshEnabled(false)
            root.rvLeftTime.setLoadMoreEnabled(false)

            // ---- Build time labels from the start and end settings ----
            val startSetting = SpUtils.get("sp_settings", App.getContext(), "start", "") as String
            val endSetting = SpUtils.get("sp_settings", App.getContext(), "end", "") as String
            // The minutes of the start setting are kept as the suffix for every label, and the
            // minutes of the end setting are ignored. For example, start "08:30" and end "10:00"
            // give labels "8:30", "9:30" and "10:30" and hours 8, 9 and 10. A non-numeric hour
            // part throws NumberFormatException.
            times = if (startSetting.contains(":") && endSetting.contains(":")) {
                val suffix = startSetting.substring(startSetting.indexOf(":"))
                var hour = startSetting.substring(0, startSetting.indexOf(":")).toInt()
                val endHour = endSetting.substring(0, endSetting.indexOf(":")).toInt()
                // One label and one hour for every hour from start to end, both included
                while (hour <= endHour) {
                    viewModel.dateLabels.add("$hour$suffix")
                    // selectedHours stays index-aligned with the labels, so populateReserveList
                    // can turn a plan's end hour into a row number.
                    viewModel.selectedHours.add(hour)
                    hour++
                }
                // times becomes the same list object as viewModel.dateLabels.
                viewModel.dateLabels
            } else {
                arrayListOf()
            }
            // An empty label list leaves the time column unchanged.
            if (!times.isNullOrEmpty()) {timeAdapter.setNewData(times)}

            // ---- Load room detail ----
            venueId?.let { viewModel.detailVenueRoom(it) }


            // ---- Book Slots button ----
            root.action.setOnClickListener {
                runIfLoggedIn {
                    val userInfo = UserSession.getUserInfo()!!
                    // Users with isCheck 0 are sent to certification before any slot is read.
                    if (userInfo.customer.isCheck == 0) {
                        ToastUtils.show("请先实名认证")
                        ActivityStack.startActivity(CertificationActivity::class.java)
                    } else if (venueRoom != null) {
                        val selectedPositions = reserveAdapter.selectedPositions
                        if (selectedPositions.size > 0) {
                            val maxPosition = selectedPositions.maxOrNull()
                            val minPosition = selectedPositions.minOrNull()
                            // selectedPositions is non-empty here, so both extremes exist. The
                            // lowest cell gives the start time and the highest gives the end time.
                            val startTimeStr = (reserveAdapter.d(minPosition!!) as SportsReserveInfo).startTime
                            val endTimeStr = (reserveAdapter.d(maxPosition!!) as SportsReserveInfo).endTime
                            val displayTime = "${weekInfos[selectedDayIndex].displayDate} ${ weekInfos[selectedDayIndex].whichToday }  $startTimeStr-$endTimeStr"

                            // When cells on several fields are selected, the name shown is that of
                            // the field in the lowest selected cell.
                            val reserverRoomName = (reserveAdapter.d(minPosition) as SportsReserveInfo).field.name
                            // A label such as "8:00" becomes "<date> 8:00:00".
                            val startTime = "${weekInfos[selectedDayIndex].currentDateStr} $startTimeStr:00"
                            val endTime = "${weekInfos[selectedDayIndex].currentDateStr} $endTimeStr:00"
                            val currentDateStr = weekInfos[selectedDayIndex].currentDateStr

                            // Build selected time slot list
                            val fieldInfo = ArrayList<FieldJrBean>()
                            // Each selected cell becomes its own entry with its own field and
                            // sign, while startTime and endTime span the whole selection.
                            for (i in 0 until selectedPositions.size) {
                                val info = reserveAdapter.d(selectedPositions.elementAt(i)) as SportsReserveInfo
                                fieldInfo.add(
                                    FieldJrBean(
                                        "$currentDateStr ${info.startTime}:00",
                                        "$currentDateStr ${info.endTime}:00",
                                        info.field.id,
                                        info.sign
                                    )
                                )
                            }
                            val sportsPost = SportsPost(
                                venueOneDetails.shopId,
                                venueOneDetails.id,
                                venueRoom!!.id,
                                SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,
                                timeIds[selectedDayIndex],
                                UserSession.getUserInfo()!!.customer.id,
                                "",
                                1,
                                UserSession.getUserInfo()!!.customer.phone,
                                venueOneDetails.category,
                                venueRoom!!.subCategory,
                                startTime,
                                endTime,
                                fieldInfo,
                                null
                            )
                            ActivityStack.startActivityWithBundle(
                                SportsReserveActivity::class.java,

                                mapOf("venueOneObject" to venueOneDetails,
                                    "roomName" to venueRoom!!.name,
                                    "reserverDisplayTime" to displayTime,
                                    "reserverRoomName" to reserverRoomName,
                                    "sportsPost" to sportsPost
                                )
                            )
                        } else {ToastUtils.show("您尚未选择")}
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Plans are reloaded for the selected day on every resume. Until the room detail arrives,
        // venueRoom is null and no request is made.
        loadVenuePlan(weekInfos[selectedDayIndex].currentDateStr)
    }

    // ==================== Observer setup ====================

    /**
     * Wires LiveData emissions:
     * - [VenueViewModel.venueRoom] → loads the venue plans, fills the
     *   banner, field ids, prices and the reserve grid, then the room
     *   name and details.
     * - [VenueViewModel.venuePlan] → refreshes the grid with booked
     *   slots applied.
     */
    override fun observeViewModel() {
        viewModel.apply {
            venueRoom.observe(this@VenueRoomActivity) { room ->
                this@VenueRoomActivity.venueRoom = room

                // loadVenuePlan does nothing while venueRoom is null, so the room must be stored
                // before this call.
                loadVenuePlan(weekInfos[0].currentDateStr)

                /* ===== Banner ===== */
                val images = StringUtil.splitImages(room.img)
                if (images.isNotEmpty()) {
                    binding.banner.addBannerLifecycleObserver(this@VenueRoomActivity)
                        .setAdapter(HomeBannerAdapter(images, images))
                        .setIndicator(binding.indicator,false)
                        .setIndicatorNormalColor(ContextCompat.getColor(this@VenueRoomActivity, R.color.gray_c6))
                        .setIndicatorSelectedColor(ContextCompat.getColor(this@VenueRoomActivity,R.color.white))
                }

                /* ===== Fields ===== */
                venueRooms = room.fieldList
                // The order of fieldIds follows the column order of venueRooms. The list is
                // appended to, never reset.
                venueRooms.forEach { fieldIds.add(it.id) }

                /* ===== Prices per day ===== */
                weekInfos.forEach { weekInfo ->
                    // These three lists gain one entry per listed day, in weekInfos order, so an
                    // index in them is a day index: the day's first venue time, or a closed day
                    // priced 0 when the room has none.
                    val item = room.venueTimes.firstOrNull { weekInfo.whichDay == it.week }
                    isClickArr.add(item?.status == 1)
                    timePrices.add(item?.price ?: 0.0)
                    timeIds.add(item?.id ?: 0)
                }

                /* ===== Reserve grid ===== */
                populateReserveList("￥${timePrices[0]}",true)

                binding.tvName.text = room.name
                binding.tvDetails.text = room.content

            }

                venuePlan.observe(this@VenueRoomActivity) { planInfo->
                    venuePlans = planInfo.planList
                    // The adapter is emptied before the rebuild. populateReserveList clears it
                    // again on calls after the first.
                    reserveAdapter.data.clear()
                    reserveAdapter.notifyDataSetChanged()
                    populateReserveList("￥${timePrices[selectedDayIndex]}",true)
                }

        }
    }

    override fun getViewModelClass(): Class<VenueViewModel> = VenueViewModel::class.java

    // ==================== Reserve grid builder ====================

    /**
     * Builds the reservation-slot grid for the selected day.
     *
     * Creates a flat list of [SportsReserveInfo] items (one per
     * time-field cell), each carrying a sign string made of the
     * date, shop id, venue id, room id, field id and cell index.
     * Cells whose field has a venue plan ending at that row's hour
     * cannot be chosen.
     *
     * The first call sets the grid headers, adapter and click
     * listener; later calls only swap the adapter data.
     */
    fun populateReserveList(
        timePrice: String,
        isInitList: Boolean
    ) {
        // Without fields, the grid is left as it was.
        if (venueRooms.isNotEmpty()) {
            val cols = venueRooms.size
            // Each row lies between two neighbouring labels, so 15 labels from 8 to 22 make 14
            // rows. With no labels rows is -1, and 1..rows is empty.
            val rows = times.size - 1

            val allItems = arrayListOf<SportsReserveInfo>()
            for (startIdx in 1..rows) {
                for (colIdx in 1..cols) {
                    // Cells are stored row by row. With 3 fields, row 2 and column 1 give idx 3.
                    val idx = (startIdx - 1) * venueRooms.size + colIdx - 1
                    // The parts are joined without separators.
                    val sign = "${weekInfos[selectedDayIndex].currentDateOther}${venueOneDetails.shopId}" +
                            "${venueOneDetails.id}${venueRoom!!.id}${venueRooms[colIdx - 1].id}$idx"
                    allItems.add(
                        SportsReserveInfo(
                            timePrice,
                            weekInfos[selectedDayIndex].whichDay,
                            weekInfos[selectedDayIndex].currentDateStr,
                            startIdx,
                            colIdx,
                            times[startIdx - 1],
                            times[startIdx],
                            venueRooms[colIdx - 1],
                            sign,
                            isInitList)
                    )
                }
            }

            // Mark cells taken by venue plans as not selectable
            venuePlans.forEach { plan ->
                var indexPlan = -1
                var indexVenueRoom = -1
                val endTime = plan.endTime
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                var date: Date? = null
                try {
                    date = sdf.parse(endTime)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                val calendar = Calendar.getInstance()
                calendar.time = date
                val hour = calendar[Calendar.HOUR_OF_DAY]
                if (viewModel.selectedHours.isNotEmpty()) {
                    indexPlan = viewModel.selectedHours.indexOf(hour)
                }
                // indexOf returns -1 for an unknown field, so adding 1 turns a match into a
                // 1-based column and leaves a miss at 0.
                if (fieldIds.indexOf(plan.fieldId) + 1 > 0) {
                    indexVenueRoom = fieldIds.indexOf(plan.fieldId) + 1
                }
                // Row k of the grid spans times[k-1] to times[k], so a plan ending at the hour at
                // index k marks row k. For example, with hours 8..22 and three fields, a plan on
                // the second field ending at 10:00 gives indexPlan 2 and indexVenueRoom 2, which
                // marks cell 1 + 1*3 = 4. A plan ending at the first hour matches no row and is
                // skipped.
                if (indexPlan > 0 && indexVenueRoom > 0) {
                    allItems[indexVenueRoom - 1 + (indexPlan - 1) * cols].isCanChoice =
                        false

                }

            }

            // ---- Render full grid on first call ----
            if (!initialized) {
                // Header order matches the column order used for the cells.
                val headers = ArrayList(venueRooms.map { it.name })
                binding.list.setHeaderListData(headers)
                reserveAdapter.setNewData(allItems)
                binding.list.setAdapter(reserveAdapter)
                binding.list.getMyRecycleview()?.setOnItemClickListener(
                    VenueRoomClickListener(this, cols)
                )
                // The headers, adapter and click listener are set only once. Later builds only
                // replace the data.
                initialized = true
            }else{
                reserveAdapter.data.clear()
                reserveAdapter.notifyDataSetChanged()
                reserveAdapter.setNewData(allItems)
            }
        }

    }

    fun loadVenuePlan(weekInfosSelect: String) {
        venueRoom?.let {
            viewModel.getVenuePlan(weekInfosSelect, it.id, SpUtils.get("sp_settings", App.getContext(), "", 9) as Int)
        }
    }
}
