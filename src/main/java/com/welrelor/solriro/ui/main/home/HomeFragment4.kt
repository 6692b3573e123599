/*
 * Hosts the home screen: three child pages in a ViewPager2, selected through three custom tab
 * labels, plus a location-permission popup and a region picker. onViewCreated wires everything. It
 * starts two view-model queries whose LiveData results initData routes to the preference-writing
 * observers, then either shows the popup or starts location. currentTab (1-based) is the shared
 * state: page swipes and tab clicks both set it and call updateTabStyles, which restyles labels,
 * indicators and arrows from it. The third label shows the organization region, read at setup and
 * again on every OrgChangedEvent, from the cached organization or its JSON in preferences.
 */
package com.welrelor.solriro.ui.main.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.util.SpUtils
import app.ext.dp2px
import app.base.BaseVmFragment
import app.base.LazyFragment
import i.a.a.e.session.OrganizationHolder
import app.main.core.databinding.FragmentHome4Binding
import app.home.listener.HomeFragment4ArrowListener
import app.home.listener.OrgSelectDialog
import app.banner.FragmentListAdapter
import app.login.GsonHolder
import app.login.LocationService
import app.data.EventBus
import app.data.EventDispatchers
import app.client.core.helper.event.OrgChangedEvent
import app.permission.PermissionHelper
import com.welrelor.solriro.R
import com.gyf.immersionbar.ImmersionBar
import com.welrelor.solriro.App
import com.welrelor.solriro.common.widget.pop.ArrowPopWindow
import com.welrelor.solriro.model.bean.Organization

/**
 * 首页：使用自定义 Tab 样式 + ViewPager2 三个子 Fragment
 */
class HomeFragment4 : BaseVmFragment<HomeViewModel>() {

    /**
     * Inflated in onCreateView; every method that touches views assumes it is already set, so none
     * may run before the view exists.
     */
    lateinit var binding: FragmentHome4Binding
    lateinit var arrowPopWindow: ArrowPopWindow
    lateinit var adapter: FragmentListAdapter
    /**
     * Selected tab numbered 1 to 3, while ViewPager2 positions are 0-based; it starts at 1 to
     * match the pager's first page.
     */
    var currentTab = 1
    /**
     * Holds the child pages in tab order, so index i is pager position i.
     */
    val fragmentList: MutableList<LazyFragment> = ArrayList()

    override fun viewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun initData() {
        // Both observers are tied to this fragment's lifecycle and only persist results into
        // sp_settings; they fire once the queries issued in onViewCreated deliver data.
        mViewModel.dicByCodeForFile.observe(this, Observer { silentFilePrefixObserver(it) })
        mViewModel.tool.observe(this, Observer { silentToolInfoObserver(it) })
    }

    override fun onLazyLoad() {
        ImmersionBar.with(this)
            .reset()
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.home_status_bar)
            .fitsSystemWindows(true)
            .init()
    }

    override fun initView() {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentHome4Binding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //获取ArrowPopWindow对象
        arrowPopWindow = ArrowPopWindow(requireActivity())
        // Caps the popup at 60dp, converted to pixels.
        arrowPopWindow.setMaxHeight(dp2px(60).toInt())
        arrowPopWindow.setBackgroundColor(Color.TRANSPARENT)
        arrowPopWindow.setConfirmClick(HomeFragment4ArrowListener(this))
        // 工具图等
        var orgId = SpUtils.get(
            "sp_settings", App.getContext(), "", 9
        ) as Int
        // The result reaches silentToolInfoObserver through mViewModel.tool.
        mViewModel.queryTool(mapOf("orgId" to orgId))
        // 附件前缀
        mViewModel.queryDicByCodeForFile(mapOf("code" to "sys_prefix"))
        // Both coarse and fine location must be granted to take the else branch; if either is
        // missing, the arrow popup is anchored under the region tab.
        if (!PermissionHelper.hasPermissions(
                requireContext(),
                arrayOf(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        ) {
            // 没有定位权限时提示
            arrowPopWindow.showPopupWindow(binding.tvTabThird)
        } else {
            if (arrowPopWindow.isShowing) {
                arrowPopWindow.dismiss()
            }
            // 开始定位
            initLocationService()
        }

        // 初始化 Fragment
        fragmentList.clear()
        // The list was just cleared, so after these adds it holds exactly three pages even when
        // the view is created again.
        fragmentList.add(TabFirstFragment())
        fragmentList.add(TabSecondFragment())
        fragmentList.add(TabThirdFragment())
        adapter = FragmentListAdapter(requireActivity())
        adapter.addFragment(fragmentList[0])
        adapter.addFragment(fragmentList[1])
        adapter.addFragment(fragmentList[2])
        binding.viewPager.adapter = adapter
        // With only three pages, a limit of 3 covers every page, so pages stay alive across tab
        // switches instead of being rebuilt.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.isUserInputEnabled = true
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Converts the 0-based page to the 1-based tab. For example, swiping to position 2
                // gives tab 3, which shows the down arrow.
                currentTab = position + 1
                updateTabStyles()
            }
        })

        val simpleName = HomeFragment4::class.java.simpleName
        // Registered under the class's simple name each time the view is created; the handler
        // refreshes the region label whenever the organization changes.
        EventBus.register(simpleName, EventDispatchers.dispatcher, OrgChangedEvent::class.java) {
            val tvTabThird = binding.tvTabThird
            // 区域名（从缓存或 SP 读取）
            var organization = OrganizationHolder.cachedOrganization
            // Falls back to the JSON stored under orgInfo and caches the parsed Organization so
            // later lookups skip parsing; if nothing is stored, organization stays null.
            if (organization == null) {
                val orgInfo = SpUtils.get("sp_settings", App.getContext(), "orgInfo", "") as String
                if (orgInfo.length > 0) {
                    organization = GsonHolder.gson.fromJson(orgInfo, Organization::class.java)
                    OrganizationHolder.cachedOrganization = organization
                }
            }
            // A null organization or region is written as it is, unlike the initial setup below,
            // which keeps the layout's text when the region is empty.
            tvTabThird.text = organization?.region
        }
        // 初始化 Tab 样式
        updateTabStyles()
        // 区域内容初始文案（从缓存或 SP 读取）
        var organization = OrganizationHolder.cachedOrganization
        // Same lookup as in the event handler: the cached organization first, then the preference
        // JSON.
        if (organization == null) {
            val orgInfo = SpUtils.get("sp_settings", App.getContext(), "orgInfo", "") as String
            if (orgInfo.length > 0) {
                organization = GsonHolder.gson.fromJson(orgInfo, Organization::class.java)
                OrganizationHolder.cachedOrganization = organization
            }
        }
        val region = organization?.region
        // Only a non-empty region replaces the label's text.
        if (!TextUtils.isEmpty(region)) {
            binding.tvTabThird.text = region
        }
        // 点击事件
        binding.tvTabFirst.setOnClickListener {
            // Tab clicks set currentTab and restyle before moving the pager; the page callback
            // then sets the same value again.
            currentTab = 1
            updateTabStyles()
            binding.viewPager.currentItem = 0
        }
        binding.tvTabSecond.setOnClickListener {
            currentTab = 2
            updateTabStyles()
            binding.viewPager.currentItem = 1
        }
        binding.tvTabThird.setOnClickListener {
            // A first tap on the region tab only selects it; a tap while it is already selected
            // opens the region picker instead.
            if (currentTab != 3) {
                currentTab = 3
                updateTabStyles()
                binding.viewPager.currentItem = 2
            } else {
                //打开区域 dialog
                val orgSelectDialog = OrgSelectDialog()
                orgSelectDialog.show(requireActivity().supportFragmentManager, "")
            }
        }
        // The down arrow is visible only on tab 3 and opens the picker directly.
        binding.ivDownArrow.setOnClickListener {
            //打开区域 dialog
            val orgSelectDialog = OrgSelectDialog()
            orgSelectDialog.show(requireActivity().supportFragmentManager, "")
        }
    }

    /**
     * Styles all three tabs from currentTab. The selected label gets 18sp and the selected color,
     * the others 16sp and one of two plain colors, and only the selected tab's indicator view is
     * visible. Tabs 1 and 2 show the location icon, while tab 3 shows the down arrow instead. A
     * value outside 1 to 3 changes nothing.
     */
    fun updateTabStyles() {
        when (currentTab) {
            1 -> {
                binding.tvTabFirst.textSize = 18f
                binding.tvTabSecond.textSize = 16f
                binding.tvTabThird.textSize = 16f
                binding.tvTabFirst.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.setting_radio_mark_text_color_night_selector
                    )
                )
                binding.tvTabSecond.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.home_tab_text_a)
                )
                binding.tvTabThird.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.home_tab_text_b)
                )
                binding.viewTabFirst.visibility = View.VISIBLE
                binding.viewTabSecond.visibility = View.GONE
                binding.viewTabThird.visibility = View.GONE
                // 显示定位小箭头
                binding.ivLocation.visibility = View.VISIBLE
                binding.ivDownArrow.visibility = View.GONE
            }

            2 -> {
                binding.tvTabFirst.textSize = 16f
                binding.tvTabSecond.textSize = 18f
                binding.tvTabThird.textSize = 16f
                binding.tvTabFirst.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.home_tab_text_a)
                )
                binding.tvTabSecond.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.setting_radio_mark_text_color_night_selector
                    )
                )
                binding.tvTabThird.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.home_tab_text_b)
                )
                binding.viewTabFirst.visibility = View.GONE
                binding.viewTabSecond.visibility = View.VISIBLE
                binding.viewTabThird.visibility = View.GONE
                // 显示定位小箭头
                binding.ivLocation.visibility = View.VISIBLE
                binding.ivDownArrow.visibility = View.GONE
            }

            3 -> {
                binding.tvTabFirst.textSize = 16f
                binding.tvTabSecond.textSize = 16f
                binding.tvTabThird.textSize = 18f
                binding.tvTabFirst.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.home_tab_text_a)
                )
                binding.tvTabSecond.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.home_tab_text_a)
                )
                binding.tvTabThird.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.setting_radio_mark_text_color_night_selector
                    )
                )
                binding.viewTabFirst.visibility = View.GONE
                binding.viewTabSecond.visibility = View.GONE
                binding.viewTabThird.visibility = View.VISIBLE
                // 显示下拉箭头
                binding.ivLocation.visibility = View.GONE
                binding.ivDownArrow.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Creates the shared LocationService once, using double-checked locking on its class so
     * concurrent callers build only one instance, then starts location on it on every call.
     */
    fun initLocationService() {
        // 定位服务
        val activity = requireActivity()
        if (LocationService.instance == null) {
            synchronized(LocationService::class) {
                if (LocationService.instance == null) {
                    LocationService.instance = LocationService(activity)
                }
            }
        }
        LocationService.instance!!.startLocation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
