/*
 * Shows one strategy post with its author, banner, rich text, likes, follow state and a paged,
 * two-level comment list. initView reads strategyId from the intent and then calls loadDetail and
 * loadComments. Replies come back as StrategyShareViewModel LiveData, and the handlers wired up in
 * observeViewModel fill the views. Those handlers also write the shared fields (strategyId,
 * authorId, topicId, commentCount, isFollowing, isLiked, replyAdapter), which the click handlers
 * read later. EventBus handlers are registered under the class's simple name and are removed under
 * that same key in onDestroy.
 */
package com.welrelor.solriro.ui.strategy

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType
import com.amap.api.navi.NaviSetting
import app.util.SpUtils
import com.gyf.immersionbar.ImmersionBar
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import app.banner.BannerMultipleAdapter
import app.navigation.ActivityStack
import com.welrelor.solriro.common.widget.pop.BaseTipsPopWindow
import app.holder.VideoHolder
import i.a.a.e.session.UserSession
import com.welrelor.solriro.databinding.ActivityStrategyDetailsBinding
import com.welrelor.solriro.model.bean.BannerMultiple
import com.welrelor.solriro.model.bean.StrategyCommentBean
import com.welrelor.solriro.model.bean.StrategyCommentInfo
import com.welrelor.solriro.model.bean.StrategyContent
import app.bar.comment.OwnCommentLongClickListener
import app.strategy.listener.BannerClickListener
import app.strategy.listener.BannerPageListener
import app.strategy.listener.CommentAdapter
import app.strategy.listener.CommentAdapter2
import app.strategy.listener.CommentDialog
import app.strategy.listener.ImagePreviewListener
import app.strategy.listener.StrategyCommentClickListener
import app.strategy.listener.StrategyDetailsLoadMoreListener
import com.welrelor.solriro.ui.main.profile.HomePageActivity
import app.login.GlideUtils
import app.login.StringUtil
import app.data.StrategyCommentReplyEvent
import app.data.EventBus
import app.data.EventDispatchers
import app.data.StrategyCommentHolder
import app.data.LoginSuccessEvent
import com.youth.banner.indicator.CircleIndicator
import com.hjq.toast.ToastUtils
import xyz.doikki.videoplayer.player.VideoView
import java.util.ArrayList

class
StrategyDetailsActivity : BaseVmActivity<StrategyShareViewModel>() {
    lateinit var binding: ActivityStrategyDetailsBinding

    // Picks between addFollower and cancelFollower in the tvFollow click handler; set from
    // isFollowInfo and from ActionObserver codes 0 and 1.
    var isFollowing = false // 是否已关注
    // Picks between addZan and delZan; set from the detail's isDz and from ActionObserver codes 2
    // and 3.
    var isLiked = false // 是否已点赞
    // Starts as the intent extra and is replaced by content.id once the detail arrives; sent as
    // buzId in every post, comment and like request.
    var strategyId = 0
    var topicId = 0
    // Seeded from plCount by ContentObserver2, raised by each new-comment event, lowered by each
    // deletion with a floor of 0; drives the header text and the empty state.
    var commentCount = 0
    var topicName = ""
    // CommentObserver treats page 1 as a full replacement of the list and any other value as a
    // further page.
    var page = 1
    // Set from content.cusId; used as followerId in follow requests and as cusId when opening the
    // author's home page.
    var authorId = 0

    // Holds top-level comments; its subAdapters are indexed by the same row position as the
    // comments.
    lateinit var commentAdapter: CommentAdapter2
    // Null until a "load more replies" tap stores the tapped row's sub-adapter here;
    // CommentObserver code 1 writes the reply results into whichever adapter was stored last.
    var replyAdapter: CommentAdapter?=null
    // Assigned only in onPageSelected, when page 0 of the banner holds a VideoHolder; checked with
    // isInitialized before every use.
    lateinit var player: VideoView

    // Order matters: strategyId must be read from the intent before loadDetail and loadComments,
    // because both send it before the detail has replaced it.
    override fun initView() {
        binding = ActivityStrategyDetailsBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // --- Immersive Mode and Back Button Handling ---
        ImmersionBar.with(this)
            .reset()
            .statusBarDarkFont(false, 0.5f)
            .navigationBarColor(R.color.strategy_navigation_bar)
            .fitsSystemWindows(false)
            .init()

        // Action code 1 finishes the activity.
        binding.ivBack.setOnClickListener(ActionClickListener(1, this))
        i.u.c.b.e(this)
        commentAdapter = CommentAdapter2(this)

        // A missing extra yields 0, which is then sent as the post id.
        strategyId = intent.getIntExtra("strategyId", 0)
        loadDetail()

        // Each posted comment raises the count. For example, a count of 0 becomes 1, which hides
        // the empty state and shows "评论(1)". A null comment still raises the count but adds no
        // row.
        EventBus.register(this.javaClass.simpleName, EventDispatchers.dispatcher, StrategyCommentHolder::class.java) { commentContent ->

            this.commentCount++
            if (this.commentCount >=1) {
                showEmptyState(false)
            }
            binding.tvIntroComment.text = "评论(${this.commentCount})"
            commentContent.comment?.let { commentAdapter.addComment(it) }
        }
        // A LoginSuccessEvent reloads the detail, which also resets commentCount from plCount.
        EventBus.register(this.javaClass.simpleName, EventDispatchers.dispatcher, LoginSuccessEvent::class.java) { loadDetail() }
        // Logged-in users get a reply popup titled with the target's name. The submitted text, the
        // row positions and the ids from the event all go to sendComment. Logged-out users only
        // get a toast.
        EventBus.register(this.javaClass.simpleName, EventDispatchers.dispatcher, StrategyCommentReplyEvent::class.java) { event ->
            if (SpUtils.isLogin()) {
                val activity = this@StrategyDetailsActivity
                StrategySecondPopWindow( this,"回复@" + event.cusName).apply {
                this.listener = object : StrategySecondPopWindow.SubmitListener {
                    override fun onSubmit(content: String?) {
                        sendComment(activity, event.oneLevelPosition, event.childPosition, event.parentId, event.targetId, content!!)
                    }
                }
            }.showPopupWindow()
            } else {
                ToastUtils.show("登录后才可以评论哦!")
            }
        }

        // Only sends the request; isFollowing and the button text change when ActionObserver code
        // 0 or 1 fires. Only the follow request carries orgId.
        binding.tvFollow.setOnClickListener {
            runIfLoggedIn {
                if (!isFollowing) { // 如果未关注，则关注
                    val map = mutableMapOf<String, Any>(
                        "userId" to UserSession.getCustomerId(),
                        "followerId" to authorId,
                        "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9 )!!
                        )
                    viewModel.addFollower(map)
                } else { // 如果已关注，则取消关注
                    val map = mutableMapOf<String, Any>(
                        "userId" to UserSession.getCustomerId(),
                        "followerId" to authorId
                    )
                    viewModel.cancelFollower(map)
                }
            }


        }

        // 点赞或取消点赞
        binding.ivLike.setOnClickListener {
            runIfLoggedIn {
                // Post likes use type 1 with parentId 0, while comment likes further down send the
                // comment's id as parentId. isLiked flips only when the addZan or delZan result
                // arrives.
                if (!isLiked) {
                    val map = mutableMapOf<String, Any>(
                        "type" to 1,
                        "buzId" to strategyId,
                        "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9 )!!,
                        "cusId" to UserSession.getCustomerId(),
                        "cusName" to UserSession.getUserInfo()!!.customer.userName,
                        "photo" to UserSession.getUserInfo()!!.customer.photo,
                        "parentId" to 0,
                        "targetId" to 0
                    )
                    viewModel.addZan(map)
                } else {
                    val map = mutableMapOf<String, Any>(
                        "type" to 1,
                        "buzId" to strategyId,
                        "cusId" to UserSession.getCustomerId(),
                        "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9 )!!,
                        "parentId" to 0
                    )
                    viewModel.delZan(map)
                }
            }

        }
        // Vertical list with load-more on and pull-to-refresh off; further pages are handled by
        // StrategyDetailsLoadMoreListener.
        binding.rvCommentList.layoutManager = LinearLayoutManager(this,OrientationHelper.VERTICAL,false)
        binding.rvCommentList.adapter = commentAdapter
        binding.rvCommentList.setLoadMoreEnabled(true)
        binding.rvCommentList.setRefreshEnabled(false)
        x.a.a.g.b(this,OrientationHelper.VERTICAL).apply { e(R.color.strategy_comment_divider, 1, 0f, 0f) }.let { binding.rvCommentList.addItemDecoration(it) }
        binding.rvCommentList.setOnLoadMoreListener(StrategyDetailsLoadMoreListener(this))
        binding.rvCommentList.setOnItemChildClickListener(object : x.a.a.i.a() {
            override fun b(view: View, i: Int) {
                val bean = commentAdapter.b_3?.get(i) as StrategyCommentBean
                when (view.id) {
                    // The avatar tap opens the home page of the comment's author, not the post's
                    // author.
                    R.id.iv_photo -> {
                        // 查看用户主页
                        ActivityStack.startActivity(
                            HomePageActivity::class.java,
                            mapOf("cusId" to bean.cusId)
                        )
                    }
                    // Comment likes are optimistic: isDz and dzCount change and the list redraws
                    // before the request is sent, and nothing here rolls them back.
                    R.id.ll_dz -> {
                        runIfLoggedIn {
                            if (bean.isDz==1 ) {
                                bean.isDz = 0
                                // Clamped so an unlike never goes negative: 3 becomes 2, and 0
                                // stays 0.
                                bean.dzCount = (bean.dzCount - 1).let { if(it < 0) 0 else it }

                                commentAdapter.notifyDataSetChanged()
                                val map: MutableMap<String, Any> = mutableMapOf(
                                    "type" to 1,
                                    "buzId" to strategyId,
                                    "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9 )!!,
                                    "cusId" to UserSession.getCustomerId(),
                                    "cusName" to UserSession.getUserInfo()!!.customer.userName,
                                    "photo" to UserSession.getUserInfo()!!.customer.photo,
                                    "parentId" to bean.id
                                )
                                // cusId is already in the map, so this rewrites the same value.
                                if (SpUtils.isLogin()) {
                                    map["cusId"] = UserSession.getCustomerId()
                                }
                                viewModel.cancelZanComment(map)

                            } else {
                                bean.isDz = 1
                                bean.dzCount += 1

                                commentAdapter.notifyDataSetChanged()

                                // The like request sets both parentId and targetId to the
                                // comment's id; the user fields are added only when logged in.
                                val map: MutableMap<String, Any> = mutableMapOf(
                                    "type" to 1,
                                    "buzId" to strategyId,

                                    "parentId" to bean.id,
                                    "targetId" to bean.id
                                )

                                if (SpUtils.isLogin()) {
                                    map["cusId"] = UserSession.getCustomerId()
                                    map["cusName"] = UserSession.getUserInfo()!!.customer.userName
                                    map["photo"] = UserSession.getUserInfo()!!.customer.photo

                                }
                                viewModel.zanComment(map)
                            }
                        }


                    }
                    // Compares the replies already loaded for this row with the comment's plCount
                    // to decide whether to fetch more.
                    R.id.tv_load_more -> {
                        // 查看更多回复
                        val count= bean.plCount
                        // Stored so that CommentObserver code 1 knows which row's reply list to
                        // refill when secondCommentInfo fires.
                        replyAdapter = commentAdapter.subAdapters[i]
                        val realSize = replyAdapter!!.b_3.size
                        if (realSize < count) {
                            // request enough replies to cover the next page of ten
                            val size = (realSize / 10 + 1) * 10
                            val params: MutableMap<String, Any> = mutableMapOf(
                                "curPage" to 1,
                                "pageSize" to size,
                                "type" to 0,
                                "buzId" to strategyId,
                                "targetId" to bean.id
                            )
                            // userId is added only when user info exists.
                            if (UserSession.getUserInfo() != null) {
                                params["userId"] = UserSession.getCustomerId()
                            }
                            viewModel.secondCommentList(params)
                        } else {
                            ToastUtils.show("没有更多了")
                        }
                    }
                }
            }
        })
        // Tapping a comment row is handled by StrategyCommentClickListener.
        binding.rvCommentList.setOnItemClickListener(StrategyCommentClickListener(this))
        // The lambda turns a row position into that comment's id and cusId pair; deletion results
        // arrive through deletedCommentPosition.
        binding.rvCommentList.setOnItemLongClickListener(OwnCommentLongClickListener(this, { commentAdapter.b[it].let { c -> c.id to c.cusId } }, viewModel::deleteStrategyComment))
        // The first page is requested with the intent's strategyId, since the detail has not
        // arrived yet.
        loadComments()
        // Codes: 2 opens the topic square, 3 opens the author's home page, and 0 on ivAuthor opens
        // the comment dialog.
        binding.tvTopic.setOnClickListener(ActionClickListener(2, this))
        binding.ivAvatar.setOnClickListener(ActionClickListener(3, this))
        binding.ivAuthor.setOnClickListener(ActionClickListener(0, this))

    }

    // The player is released before super.onDestroy. Unregistering drops every handler registered
    // in initView under the class's simple name; exceptions are printed, not rethrown.
    override fun onDestroy() {
        // player is lateinit and is only assigned from onPageSelected. It is released here
        // whenever it is set, whether playing or paused.
        if (::player.isInitialized) {
            player.release()
        }
        super.onDestroy()
        try {
            EventBus.unregister(this.javaClass.simpleName)
            i.u.c.b.f()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Only calls super; the video keeps its state here.
    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
    }

    // cusId is sent only when logged in, which is why LoginSuccessEvent calls this again. The
    // result arrives through strategyContent and ContentObserver2.
    fun loadDetail() {
        val map: MutableMap<String, Any> = mutableMapOf("id" to strategyId)
        if (SpUtils.isLogin()) {
            map["cusId"] = UserSession.getCustomerId()
        }

        viewModel.detailIntroduction(map)
    }

    // ActionObserver codes map 0 and 1 to follow and unfollow, and 2 and 3 to like and unlike.
    // CommentObserver code 0 feeds the top-level list and code 1 the reply list.
    override fun observeViewModel() {

        viewModel.apply {
            strategyContent.observe(this@StrategyDetailsActivity,
                ContentObserver2(this@StrategyDetailsActivity)
            )
            addFollowerResult.observe(this@StrategyDetailsActivity, ActionObserver(0, this@StrategyDetailsActivity))
            isFollowInfo.observe(this@StrategyDetailsActivity, Observer {
                val info = it
                // Only the string "1" counts as following; "0", null or any other value shows "+
                // 关注".
                isFollowing = (info.isFollow == "1")
                if (isFollowing) {
                   this@StrategyDetailsActivity.binding.tvFollow.text = "已关注"
                } else {
                 this@StrategyDetailsActivity.binding.tvFollow.text = "+ 关注"

                }
            })

            cancelFollowerResult.observe(this@StrategyDetailsActivity, ActionObserver(1, this@StrategyDetailsActivity))
            addZanResult.observe(this@StrategyDetailsActivity, ActionObserver(2, this@StrategyDetailsActivity))
            delZanResult.observe(this@StrategyDetailsActivity, ActionObserver(3, this@StrategyDetailsActivity))
            introEvaluate.observe(this@StrategyDetailsActivity ,CommentObserver(0,this@StrategyDetailsActivity))
            // The value is the deleted row's position. The count drops but never below 0. Adapter
            // removal runs inside a try whose exceptions are swallowed, so a stale position leaves
            // the list as it was.
            deletedCommentPosition.observe(this@StrategyDetailsActivity,
                Observer {
                    ToastUtils.show("删除评论成功")
                    this@StrategyDetailsActivity.commentCount--
                    if (this@StrategyDetailsActivity.commentCount < 0) {
                        this@StrategyDetailsActivity.commentCount = 0
                    }
                    binding.tvIntroComment.text = "评论(${this@StrategyDetailsActivity.commentCount})"
                    try {
                        commentAdapter.e(it)

                        commentAdapter.subAdapters.remove(it)
                        if (this@StrategyDetailsActivity.commentCount == 0)
                            this@StrategyDetailsActivity.showEmptyState(true)
                    } catch (ignored: Exception) {
                    }
                })

            secondCommentInfo.observe(this@StrategyDetailsActivity , CommentObserver(1, this@StrategyDetailsActivity))

            secondCommentPosition.observe(this@StrategyDetailsActivity,
                Observer {
                    val replyBean = it

                    // The header shows commentCount + 1, but the field itself is not changed. For
                    // example, 5 displays "评论(6)" while commentCount stays 5 for the next update.
                    binding.tvIntroComment.text =
                        "评论(${this@StrategyDetailsActivity.commentCount + 1})"
                    val item =
                        commentAdapter.d(replyBean.oneLevelPosition) as StrategyCommentBean//一级评论的position
                    // The parent's plCount goes up by one and the reply is appended as a new list;
                    // only that parent row is redrawn.
                    item.plCount = item.plCount + 1
                    replyBean.comment?.let { item.subEvaluateList = item.subEvaluateList + it }

                    commentAdapter.notifyItemChanged(replyBean.oneLevelPosition)
                })
        }
    }

    override fun getViewModelClass(): Class<StrategyShareViewModel> {
        return StrategyShareViewModel::class.java
    }

    // Maps a numeric action code to a click behaviour; target is cast to the activity in each
    // branch.
    inner class ActionClickListener(private val action: Int, private val target: Any) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                // Logged-out users get a toast instead of the dialog. A failing show is printed
                // and ignored.
                0 -> if (SpUtils.isLogin()) {
                    CommentDialog().apply {
                        buzId = (target as StrategyDetailsActivity).strategyId
                    }.run {
                        try {
                            show((target as StrategyDetailsActivity).supportFragmentManager, "tag")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                } else {
                    ToastUtils.show("登录后再评论哦!")
                }

                1 -> (target as StrategyDetailsActivity).finish()

                2 -> {
                    ActivityStack.startActivity(
                        TopicSquareActivity::class.java,
                        mapOf(
                            "topicId" to (target as StrategyDetailsActivity).topicId,
                            "topicName" to (target as StrategyDetailsActivity).topicName
                        )
                    )
                }
                3 -> ActivityStack.startActivity(
                HomePageActivity::class.java,
                mapOf(
                        "cusId" to (target as StrategyDetailsActivity).authorId
                    )
                )
            }

        }
    }

    // Runs when a follow or like result arrives. The emitted value t is never read; only the
    // action code decides what changes.
    inner class ActionObserver<T>(private val action: Int, private val target: Any) : Observer<T> {
        override fun onChanged(t: T) {
            when (action) {
                0 -> {
                    ToastUtils.show("关注成功")
                    (target as StrategyDetailsActivity).isFollowing = true
                    (target as StrategyDetailsActivity).binding.tvFollow.text = "已关注"
                }
                1 -> {
                    ToastUtils.show("取消关注成功")
                   (target as StrategyDetailsActivity).isFollowing = false
                    (target as StrategyDetailsActivity).binding.tvFollow.text = "+ 关注"
                }

                // The like count is parsed from the displayed text and raised by one, for example
                // "5" becomes "6".
                2 -> {
                   (target as StrategyDetailsActivity).isLiked = true
                    (target as StrategyDetailsActivity).binding.ivLike.setImageResource(R.mipmap.icon_zan_finish)
                    (target as StrategyDetailsActivity).binding.tvIntroLike.text =
                        ((target as StrategyDetailsActivity).binding.tvIntroLike.text.toString().toInt() + 1).toString()
                    ToastUtils.show("点赞")
                }

                // Lowers the displayed count with a floor at zero, for example "3" becomes "2" and
                // "0" stays "0".
                3 -> {
                    (target as StrategyDetailsActivity).isLiked = false
                   (target as StrategyDetailsActivity).binding.ivLike.setImageResource(R.mipmap.icon_zan_default)
                    ToastUtils.show("取消点赞")
                    (target as StrategyDetailsActivity).binding.tvIntroLike.text =
                        if (((target as StrategyDetailsActivity).binding.tvIntroLike.text.toString().toInt() - 1) >= 0
                        ) (((target as StrategyDetailsActivity).binding.tvIntroLike.text.toString().toInt() - 1)).toString() else "0"
                }
            }
        }
    }
    // Fills the header, banner, body text and counters from the loaded detail. It also overwrites
    // the activity's ids, which later taps and requests read.
    inner class ContentObserver2(val activity:StrategyDetailsActivity) : Observer<StrategyContent> {
        override fun onChanged(t: StrategyContent) {
            val content = t

            // An empty name falls back to the strategy_anonymous string.
            if(!TextUtils.isEmpty(content.cusName)){
                activity.binding.tvCusName.text = content.cusName
            }else{
                activity.binding.tvCusName.text = activity.getString(R.string.strategy_anonymous)
            }

            GlideUtils.loadImage(activity,content.photo,activity.binding.ivAvatar)

            activity.strategyId = content.id
            activity.topicId = content.topicId
            activity.topicName = content.topic
            activity.authorId = content.cusId
            // Follow status is asked for only when logged in; the answer comes through
            // isFollowInfo.
            if (SpUtils.isLogin()) {
                activity.viewModel.isFollowByUserId(
                    mapOf("userId" to UserSession.getCustomerId(), "followerId" to activity.authorId)
                )
            }
            // Type 0 hides the title. Other types show the title only when it is non-empty;
            // otherwise the title keeps its current visibility.
            if(content.type == 0){//图文
                activity.binding.tvTitle.visibility =View.GONE
            }else{
                if(!TextUtils.isEmpty(content.title)){
                    activity.binding.tvTitle.visibility =View.VISIBLE
                    activity.binding.tvTitle.text = content.title
                }
            }
            // Keeps the first ten characters followed by "发布"; values shorter than ten leave the
            // text as it was.
            if (!TextUtils.isEmpty(content.createTime) && content.createTime.length >= 10) {
                activity.binding.tvPublishTime.text = content.createTime.substring(0, 10).toString() + "发布"
            }

            activity.binding.tvVisit.text = content.views.toString() + "浏览"

            // The confirm popup appears only when both coordinate strings are non-empty; otherwise
            // the tap does nothing.
            activity.binding.llAddress.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!TextUtils.isEmpty(content.latitude) && !TextUtils.isEmpty(content.longitude)) {
                        BaseTipsPopWindow(
                            activity,
                            "取消",
                            "确定",
                            "是否跳转去导航页面？",
                           null,
                           {
                               val address = content.address
                               val context = activity
                               // The start point comes from coordinates saved in sp_settings under
                               // bdLat and bdLng, each defaulting to 0.0.
                               val bdLat =
                                   SpUtils.get("sp_settings", App.getContext(), "bdLat", 0.0) as Double
                               val bsLng =
                                   SpUtils.get("sp_settings", App.getContext(), "bdLng", 0.0) as Double
                               val latLng = LatLng(bdLat, bsLng)
                               val latLng2 = LatLng(
                                   content.latitude!!.toDouble(),
                                   content.longitude!!.toDouble()
                               )

                               val strAddress =
                                   SpUtils.get("sp_settings", App.getContext(), "address", "") as String

                               // Both points are built with an empty POI id, so only the name and
                               // coordinates describe them.
                               val natieStart = Poi(strAddress, latLng, "")
                               val naiveEnd =
                                   com.amap.api.maps.model.Poi(address, latLng2, "")
                                   .let {
                                    // A driving route page from the saved location to the post,
                                    // with no waypoints.
                                    AmapNaviParams(
                                        natieStart,
                                        null,
                                         it,
                                        AmapNaviType.DRIVER,
                                        AmapPageType.ROUTE
                                    )
                                }

                               // Both privacy flags are set to true before the route page is
                               // opened.
                               NaviSetting.updatePrivacyShow(context, true, true)
                               NaviSetting.updatePrivacyAgree(context, true)
                               AmapNaviPage.getInstance().showRouteActivity(
                                   context.applicationContext,
                                   naiveEnd,
                                   null
                               )
                           }
                        ).showPopupWindow()
                    }


                }

            })
            // Type 1 gets one banner item of kind 2 and a page listener. Any other type gets one
            // kind-1 item per split image and a click listener over the same image list.
            val list = ArrayList<BannerMultiple>()
            if (content.type == 1) {
                list.add(BannerMultiple(content.img, 2))
                try {
                    activity.binding.banner.addBannerLifecycleObserver(activity)
                        .setIndicator(CircleIndicator(activity)).setIndicatorGravity(2)
                        .setAdapter(BannerMultipleAdapter(activity, list))
                    activity.binding.banner.addOnPageChangeListener(BannerPageListener(activity))
                } catch (e: Exception) {
                    // a failed banner setup leaves the banner empty
                }
            } else {
                // splitImages runs twice on the same string: once for banner items, once for the
                // click handler's list.
                for (s in StringUtil.splitImages(content.img)) {
                    list.add(BannerMultiple(s, 1))
                }
                val imageList = StringUtil.splitImages(content.img)
                try {
                    activity.binding.banner.addBannerLifecycleObserver(activity)
                        .setIndicator(CircleIndicator(activity)).setIndicatorGravity(2)
                        .setAdapter(BannerMultipleAdapter(activity, list))
                    activity.binding.banner.setOnBannerListener(BannerClickListener(activity, imageList))
                } catch (e: Exception) {
                    // a failed banner setup leaves the banner empty
                }
            }
            if (!TextUtils.isEmpty(content.content)) {
                val richText = i.u.c.b.a(content.content)
                richText.d = ImagePreviewListener(this)
                richText.a(activity.binding.tvContent)
            }
            // The topic is prefixed with "#"; with no topic the label is hidden, so its tap
            // handler cannot fire.
            if (!TextUtils.isEmpty(content.topic)) {
                activity.binding.tvTopic.visibility = View.VISIBLE
                activity.binding.tvTopic.text = "#" + content.topic
            } else {
                activity.binding.tvTopic.visibility = View.GONE
            }
            if (TextUtils.isEmpty(content.address)) {
                activity.binding.ivAddress.visibility = View.GONE
                activity.binding.tvAddress.visibility = View.GONE
            } else {
                activity.binding.ivAddress.visibility = View.VISIBLE
                activity.binding.tvAddress.visibility = View.VISIBLE
                activity.binding.tvAddress.text = content.address
            }
            // The counters come from the server, and commentCount is reseeded from plCount here,
            // which discards any local increments or decrements made since the last load.
            activity.binding.tvIntroLike.text = content.dzCount.toString()
            activity.binding.tvIntroComment.text =
                "评论(${content.plCount})"
            activity.commentCount = content.plCount

            // Only isDz equal to 1 counts as liked; any other value shows the default icon.
            if (content.isDz==1 ) {
                activity.binding.ivLike.setImageResource(R.mipmap.icon_zan_finish)
                activity.isLiked = true
            } else {
                activity.binding.ivLike.setImageResource(R.mipmap.icon_zan_default)
                activity.isLiked = false

            }

        }

    }

    // Requests ten top-level comments (targetId 0) for the current page. Unlike loadDetail, userId
    // is sent whether or not the user is logged in. The result arrives through introEvaluate and
    // CommentObserver code 0.
    fun loadComments() {
        viewModel.listIntroEvaluate(
            mapOf(
                "curPage" to page,
                "pageSize" to 10,
                "orgId" to SpUtils.get(
                    "sp_settings",
                    App.getContext(),
                    "",
                    9
                )!!,
                "type" to 0,
                "buzId" to strategyId,
                "targetId" to 0,
                "userId" to UserSession.getCustomerId()
            )
        )
    }

    // Shows either the empty layout or the comment list, never both.
    fun showEmptyState(empty: Boolean) {
        if (empty) {
            binding.layoutEmpty.emptyRoot.visibility = View.VISIBLE
            binding.rvCommentList.visibility = View.GONE
        } else {
            binding.layoutEmpty.emptyRoot.visibility = View.GONE
            binding.rvCommentList.visibility = View.VISIBLE
        }
    }

    // Code 0 handles the top-level comment list: an empty or null first page shows the empty
    // state, while a non-empty first page replaces the data. Code 1 handles reply lists for the
    // row stored in replyAdapter.
    inner class CommentObserver<T>(private val action: Int, private val target: Any) : Observer<T> {
        override fun onChanged(t: T) {
            when (action) {
                0 -> {
                    val comments = t as StrategyCommentInfo
                    if (comments.content == null || comments.content!!.isEmpty()) {
                        if ((target as StrategyDetailsActivity).page == 1) {
                            target.showEmptyState(true)
                            (target as StrategyDetailsActivity).binding.rvCommentList.h()
                        } else {
                            target.binding.rvCommentList.i()
                        }
                    } else {
                            (target as StrategyDetailsActivity).showEmptyState(false)
                            if (target.page == 1) {
                                target.commentAdapter.setNewData(comments.content)
                            } else {
                                target.commentAdapter.b(comments.content)
                                target.binding.rvCommentList.h()
                            }
                    }
                }
                1 -> {
                    run {
                        val subReplys = t as StrategyCommentInfo

                        val adapter = (target as StrategyDetailsActivity).replyAdapter//二级评论

                        if (adapter != null) {
                            // An empty reply result keeps the replies already shown. A non-empty
                            // one clears the list and then replaces it, which matches the page-1
                            // request with an enlarged pageSize.
                            if (!subReplys.content.isNullOrEmpty()) {
                                adapter.b_3.clear()
                                adapter.notifyDataSetChanged()
                                adapter.setNewData(subReplys.content)
                            }
                        }


                    }
                }
            }
        }
    }

    companion object {
        /**
         * Builds the reply request from the event's ids, where -1 marks an id as absent. For
         * example, parentId 7 with targetId -1 sends targetId 0 and parentId 7, while parentId -1
         * with targetId 4 sends 4 for both.
         */
        fun sendComment(
            activity: StrategyDetailsActivity,
            oneLevelPosition: Int,
            childPosition: Int,
            parentId: Int,
            targetId: Int,
            replyContent: String
        ) {

            val params: MutableMap<String, Any> = mutableMapOf(
                "content" to replyContent,
                "type" to 0,
                "buzId" to activity.strategyId
            )
            // targetId is sent as 0 when targetId is the -1 sentinel.
            if (targetId != -1) {
               params ["targetId"] = targetId
            } else {
                params["targetId"] = 0
            }
            // When parentId is -1, parentId falls back to the raw targetId, not the 0 substituted for targetId
            // above.
            if (parentId != -1) {
              params ["parentId"] = parentId
            } else {
               params ["parentId"] = targetId
            }
            // The user fields need non-null user info; this path is reached only after the
            // SpUtils.isLogin check in the reply event handler.
            params["cusId"] = UserSession.getCustomerId()
            params["cusName"] = UserSession.getUserInfo()!!.customer.userName
            params["photo"] = UserSession.getUserInfo()!!.customer.photo
            params["category"] = 2
            // oneLevelPosition and childPosition come from the StrategyCommentReplyEvent. They are
            // passed through so the result can be placed in the list.
            activity.viewModel.strategySecondComment(oneLevelPosition, childPosition, params)
        }

        /**
         * Landing on page 0 only caches the player, when that page's holder is a VideoHolder, and
         * does not start playback. Landing on any other page pauses the cached player if one was
         * set.
         */
        @JvmStatic
        fun onPageSelected(activity: StrategyDetailsActivity,it:Int) {
            if (it == 0) {
                val banner=activity.binding.banner
                if (banner.adapter.viewHolder is VideoHolder) {
                    val mediaVideoHolder = banner.adapter.viewHolder as VideoHolder
                    activity.player=mediaVideoHolder.video
                }
                return
            }
            if (activity::player.isInitialized) {
                activity.player.pause()
            }
        }


    }
}
