/*
 * Shows another user's profile page: their name, avatar, background, signature, follow and fan
 * counts, and a paged list of their posts split over two tabs. initView reads the user id from the
 * cusId intent extra, sends the profile and follow-status requests, wires the tabs and list, and
 * loads the first page, while observeViewModel binds each view-model LiveData to the views. The
 * fields curPage, tabType, customerId and isFollowing are shared state: loadStrategyList builds
 * its request from the first three, and FollowClickListener and FollowResultObserver read and
 * write isFollowing.
 */
package com.welrelor.solriro.ui.main.profile

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import i.a.a.e.session.OrganizationHolder
import i.a.a.e.session.UserSession
import com.welrelor.solriro.databinding.ActivityHomePageBinding
import app.ui.list.adapter.StrategyAdapter
import app.profile.listener.HomePageItemClickListener
import app.profile.listener.HomePageLoadMoreListener
import app.login.GlideUtils
import app.util.SpUtils
import app.util.putDefaultPair
import x.a.a.g.b

/**
 * 他人主页
 */
class HomePageActivity : BaseVmActivity<MineViewModel>() {
    /**
     * Created in initView after the tab listener is registered; the listener only uses it when the
     * tab changes.
     */
    lateinit var strategyAdapter: StrategyAdapter

    /**
     * Page number sent by loadStrategyList; when it is 1 the list observer replaces the list,
     * otherwise it appends to it.
     */
    var curPage = 1

    private var tabType = 0 // 0-笔记 1-VLOG

    lateinit var binding: ActivityHomePageBinding

    /**
     * Set from the follow-status query and from follow results; FollowClickListener reads it to
     * decide which request to send.
     */
    var isFollowing = false // 是否已关注

    // 他人用户id
    var customerId: Int = -1

    public override fun initView() {
        binding = ActivityHomePageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.icon.setOnClickListener { finish() }

        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.reset()
        mImmersionBar.statusBarDarkFont(false, 0.5f)
        mImmersionBar.navigationBarColor(R.color.colorWhite)
        mImmersionBar.fitsSystemWindows(false)
        mImmersionBar.init()

        // Tabs are added before the selection listener, so the first tab's automatic selection
        // does not start a load before strategyAdapter exists.
        binding.tabLayoutChoice.addTab(binding.tabLayoutChoice.newTab().setText(getString(R.string.homepage_note_title)))
        binding.tabLayoutChoice.addTab(binding.tabLayoutChoice.newTab().setText(getString(R.string.mine_vlog)))
        // 监听当前选中的页面
        binding.tabLayoutChoice.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Both branches empty the adapter and reset to page 1, so the new tab's first page
                // replaces the old tab's items instead of being added after them.
                when (tab.position) {
                    0 -> { // 笔记
                        tabType = 0
                        strategyAdapter.data.clear()
                        strategyAdapter.notifyDataSetChanged()
                        curPage = 1
                        loadStrategyList()
                    }
                    1 -> { // VLOG
                        tabType = 1
                        strategyAdapter.data.clear()
                        strategyAdapter.notifyDataSetChanged()
                        curPage = 1
                        loadStrategyList()
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // empty
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // empty
            }
        })

        // -1 is the fallback when no cusId extra is passed; the guard below skips the three
        // profile requests in that case.
        customerId = intent.getIntExtra("cusId", -1)

        if (customerId != -1) {
            viewModel.zanFansCount(customerId)
            viewModel.getUserInfoMsg(customerId)
            viewModel.myPubIntroCount(customerId)
        }

        // Follow status is queried only when logged in, since the request pairs the session's
        // customer id with this profile's id.
        if (SpUtils.isLogin()) {
            val map = mutableMapOf(
                    Pair("userId", UserSession.getCustomerId()),
                    Pair("followerId", customerId)
            )
            viewModel.isFollowByUserId(map)
        }

        binding.btnFollow.setOnClickListener(FollowClickListener(this))

        strategyAdapter = StrategyAdapter(this)
        binding.rvStrategy.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvStrategy.adapter = strategyAdapter
        // 设置分割线
        val divider = b(this, 1)
        divider.e(R.color.colorBrightGray, 1, 0.0F, 0.0F)
        binding.rvStrategy.addItemDecoration(divider)
        binding.rvStrategy.setOnLoadMoreListener(HomePageLoadMoreListener(this))
        // item点击事件监听
        binding.rvStrategy.setOnItemClickListener(HomePageItemClickListener(this))

        // First load: page 1 of tab 0.
        loadStrategyList()
    }

    public override fun observeViewModel() {
        // 发布数量
        viewModel.myPublishInfo.observe(this, Observer {
            val noteTab = binding.tabLayoutChoice.getTabAt(0)
            noteTab!!.text = StringBuffer(getString(R.string.homepage_note_title)).append(" ").append(it.videoCount)
            val vlogTab = binding.tabLayoutChoice.getTabAt(1)
            vlogTab!!.text = StringBuffer(getString(R.string.mine_vlog)).append(" ").append(it.imgCount)
        })
        // 关注、粉丝、点赞
        viewModel.zanFansInfo.observe(this, Observer {
            binding.tvFollowCount.text = StringBuffer(it.folowCount).toString()
            binding.tvFansCount.text = StringBuffer(it.fansCount).toString()
        })
        // 基本用户信息
        viewModel.userInfo.observe(this, Observer {
            binding.tvUserName.text = it.customer.userName
            // 加载头像
            GlideUtils.loadImage(this, it.customer.photo, binding.ivAvatar)
            // 加载背景图
            val backPic = it.customer.backPic
            if (TextUtils.isEmpty(backPic)) {
                GlideUtils.loadImageWithDefault(this, "https://files.example/default/default_user_bg.png", binding.ivMineBg)
            } else {
                GlideUtils.loadImageWithDefault(this, backPic, binding.ivMineBg)
            }
            if (!TextUtils.isEmpty(it.customer.slogan)) {
                binding.tvSignature.text = it.customer.slogan
            }
        })
        // 我的发布列表
        viewModel.introductionInfo.observe(this, Observer {
            // Page 1 swaps in the new content; later pages are appended to what is already shown.
            if (curPage == 1) {
                strategyAdapter.data.clear()
                strategyAdapter.setNewData(it.content)
                strategyAdapter.notifyDataSetChanged()
            } else {
                strategyAdapter.addData(it.content)
                binding.rvStrategy.h()
            }
        })
        // 查询用户是否关注
        viewModel.isFollowInfo.observe(this, Observer {
            // Follow status arrives as the string "1"; any other value counts as not following.
            isFollowing = it.isFollow == "1"
            if (isFollowing) {
                binding.btnFollow.text = "已关注"
            } else {
                binding.btnFollow.text = "+ 关注"
            }
        })
        // 关注
        viewModel.addFollowResult.observe(this, FollowResultObserver(0, this))
        // 取消关注
        viewModel.cancelFollowResult.observe(this, FollowResultObserver(1, this))
    }

    override fun getViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }

    fun loadStrategyList() {
        val map = mutableMapOf<String, Any>(
                Pair("curPage", curPage),
                Pair("pageSize", 10),
                Pair("orgId", OrganizationHolder.getOrgId()))
        // putDefaultPair is called for the longitude and latitude keys only when both stored
        // coordinates are non-zero; a 0.0 in either skips it.
        if (OrganizationHolder.getLatitude() != 0.0 && OrganizationHolder.getLongitude() != 0.0) {
            putDefaultPair(map, "longitude", "latitude")
        }
        map["cusId"] = customerId
        // The request type is the inverse of the tab index: tab 0 sends type 1, and tab 1 sends
        // type 0.
        if (tabType == 0) { // 笔记
            map["type"] = 1
        } else { // VLOG
            map["type"] = 0
        }
        viewModel.listIntroduction(map)
    }


}
