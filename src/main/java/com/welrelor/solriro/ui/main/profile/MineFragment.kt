/*
 * Shows the profile screen: a header with the user's name, avatar, background, follow and fan
 * counts and unread badges, and a paged list of guide entries below it. initView wires the click
 * targets, event-bus subscriptions and the list, then calls refreshUserInfo and loadList; initData
 * subscribes to the view model's live data so each reply reaches a handler that updates the views.
 * mPage and mFragmentContent are shared by the event handlers, the refresh code and the tab code,
 * and together they decide which query loadList sends and whether onStrategyLoaded replaces or
 * appends rows. User data comes from loadUserInfo, which prefers the in-memory session copy over
 * the JSON saved in preferences. Avatar and background uploads write the new path back to both
 * stores before sending it to the server.
 */
package com.welrelor.solriro.ui.main.profile

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseVmFragment
import app.binding.FragmentMineBinding
import app.media.widget.engine.GlideImageEngine
import app.navigation.ActivityStack
import app.util.appendTwo
import app.util.unregisterEvents
import app.util.openImageGallery
import app.util.putDefaultPair
import app.util.putDefaultValue
import app.util.setIntText
import app.permission.PermissionHelper
import app.util.SpUtils
import i.a.a.e.session.OrganizationHolder
import i.a.a.e.session.UserSession
import com.hjq.toast.ToastUtils
import app.profile.listener.ImagePickResultCallback
import app.profile.listener.MineItemClickListener
import app.profile.listener.MineLoadMoreListener
import app.profile.listener.PermissionResultCallback
import app.ui.list.adapter.StrategyAdapter
import app.login.GlideUtils
import app.login.GsonHolder
import app.data.EventBus
import app.data.EventDispatchers
import app.util.event.IntroRefreshEvent
import app.data.LoginSuccessEvent
import com.welrelor.solriro.utils.event.PublishContentChangeEvent
import app.data.UserInfoUpdateEvent
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseActivity
import com.welrelor.solriro.model.bean.StrategyInfo
import com.welrelor.solriro.model.bean.UserInfo
import com.welrelor.solriro.ui.main.bar.ArticleListActivity
import com.welrelor.solriro.ui.needs.NeedsListActivity
import com.welrelor.solriro.ui.order.OrderListActivity
import com.welrelor.solriro.ui.settings.CertificationActivity
import com.welrelor.solriro.ui.settings.CommentListActivity
import com.welrelor.solriro.ui.settings.SettingsActivity
import com.welrelor.solriro.ui.settings.SystemMessageListActivity
import com.welrelor.solriro.ui.settings.ZanListActivity
import com.welrelor.solriro.ui.settings.complain.ComplainListActivity
import x.a.a.g.b

/**
 * The fragment is its own refresh listener, so a swipe on swipeRefreshLayout calls onRefresh
 * below.
 */
class MineFragment : BaseVmFragment<MineViewModel>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Chooses the query in loadList: 0 requests the user's own guides, and any other value
     * requests the followed feed. The tab handler and IntroRefreshEvent set it to 0.
     */
    private var mFragmentContent = 0

    /**
     * Sent as curPage. onStrategyLoaded replaces the adapter data when it is 1 and appends
     * otherwise, so every full reload in this class sets it to 1 before calling loadList.
     */
    var mPage: Int = 1

    override fun viewModelClass(): Class<MineViewModel> = MineViewModel::class.java

    // 是否打开更多
    private var moreFlag = true

    /**
     * Relative path from the last avatar upload; onAvatarUploaded sends it to the server as photo.
     */
    private var uploadAvatarUrl = ""

    /**
     * Relative path from the last background upload; onBackgroundUploaded sends it to the server
     * as backPic.
     */
    private var uploadBgUrl = ""

    /**
     * pickImage hands these codes to the permission and picker callbacks, which use them to tell
     * an avatar choice from a background choice.
     */
    val REQUEST_AVATAR_CODE = 1 // 选择头像
    val REQUEST_BACKGROUND_CODE = 2 // 选择背景

    /**
     * Assigned in initView. onStrategyLoaded and the tab handler read it, so they must not run
     * before initView has created it.
     */
    lateinit var strategyAdapter: StrategyAdapter

    /**
     * Every observer uses this fragment as its lifecycle owner, so LiveData stops delivering to it
     * once the fragment is destroyed.
     */
    override fun initData() {
        mViewModel.zanFansInfo.observe(this, {
            binding.tvFollowCount.text = java.lang.StringBuffer(it.folowCount).toString()
            binding.tvFansCount.text = java.lang.StringBuffer(it.fansCount).toString()
        })

        // Upload replies go to handlers that close the progress dialog, cache the new image path
        // and send the customer update.
        mViewModel.avatarUrl.observe(this, {
            onAvatarUploaded(it)
        })
        mViewModel.backImgUrl.observe(this, {
            onBackgroundUploaded(it)
        })

        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        mViewModel.uploadSuccess.observe(this, {
            (requireActivity() as BaseActivity).dismissProgressDialog()
        })
        // 我的引导图数量
        mViewModel.myPublishInfo.observe(this, {
            // The published total counts images and videos together, so 3 images and 2 videos put
            // the guide label followed by " 5" on tab 0.
            val imgTotal = it.imgCount + it.videoCount
            // getTabAt(0) returns non-null whenever more than one tab exists, and the !! relies on
            // that.
            if (binding.tabLayoutChoice.tabCount > 1) {
                val tabAt = binding.tabLayoutChoice.getTabAt(0)
                tabAt!!.text = StringBuffer(getString(R.string.textMyGuide)).append(" ").append(
                    imgTotal
                )
            }
        })
        // All three list replies share onStrategyLoaded, which chooses between replacing and
        // appending from mPage alone, not from the query that produced the reply.
        mViewModel.followIntroductionInfo.observe(this, {
            onStrategyLoaded(it)
        })
        mViewModel.myIntroductionInfo.observe(this, {
            onStrategyLoaded(it)
        })
        mViewModel.introductionInfo.observe(this, {
            onStrategyLoaded(it)
        })
        // Each unread badge shows only when its count is positive and caps the number at 99, so
        // 150 likes display as 99 and 0 hides the badge.
        mViewModel.unreadNotify.observe(this, {

            if (it.dzCount > 0) {
                binding.tvStrategyDzCount.visibility = View.VISIBLE
                setIntText(
                    binding.tvStrategyDzCount, "binding.tvStrategyDzCount",
                    if (it.dzCount > 99) 99 else it.dzCount
                )
            } else {
                binding.tvStrategyDzCount.visibility = View.GONE
            }

            if (it.systemCount > 0) {
                binding.tvSystemCount.visibility = View.VISIBLE
                setIntText(
                    binding.tvSystemCount, "binding.tvSystemCount",
                    if (it.systemCount > 99) 99 else it.systemCount
                )
            } else {
                binding.tvSystemCount.visibility = View.GONE
            }

            if (it.plCount > 0) {
                binding.tvStrategyCommentCount.visibility = View.VISIBLE
                setIntText(
                    binding.tvStrategyCommentCount,
                    "binding.tvStrategyCommentCount",
                    if (it.plCount > 99) 99 else it.plCount
                )
            } else {
                binding.tvStrategyCommentCount.visibility = View.GONE
            }
        })
    }

    override fun initView() {
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.setting_radio_mark_text_color_night_selector,
            R.color.setting_radio_mark_text_color_night_selector
        )

        // Avatar and background edits both go through pickImage, each with its own request code so
        // the result callback knows which image to replace.
        binding.ivAvatar.setOnClickListener {
            runIfLoggedIn {
                pickImage(REQUEST_AVATAR_CODE)
            }
        }

        binding.ivEditBackground.setOnClickListener {
            runIfLoggedIn {
                pickImage(REQUEST_BACKGROUND_CODE)
            }
        }

        binding.tvSettings.setOnClickListener {
            ActivityStack.startActivity(SettingsActivity::class.java)
        }

        binding.tabLayoutChoice.addTab(binding.tabLayoutChoice.newTab().setText(getString(R.string.textMyGuide)))
        binding.tabLayoutChoice.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selecting tab 0 empties the list at once, then requests page 1 of the user's own
                // guides.
                if (tab.position == 0) {
                    mFragmentContent = 0
                    strategyAdapter.data.clear()
                    strategyAdapter.notifyDataSetChanged()
                    mPage = 1
                    loadList()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })


        refreshUserInfo()
        // All four subscriptions share the class simple name as tag and the same dispatcher.
        EventBus.register(MineFragment::class.java.simpleName, EventDispatchers.dispatcher,
            LoginSuccessEvent::class.java, {
                // After login both the header and the first page are reloaded, because both depend
                // on the current customer id.
                refreshUserInfo()
                mPage = 1
                loadList()
            })

        // 刷新列表
        EventBus.register(MineFragment::class.java.simpleName, EventDispatchers.dispatcher,
            PublishContentChangeEvent::class.java, {
                // The published count is requested again along with page 1, so the tab label and
                // the list reflect the same content.
                mViewModel.myPubIntroCount(UserSession.getCustomerId())
                mPage = 1
                loadList()
        })

        // 刷新列表
        EventBus.register(MineFragment::class.java.simpleName, EventDispatchers.dispatcher,
            IntroRefreshEvent::class.java, {
                // Also switches back to the own-guides query before reloading.
                mFragmentContent = 0
                mPage = 1
                mViewModel.myPubIntroCount(UserSession.getCustomerId())
                loadList()
            })

        // 刷新用户信息
        EventBus.register(MineFragment::class.java.simpleName, EventDispatchers.dispatcher,
            UserInfoUpdateEvent::class.java, {
                refreshUserInfo()
            })
        binding.tvOrders.setOnClickListener {
            runIfLoggedIn {
                ActivityStack.startActivity(OrderListActivity::class.java)
            }
        }
        binding.tvGoAuthentication.setOnClickListener {
            runIfLoggedIn {
                ActivityStack.startActivity(CertificationActivity::class.java)
            }
        }

        binding.llMyCollect.setOnClickListener {
            runIfLoggedIn {
                ActivityStack.startActivity(MyCollectActivity::class.java)
            }
        }
        binding.llNeeds.setOnClickListener {
            runIfLoggedIn {
                ActivityStack.startActivity(NeedsListActivity::class.java)
            }
        }
        binding.llArticle.setOnClickListener {
            runIfLoggedIn {
                ActivityStack.startActivity(ArticleListActivity::class.java)
            }
        }
        binding.tvFollowEntry.setOnClickListener {
            runIfLoggedIn {
                ActivityStack.startActivity(FollowListActivity::class.java)
            }
        }
        binding.tvFollowCount.setOnClickListener {
            runIfLoggedIn {
                ActivityStack.startActivity(FollowListActivity::class.java)
            }
        }
        binding.tvFansCount.setOnClickListener {
            runIfLoggedIn {
                ActivityStack.startActivity(FansListActivity::class.java)
            }
        }
        binding.tvFansEntry.setOnClickListener {
            runIfLoggedIn {
                ActivityStack.startActivity(FansListActivity::class.java)
            }
        }

        binding.llComplain.setOnClickListener {
            runIfLoggedIn {
                ActivityStack.startActivity(ComplainListActivity::class.java)
            }
        }
        // Likes, comments and system messages open directly, without the runIfLoggedIn wrapper the
        // other entries use.
        binding.llZan.setOnClickListener {
            ActivityStack.startActivity(ZanListActivity::class.java)
        }

        binding.llComment.setOnClickListener {
            ActivityStack.startActivity(CommentListActivity::class.java)
        }

        // 系统消息
        binding.llSystemMessage.setOnClickListener {
            ActivityStack.startActivity(SystemMessageListActivity::class.java)
        }

        binding.tvUserName.setOnClickListener {
        }

        // moreFlag true means layoutMore is shown. Each tap flips the flag, the arrow icon and the
        // visibility together.
        binding.ivToggleMore.setOnClickListener {
            if (moreFlag) {
                moreFlag = false
                binding.ivToggleMore.setImageResource(R.mipmap.icon_arrow_show_sig)
                binding.layoutMore.visibility = View.GONE
            } else {
                moreFlag = true
                binding.ivToggleMore.setImageResource(R.mipmap.icon_arrow_hide)
                binding.layoutMore.visibility = View.VISIBLE
            }
        }

        /**
         * 列表
         */
        strategyAdapter = StrategyAdapter(requireContext())
        binding.rvStrategy.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvStrategy.adapter = strategyAdapter
        val itemDecoration = b(
            requireContext(),
            LinearLayoutManager.VERTICAL
        )
        itemDecoration.e(R.color.mainBg, 1, 0F, 0F)
        binding.rvStrategy.addItemDecoration(itemDecoration)
        // Load-more and item clicks are handled by listener classes that receive this fragment.
        binding.rvStrategy.setOnLoadMoreListener(MineLoadMoreListener(this))
        binding.rvStrategy.setOnItemClickListener(MineItemClickListener(this))

        // First load. mPage starts at 1, so the reply replaces the empty list.
        loadList()
    }

    /**
     * avatarRequestCode carries either request code. Without read-storage permission, the code
     * asks for it and passes the request code to PermissionResultCallback. With permission, it
     * opens the gallery with 1 passed to openImageGallery and the camera turned off, and
     * ImagePickResultCallback receives the same code.
     */
    fun pickImage(avatarRequestCode: Int) {
        if (!PermissionHelper.hasPermissions(
                requireContext(), arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        ) {
            val helper = PermissionHelper(requireActivity())
            helper.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            helper.request(PermissionResultCallback(this, avatarRequestCode))
        } else {
            openImageGallery(PictureSelector.create(requireActivity()), 1)
                .imageEngine(GlideImageEngine.instance).isCamera(false)
                .forResult(ImagePickResultCallback(this, avatarRequestCode))
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    override fun onLazyLoad() {
        // reset clears any earlier ImmersionBar settings before light status-bar text, a black
        // navigation bar and no system-window fitting are applied.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.reset()
        immersionBar.statusBarDarkFont(false, 0.2f)
        immersionBar.navigationBarColor(R.color.colorBlack)
        immersionBar.fitsSystemWindows(false)
        immersionBar.init()
    }

    override fun onDestroy() {
        // Event subscriptions are released before the superclass teardown runs.
        unregisterEvents(MineFragment::class.java, "this.javaClass.simpleName")
        super.onDestroy()
    }

    /**
     * Counts are refreshed on every resume, so badges change after the user returns from another
     * screen. The work is skipped entirely when logged out.
     */
    override fun onResume() {
        super.onResume()
        if (SpUtils.isLogin()) {
            mViewModel.zanFansCount(UserSession.getCustomerId())
            // The org id read from sp_settings is cast to Number and then converted to Int.
            mViewModel.unReadNo(
                mutableMapOf(
                    "cusId" to UserSession.getCustomerId(),
                    "orgId" to (SpUtils.get(
                        "sp_settings", App.getContext(), "", 9
                    ) as Number).toInt()
                )
            )
        }
    }

    /**
     * Builds a request for a page of 10 items, either the user's own guides or the followed feed
     * as mFragmentContent selects, and hands it to the view model. The reply arrives through the
     * observers set in initData.
     */
    fun loadList() {
        if (mFragmentContent == 0) {
            // 我的引导图
            val param = mutableMapOf<String, Any>(
                "curPage" to mPage, "pageSize" to 10,
                "orgId" to OrganizationHolder.getOrgId()
            )
            // Location is involved only when both organization coordinates are nonzero;
            // putDefaultPair is then called with the longitude and latitude keys.
            if (OrganizationHolder.getLongitude() != 0.0 && OrganizationHolder.getLatitude() != 0.0) {
                putDefaultPair(param, "longitude", "latitude")
            }
            param["cusId"] = UserSession.getCustomerId()
            mViewModel.listIntroductionByMy(param)
        } else {
            // 关注
            val param = mutableMapOf<String, Any>(
                "curPage" to mPage, "pageSize" to 10,
                "orgId" to (SpUtils.get(
                    "sp_settings", App.getContext(), "", 9
                ) as Number).toInt()
            )
            // putDefaultValue is called with the userId key only for logged-in users.
            if (SpUtils.isLogin()) {
                putDefaultValue(param, "userId")
            }
            mViewModel.listIntroductionFollow(param)
        }
    }

    /**
     * If a load-more is in flight, the spinner is only stopped. Otherwise the reload restarts at
     * page 1 after 500 ms, so the spinner stays visible briefly.
     */
    override fun onRefresh() {
        // Resetting mPage during a load-more would make that page's reply replace the list in
        // onStrategyLoaded instead of appending to it.
        if (!binding.rvStrategy.isLoadingMore) {
            binding.rvStrategy.postDelayed(Runnable {
                binding.swipeRefreshLayout.isRefreshing = false
                mPage = 1
                loadList()
            }, 500)
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    @SuppressLint("SetTextI18n")
    public fun refreshUserInfo() {
        val avatarUrl: String
        val backPic: String

        val exit = SpUtils.isLogin()
        val user = loadUserInfo()
        if (exit && user != null) {

            mViewModel.myPubIntroCount(user.customer.id)

            binding.tvUserName.text = user.customer.userName

            // Photos starting with "http" load as they are. Other paths get the filePrefix value
            // from sp_settings prepended, with a fixed prefix passed to SpUtils.get as the
            // default.
            if (user.customer.photo.startsWith("http")) {
                GlideUtils.loadImage(requireContext(), user.customer.photo, binding.ivAvatar)
            } else {
                avatarUrl = (SpUtils.get(
                    "sp_settings", App.getContext(),
                    "filePrefix", "https://files.example/"
                ) as String) + user.customer.photo
                GlideUtils.loadImageWithDefault(requireContext(), avatarUrl, binding.ivAvatar)
            }

            backPic = user.customer.backPic
            // The background has three cases: an empty value loads a fixed default image, an
            // absolute URL loads directly, and a relative path is joined to the stored prefix by
            // appendTwo.
            if (TextUtils.isEmpty(backPic)) {
                GlideUtils.loadImageWithDefault(
                    requireContext(),
                    "https://files.example/default/default_user_bg.png", binding.ivMineBg
                )
            } else if (backPic.startsWith("http")) {
                GlideUtils.loadImageWithDefault(requireContext(), backPic, binding.ivMineBg)
            } else {
                val backPicUrl = appendTwo(
                    StringBuilder(),
                    (SpUtils.get(
                        "sp_settings", App.getContext(),
                        "filePrefix", "https://files.example/"
                    ) as String), backPic
                )
                GlideUtils.loadImageWithDefault(requireContext(), backPicUrl, binding.ivMineBg)
            }

            // An empty slogan leaves whatever text tvSignature already had.
            if (user.customer.slogan.isNotEmpty()) {
                binding.tvSignature.text = user.customer.slogan
            }
            // 实名认证
            if (!TextUtils.isEmpty(user.customer.cardNo)) {
                // A non-empty card number counts as certified, so only the certified label shows
                // and the entry to certification is hidden.
                binding.tvGoAuthentication.visibility = View.GONE
                binding.tvHasAuthentication.visibility = View.VISIBLE
            } else {
                binding.tvGoAuthentication.visibility = View.VISIBLE
                binding.tvHasAuthentication.visibility = View.GONE
            }
        } else {
            binding.tvGoAuthentication.visibility = View.GONE
            binding.tvHasAuthentication.visibility = View.GONE
            binding.tvUserName.text = "未登录"
        }
    }


    /**  UserInfo内存中 --> SharedPreferences中 */
    private fun loadUserInfo(): UserInfo? {
        // Returns the session copy if one is set. Otherwise it parses the userInfo JSON from
        // sp_user_info and caches the result. An empty string or a parse failure yields null.
        var user: UserInfo? = UserSession.cachedUserInfo
        if (user == null) {
            try {
                try {
                    val userInfoStr = (SpUtils.get(
                        "sp_user_info", App.getContext(), "userInfo", ""
                    ) as String)
                    if (userInfoStr.isNotEmpty()) {
                        user = GsonHolder.gson.fromJson(userInfoStr, UserInfo::class.java)
                        UserSession.cachedUserInfo = user
                    }
                } catch (e: Exception) {
                    // A record that fails to parse is dropped from both the session and
                    // sp_user_info, so later calls do not parse it again.
                    UserSession.cachedUserInfo = null
                    SpUtils.clear("sp_user_info", App.getContext())
                }
            } catch (e: Throwable) {
            }
            // Reading the session again makes the result match whatever the branches above left
            // there.
            user = UserSession.cachedUserInfo
        }
        return user
    }


    private fun onAvatarUploaded(url: String) {
        (requireActivity() as BaseActivity).dismissProgressDialog()
        uploadAvatarUrl = url
        // The !! throws if neither the session nor preferences hold a user.
        val user = loadUserInfo()!!
        // The cached copy stores the full URL, the fixed prefix plus the path, while the server
        // update below receives only the relative path as photo.
        user.customer.photo = "https://files.example/" + uploadAvatarUrl
        UserSession.cachedUserInfo = user
        SpUtils.put(
            "sp_user_info", App.getContext(), "userInfo",
            GsonHolder.gson.toJson(UserSession.cachedUserInfo)
        )
        val param: MutableMap<String, Any> = mutableMapOf(
            "id" to
                    user.customer.id
        )
        // An empty path is not sent, leaving only id in the update.
        if (!TextUtils.isEmpty(uploadAvatarUrl)) {
            param["photo"] = uploadAvatarUrl
        }
        mViewModel.updateCustomer(param)
        ToastUtils.show("修改成功")
    }

    /**  上传背景图  */
    private fun onBackgroundUploaded(url: String) {
        (requireActivity() as BaseActivity).dismissProgressDialog()
        uploadBgUrl = url
        // This works the same way as onAvatarUploaded, but for backPic; the !! throws when no user
        // is stored.
        val user = loadUserInfo()!!

        // The cache keeps the prefixed URL, so refreshUserInfo later takes its "http" branch for
        // this background.
        user.customer.backPic = "https://files.example/" + uploadBgUrl
        UserSession.cachedUserInfo = user
        SpUtils.put(
            "sp_user_info", App.getContext(), "userInfo",
            GsonHolder.gson.toJson(UserSession.cachedUserInfo)
        )
        val param: MutableMap<String, Any> = mutableMapOf(
            "id" to
                    user.customer.id
        )
        if (!TextUtils.isEmpty(uploadBgUrl)) {
            param["backPic"] = uploadBgUrl
        }
        mViewModel.updateCustomer(param)
        ToastUtils.show("修改成功")
    }


    /**   处理数据列表展示 */
    private fun onStrategyLoaded(data: StrategyInfo) {

        // Page 1 replaces the adapter data with data.content; later pages append it to the
        // existing rows.
        if (mPage == 1) {
            strategyAdapter.data.clear()
            strategyAdapter.setNewData(data.content)
            strategyAdapter.notifyDataSetChanged()
        } else {
            strategyAdapter.addData(data.content)
            binding.rvStrategy.h()
        }
    }

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMineBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, because the fragment manager attaches the
        // returned root itself.
        binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }
}
