/*
 * Shows the booking screen for one venue room: a row of day tabs, an image banner with a blurred
 * copy of the first image as the background, and a list of bookable fields. initView reads the ids
 * from the intent, builds the day tabs from the view model's week list, wires up the list, and
 * requests the room details and an agreement. observeViewModel fills the screen as those results
 * arrive. onResume reloads the fields for the week, so weekInfos and venueOneDetails must already
 * be set by then. Tapping a field while logged in opens a slot dialog for the current room and the
 * selected day.
 */
package com.welrelor.solriro.ui.venue

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.model.bean.VenueRoom
import com.welrelor.solriro.model.bean.WeekInfo
import com.welrelor.solriro.ui.main.venue.VenueViewModel
import com.welrelor.solriro.ui.venue.fragment.SlotDialogFragment
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator

import app.binding.ActivityVenueRoom2Binding
import app.login.StringUtil
import app.media.TitleBarListener
import app.ui.venue.listener.VenueBannerAdapter
import app.ui.venue.listener.VenueRoomTabListener
import app.venue.binder.VenueRoomNameBinder

import app.util.SpUtils

import jp.wasabeef.glide.transformations.BlurTransformation

class VenueRoom2Activity : BaseVmActivity<VenueViewModel>() {
    private lateinit var binding: ActivityVenueRoom2Binding
    /**
     * -1 means no id was given, and then the room details are never requested. Bundle.getInt
     * returns 0 for a missing key, so only an explicit -1 skips the request.
     */
    var venueId = -1
    lateinit var venueOneDetails: VenueOneContent

    private lateinit var roomChoiceAdapter: VenueRoomNameBinder

    var weekInfos: List<WeekInfo> = ArrayList()

    var currentRoom: VenueRoom? = null
    /**
     * Index into weekInfos used when opening the slot dialog. It must stay below weekInfos.size.
     */
    var selectedDayIndex = 0
    override fun initView() {
        binding = ActivityVenueRoom2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both reads throw if the extras or the parcelable are missing, so the caller must pass
        // venueId and venueOneObject.
        venueId = intent.extras!!.getInt("venueId")
        venueOneDetails = intent.extras!!.getParcelable<VenueOneContent>("venueOneObject")!!

        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })

        // 生成日期范围
        weekInfos=viewModel.buildWeekList()

        // One tab is added per WeekInfo in list order, so tab position n matches weekInfos[n].
        weekInfos.forEach {
            // 往 TabLayout 添加 Tab
            val tab: TabLayout.Tab = binding.tabLayoutChoice.newTab()
            val customView = LayoutInflater.from(this).inflate(R.layout.item_tablayout_custom2, null)
            (customView.findViewById<View>(R.id.tabDayLabel) as TextView).text = it.whichToday
            (customView.findViewById<View>(R.id.tabDateLabel) as TextView).text = it.displayDate

            tab.customView = customView
            binding.tabLayoutChoice.addTab(tab)
        }

        // 处理 Tab 切换事件
        binding.tabLayoutChoice.addOnTabSelectedListener(VenueRoomTabListener(this@VenueRoom2Activity))


        roomChoiceAdapter = VenueRoomNameBinder(this@VenueRoom2Activity)
        binding.rvChoiceRoom.layoutManager = LinearLayoutManager(this@VenueRoom2Activity, LinearLayoutManager.VERTICAL, false)
        binding.rvChoiceRoom.adapter = roomChoiceAdapter

        binding.rvChoiceRoom.setOnItemClickListener { _, position ->
            runIfLoggedIn {
                // currentRoom!! below throws if venueRoom has not been delivered yet, so a tap
                // before the details load fails.
                val fieldData = roomChoiceAdapter.getItemData(position)
                SlotDialogFragment(
                    venueOneDetails,
                    currentRoom!!,
                    weekInfos[selectedDayIndex],
                    fieldData
                ).apply {
                    // A failure in show, for example after the state has been saved, is only
                    // printed and no dialog appears.
                    try {
                        show(
                            supportFragmentManager,
                            "tag"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        if (venueId != -1) {
            viewModel.detailVenueRoom(venueId)
            viewModel.getAgreement(mapOf("type" to 8))
        }
    }

    override fun observeViewModel() {
        viewModel.venueRoom.observe(this@VenueRoom2Activity) {
            currentRoom = it
            val images = StringUtil.splitImages(it.img)
            // With no images, the banner and background keep whatever they showed before.
            if (images.isNotEmpty()) {
                binding.banner.addBannerLifecycleObserver(this@VenueRoom2Activity)
                    .setAdapter(VenueBannerAdapter(images, images))
                    .setIndicator(CircleIndicator(this@VenueRoom2Activity))
                    .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                // 首张图片模糊后作为背景
                Glide.with(this@VenueRoom2Activity)
                    .load(images[0])
                    .transform(BlurTransformation(50))
                    .into(binding.ivBackground)
            }
            binding.tvName.text = it.name
            // Shows the room's order count followed by a fixed label.
            binding.tvOrderNum.text = "${it.orderNum}人订过"
        }

        viewModel.venueRoomWrap.observe(this@VenueRoom2Activity) {
            val venueFieldForDateList = it.venueFields
            // A null or empty field list leaves the previous rows on screen instead of clearing
            // them.
            if (!venueFieldForDateList.isNullOrEmpty()) {
                roomChoiceAdapter.data.clear()
                roomChoiceAdapter.notifyDataSetChanged()
                roomChoiceAdapter.setNewData(it.venueFields)
            }
        }

        viewModel.agreement.observe(this@VenueRoom2Activity) {
            // Only a non-empty key is stored under sportsAgreement in sp_settings, so an empty
            // reply keeps the earlier value.
            if (!TextUtils.isEmpty(it.key))
                SpUtils.put(
                    "sp_settings",
                    App.getContext(),
                    "sportsAgreement",
                    it.key!!
                )
        }
    }

    override fun onResume() {
        super.onResume()
        loadVenueFieldAndWeek()
    }

    override fun getViewModelClass(): Class<VenueViewModel> {
        return VenueViewModel::class.java
    }

    fun loadVenueFieldAndWeek() {
        // weekInfos[0] throws on an empty list. The midnight suffix makes the query start at the
        // beginning of the first listed day.
        val currentDate = weekInfos[0].currentDateStr + " 00:00:00"
        // The room id goes under roomId and the venue object's id under venueId. orgId is read
        // from settings with 9 as the default.
        viewModel.queryVenueFieldAndWeek(
            mapOf(
                "curTimeStr" to currentDate,
                "roomId" to venueId,
                "venueId" to venueOneDetails.id,
                "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int
            )
        )
    }


}
