/*
 * Shows one forum article, identified by the "articleID" intent extra, together with its comments.
 * initView wires the comment list, two tabs, the vote, share and comment buttons and three
 * EventBus handlers, then requests the article detail and the first comment page. observeViewModel
 * renders the LiveData results: the detail fills the title, author, banner, content and vote
 * counts; each comment page replaces or extends the adapter depending on curPage; and vote results
 * pass through ArticleVoteObserver, which rewrites the vote fields kept on the activity. The video
 * player is assigned only when the banner shows a video page, so every lifecycle use first checks
 * that it is initialized.
 */
package com.welrelor.solriro.ui.main.bar

import android.Manifest
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.ArticleCommentBean
import com.welrelor.solriro.model.bean.BannerMultiple
import com.welrelor.solriro.ui.main.bar.fragment.ArticleCommentFragment
import com.welrelor.solriro.ui.main.bar.fragment.VoiceCommentFragment
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import app.media.TitleBarListener
import app.banner.BannerMultipleAdapter
import app.holder.VideoHolder
import i.a.a.e.session.UserSession
import app.binding.ArticleDetailsBinding
import app.bar.listeners.ArticleDetailsBannerListener
import app.bar.listeners.ArticleDetailsLoadMoreListener
import app.bar.listeners.ArticleDetailsPageChangeListener
import app.bar.listeners.ArticleDetailsPermissionListener
import app.bar.listeners.ArticleImageClickListener
import app.bar.adapter.CommentAdapter
import app.bar.comment.ArticleCommentDialog
import app.bar.comment.OwnCommentLongClickListener
import app.login.GlideUtils
import app.login.StringUtil
import app.data.EventBus
import app.data.EventDispatchers
import app.data.ArticleCommentAddedEvent
import app.data.ArticleReplyAddedEvent
import app.data.ArticleReplyDeletedEvent
import app.util.SpUtils
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import i.u.c.b
import androidx.lifecycle.Observer
import xyz.doikki.videoplayer.player.VideoView
import java.util.ArrayList

class ArticleDetailsActivity : BaseVmActivity<BarViewModel>() {
    private lateinit var binding: ArticleDetailsBinding
    /**
     * Assigned only by onBannerPageChanged when banner page 0 holds a VideoHolder, so any use must
     * first check ::player.isInitialized.
     */
    lateinit var player: VideoView
    /**
     * isZan and isCai hold the current user's like and dislike state for the article. They are
     * seeded from the detail and changed only by ArticleVoteObserver, and toggleZan and toggleCai
     * read them to choose between sending a vote and cancelling one.
     */
    var isZan = false
    var isCai = false
    var zanCount  = 0
    var caiCount = 0
    /**
     * Seeded from the detail's plCount and then adjusted locally: it rises when a comment is added
     * and falls, never below 0, when one is deleted.
     */
    var commentCount  = 0
    //作者的id
    var authorId = 0
    private lateinit var commentAdapter: CommentAdapter
    /**
     * 0 means the "all comments" tab and 1 the author-only tab; each reload reads it to choose
     * between loadComments and loadAuthorComments.
     */
    var tabPosition = 0
    /**
     * Page 1 makes the commentList observer replace the list, and any higher page makes it append.
     * Tab changes and new comments reset it to 1.
     */
    var curPage = 1
    /**
     * Stays -1 when the intent has no extra. In that case the detail is not requested, but
     * comments are still loaded with buzId -1.
     */
    var articleId = -1
    override fun initView() {
        binding = ArticleDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        b.e(this)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View) {
               finish()
            }
        })
        articleId = intent.getIntExtra("articleID",articleId)
        commentAdapter = CommentAdapter(this)
        binding.rvCommentList.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        binding.rvCommentList.adapter = commentAdapter
        val line = x.a.a.g.b(this, RecyclerView.VERTICAL)
        line.e(R.color.divider_main, 1, 0.0f, 0.0f)
        binding.rvCommentList.addItemDecoration(line)
        binding.rvCommentList.setOnLoadMoreListener(ArticleDetailsLoadMoreListener(this))
        binding.rvCommentList.setOnItemChildClickListener(object : x.a.a.i.a() {
            override fun b(view: View, position: Int) {
                // The row is cast to a nullable bean, and every branch below dereferences it with
                // !!.
                val item = commentAdapter.b?.get(position) as ArticleCommentBean?
                //回复
                if (view.id == R.id.layout_reply) {
                    runIfLoggedIn {
                        // The reply dialog is aimed at the tapped comment: targetId is that
                        // comment's id and commentPosition is its row index.
                        var articleCommentDialog = ArticleCommentDialog()
                        articleCommentDialog.buzId = articleId
                        articleCommentDialog.targetId = item!!.id
                        articleCommentDialog.commentPosition = position
                        val manager = this@ArticleDetailsActivity.supportFragmentManager
                        // Showing the dialog can throw. Any exception is printed and the tap has
                        // no further effect.
                        try {
                            articleCommentDialog.show(manager, "tag")
                        } catch (exception: java.lang.Exception) {
                            exception.printStackTrace()
                        }
                    }


                    //播放语音
                } else if (view.id == R.id.layout_voice) {
                    // The static icon is replaced by the animated drawable before playback starts,
                    // and the cast below requires that drawable to be an AnimationDrawable.
                    val iv_voice = view.findViewById<ImageView>(R.id.iv_voice)
                    iv_voice.setImageResource(R.drawable.voice)
                    val animation = iv_voice.getDrawable() as AnimationDrawable
                    animation.start()
                    // For a voice comment, the img field is used as the audio source, and an empty
                    // value skips playback.
                    if (!TextUtils.isEmpty(item!!.img)) {
                        // Each tap creates its own MediaPlayer. It is released on completion, on a
                        // reported error, or when setup throws. Preparation runs asynchronously,
                        // and playback starts in onPrepared.
                        val mediaPlayer = MediaPlayer()
                        try {
                            mediaPlayer.setDataSource(item.img)
                            mediaPlayer.setOnPreparedListener { it.start() }
                            mediaPlayer.setOnCompletionListener({
                                animation.stop()
                                iv_voice.setImageResource(R.mipmap.voice_non)
                                it.release()
                            })
                            // Returning true marks the error as handled, so the completion
                            // listener is not called for that player.
                            mediaPlayer.setOnErrorListener { mp, _, _ -> mp.release(); true }
                            mediaPlayer.prepareAsync()
                        } catch (e: java.lang.Exception) {
                            // playback errors are ignored
                            mediaPlayer.release()
                        }
                    }

                    //点赞
                } else if (view.id == R.id.layout_dz) {
                    runIfLoggedIn {
                        val it = item!!
                        //已点赞，则取消点赞
                        if (it.isDz == 1) {
                            it.isDz = 0
                            commentAdapter.notifyDataSetChanged()
                            val params = mutableMapOf<String, Any>("type" to 1, "buzId" to articleId, "parentId" to it.id)
                            if (SpUtils.isLogin()) {
                                params["cusId"] = UserSession.getCustomerId()
                            }
                            viewModel.cancelZanCommentBody(params)
                        } else {
                            it.isDz = 1
                            commentAdapter.notifyDataSetChanged()
                            // Liking also sends the comment id as targetId and, when logged in,
                            // the user's id, name and photo. The cancel request above sends only
                            // the customer id.
                            val params = mutableMapOf<String, Any>("type" to 1, "buzId" to articleId, "parentId" to it.id, "targetId" to it.id)
                            if (SpUtils.isLogin()) {
                                params["cusId"] = UserSession.getCustomerId()
                                // Both lookups force getUserInfo() with !!, so a logged-in flag
                                // without stored user info throws here.
                                params["cusName"] = UserSession.getUserInfo()!!.customer.userName
                                params["photo"] = UserSession.getUserInfo()!!.customer.photo
                            }
                            viewModel.zanCommentBody(params)
                        }
                    }


                }
            }
        })
        // The long-click listener gets two things: a lookup from row index to the pair (comment
        // id, comment author cusId), and the view model's delete call. The deletion outcome is
        // handled by the deleteCommentResult observer.
        binding.rvCommentList.setOnItemLongClickListener(OwnCommentLongClickListener(this, { commentAdapter.b[it].let { c -> c.id to c.cusId } }, viewModel::deleteCommentBody))
        // Tabs are added before the listener is attached, so the automatic selection of the first
        // tab triggers no load. The loadComments call below supplies the first page instead.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("全部"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("只看楼主"))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The page is reset before loading, so the observer replaces the old tab's rows
                // instead of appending to them.
                curPage = 1
                tabPosition = tab.position
                if (tabPosition == 0) {
                    loadComments()
                } else {
                    loadAuthorComments()
                }
            }

            // Reselecting the current tab does nothing, so it causes no reload.
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The detail is requested only for a real id. userId is added only when user info is
        // present.
        if (articleId != -1) {
            val params = mutableMapOf<String, Any>("id" to articleId)
            if (UserSession.getUserInfo() != null) {
                params["userId"] = UserSession.getCustomerId()
            }
            viewModel.detailForumBody(params)
        }
        // The first page of the "all" tab is loaded even before the detail arrives.
        this.loadComments()
        // The icon and its count label each toggle the same vote.
        binding.ivZan.setOnClickListener {
            runIfLoggedIn { toggleZan(this) }
        }
        binding.tvZan.setOnClickListener {
            runIfLoggedIn { toggleZan(this) }
        }
        binding.ivCai.setOnClickListener {
            runIfLoggedIn { toggleCai(this) }
        }
        binding.tvCai.setOnClickListener {
            runIfLoggedIn { toggleCai(this) }
        }
        // opens the article in the WeChat mini program
        binding.shareButton.setOnClickListener {
            runIfLoggedIn {
                // The mini program page is opened with the article id as its query parameter.
                val path = "pages/group/detail/detail?id=" + articleId
                val api = WXAPIFactory.createWXAPI(this, "your_wx_app_id")
                val req = WXLaunchMiniProgram.Req()
                req.userName = "your_mini_program_id"
                if (!TextUtils.isEmpty(path)) {
                    req.path = path
                }
                req.miniprogramType = 0
                api.sendReq(req)
            }
        }


        // The login check is done inline here, and a toast is shown when the user is not logged
        // in.
        binding.commentButton.setOnClickListener {
            if (SpUtils.isLogin()) {
                var articleCommentFragment = ArticleCommentFragment()
                articleCommentFragment.buzId = articleId
                var manager = supportFragmentManager
                try {
                    articleCommentFragment.show(manager, "tag")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                ToastUtils.show("登录后再评论哦!")
            }
        }
        binding.voiceCommentButton.setOnClickListener {
            showVoiceComment(this)
        }

        // The three handlers below are registered under this activity's simple class name on the
        // shared dispatcher.
        EventBus.register(
            ArticleDetailsActivity::class.java.simpleName,
            EventDispatchers.dispatcher,
            ArticleCommentAddedEvent::class.java
        ) {
            // An ArticleCommentAddedEvent reloads the current tab from page 1. It also raises the shown comment
            // count locally instead of refetching the detail.
            curPage = 1
            if (tabPosition == 0) {
                loadComments()
            } else {
                loadAuthorComments()
            }
            // The count is raised locally: for example, 7 shown becomes 8 without refetching the
            // detail.
            commentCount++
            binding.tvCommentCount.text = commentCount.toString()
        }

        EventBus.register(
            ArticleDetailsActivity::class.java.simpleName,
            EventDispatchers.dispatcher,
            ArticleReplyDeletedEvent::class.java
        ) {
            //将评论列表的评论数 - 1
            val position = it.commentPosition
            // The reply count of that comment drops by one and only that row is redrawn.
            val item = commentAdapter.d(position) as ArticleCommentBean
            // Unlike commentCount, this value has no floor. For example, a plCount of 0 becomes
            // -1.
            item.plCount = item.plCount - 1
            commentAdapter.notifyItemChanged(position)
        }

        EventBus.register(
            ArticleDetailsActivity::class.java.simpleName,
            EventDispatchers.dispatcher,
            ArticleReplyAddedEvent::class.java
        ) {
            //将评论列表的评论数 + 1
            val position = it.commentPosition
            // The reply count of that comment rises by one.
            val item = commentAdapter.d(position) as ArticleCommentBean
            item.plCount = item.plCount + 1
            commentAdapter.notifyItemChanged(position)
        }

    }
    override fun onDestroy() {
        // The player is released before super.onDestroy. The call that follows is wrapped so that
        // an exception there is only printed.
        if (::player.isInitialized) {
            player.release()
        }
        super.onDestroy()
        try {
            b.f()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onPause() {
        // Pausing and resuming the player affects only a video that the banner has already handed
        // over.
        if (::player.isInitialized) {
            player.pause()
        }
        super.onPause();
    }

    override fun onResume() {
        if (::player.isInitialized) {
            player.resume()
        }
        super.onResume()
    }


    override fun observeViewModel() {
        // This observer runs for each detail result and rebuilds the whole header from it.
        viewModel.forumDetail.observe(this, { dataBean ->
            authorId = dataBean.cusId
            //评论数
            binding.tvCommentCount.setText(dataBean.plCount.toString())
            commentCount  = dataBean.plCount
            binding.tvTitle.text = dataBean.title
            //作者信息
            if (!TextUtils.isEmpty(dataBean.cusName)) {
                binding.tvCusName.text = dataBean.cusName
            } else {
                binding.tvCusName.text = getString(R.string.app_name)
            }
            GlideUtils.loadImage(this, dataBean.photo, binding.ivAvatar)
            val bannerBeans: MutableList<BannerMultiple> = ArrayList()
            //视频
            if (dataBean.category == 1) {
                val item = BannerMultiple(dataBean.img, 2)
                bannerBeans.add(item)
                try {
                    binding.banner.addBannerLifecycleObserver(this) //添加生命周期观察者
                        .setIndicator(CircleIndicator(this))
                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                    binding.banner.setAdapter(BannerMultipleAdapter(this, bannerBeans))
                    binding.banner.addOnPageChangeListener(ArticleDetailsPageChangeListener(this))
                } catch (e: java.lang.Exception) {
                    // banner setup errors are ignored
                }

            } else {
                for (s in StringUtil.splitImages(dataBean.img)) {
                    val item = BannerMultiple(s, 1)
                    bannerBeans.add(item)
                }
                //点击查看大图
                val images = StringUtil.splitImages(dataBean.img)
                try {
                    binding.banner.addBannerLifecycleObserver(this) //添加生命周期观察者
                        .setIndicator(CircleIndicator(this))
                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                    binding.banner.setAdapter(BannerMultipleAdapter(this, bannerBeans))
                    binding.banner.setOnBannerListener(ArticleDetailsBannerListener(this, images))
                } catch (e : Exception) {
                    // banner setup errors are ignored
                }
            }
            // Content is rendered only when it is non-empty. The local val b shadows the imported
            // b for the rest of this block.
            if (!TextUtils.isEmpty(dataBean.content)) {
                val b = b.a(dataBean.content)
                b.d = ArticleImageClickListener(this)
                b.a(binding.tvContent)
            }
            //是否已赞
            isZan =  dataBean.isDz == 1
            isCai  = dataBean.isTc == 1
            if (dataBean.isDz == 1) {
                loadZanIcon(binding.ivZan, R.mipmap.zan_selected)
            } else {
                loadZanIcon(binding.ivZan, R.mipmap.qiuyinzuan)
            }
            if (dataBean.isTc == 1) {
                loadZanIcon(binding.ivCai, R.mipmap.tuibianzuan_selected)
            } else {
                loadZanIcon(binding.ivCai, R.mipmap.tuibianzuan)
            }
            // Both counters are seeded from the server here. After this, ArticleVoteObserver
            // changes them locally.
            zanCount = dataBean.dzCount
            caiCount = dataBean.tcCount
            binding.tvZan.setText(dataBean.dzCount.toString() + "人点赞")
            binding.tvCai.setText(dataBean.tcCount.toString() + "人吐槽")
        })
        // Each vote result gets its own observer index: 0 for like, 1 for dislike, 2 for
        // cancelling a like and 3 for cancelling a dislike.
        viewModel.tcArticleResult.observe(this,ArticleVoteObserver(1,this))
        viewModel.zanCancelArticleResult.observe(this,ArticleVoteObserver(2,this))
        viewModel.tcCancelArticleResult.observe(this,ArticleVoteObserver(3,this))

        viewModel.zanArticleResult.observe(this,ArticleVoteObserver(0,this))

        //数据观察
        viewModel.commentList.observe(this,{
            // There are four outcomes. A non-empty page 1 replaces the list, and a non-empty later
            // page is appended. An empty page 1 clears the list, and an empty later page takes the
            // i() path.
            if (!it.content.isNullOrEmpty()) {
                if (curPage == 1) {
                    commentAdapter.setNewData(it.content)
                } else {
                    commentAdapter.b(it.content)
                    binding.rvCommentList.h()
                }
            } else {
                if (curPage == 1) {
                    // Rows are cleared and redrawn, so a tab with no comments shows an empty list
                    // instead of the previous tab's rows.
                    commentAdapter.b.clear()
                    commentAdapter.notifyDataSetChanged()
                    binding.rvCommentList.h()
                } else {
                    binding.rvCommentList.i()
                }
            }
        })
        viewModel.deleteCommentResult.observe(this,{
            ToastUtils.show("删除评论成功")
            // The count drops by one and is floored at 0. For example, 1 becomes 0, and 0 stays 0.
            commentCount  -= 1
            if (commentCount < 0) {
                commentCount = 0
            }
            binding.tvCommentCount.setText(commentCount.toString())
            commentAdapter.e(it)
        })
    }

    override fun getViewModelClass(): Class<BarViewModel> {
        return BarViewModel::class.java
    }

    // loads a drawable resource into the icon through the image loader
    private fun loadZanIcon(imageView: ImageView, resId: Int) {
        val imageLoader = coil.Coil.imageLoader(imageView.context)
        val request = coil.request.ImageRequest.Builder(imageView.context)
        request.data(resId)
        request.target(imageView)
        // enqueue is asynchronous, so the icon may change after this method returns.
        imageLoader.enqueue(request.build())
    }

    /**
     * Applies one vote result to the activity's vote fields, icons and labels, using the index
     * chosen in observeViewModel. Moving from a dislike to a like shifts the count: with isCai
     * true, zanCount 5 and caiCount 2, index 0 ends with zanCount 6, caiCount 1, isZan true and
     * isCai false. The cancel indexes change only their own counter, floored at 0.
     */
    public class  ArticleVoteObserver(index:Int,activity:ArticleDetailsActivity)  : Observer<Any>{
        private val index: Int
        private val activity: ArticleDetailsActivity
        override fun onChanged(t: Any) {
            activity.apply {
                when (index) {
                    0 -> {
                        // A dislike that is switched to a like gives back its count, floored at 0.
                        if (isCai) {
                            caiCount -= 1
                            if (caiCount < 0) {
                                caiCount = 0
                            }
                        }
                        isZan = true
                        isCai = false
                        loadZanIcon(binding.ivZan, R.mipmap.zan_selected)
                        loadZanIcon(binding.ivCai, R.mipmap.tuibianzuan)
                        zanCount += 1
                        binding.tvZan.setText(zanCount.toString() + "人点赞")
                        binding.tvCai.setText(caiCount.toString() + "人吐槽")
                    }
                    1 -> {
                        // In the same way, a like that is switched to a dislike gives back its
                        // count, floored at 0.
                        if (isZan) {
                            zanCount -= 1
                            if (zanCount < 0) {
                                zanCount = 0
                            }
                        }
                        isZan =  false
                        isCai = true
                        loadZanIcon(binding.ivZan, R.mipmap.qiuyinzuan)
                        loadZanIcon(binding.ivCai, R.mipmap.tuibianzuan_selected)
                        caiCount += 1
                        binding.tvZan.setText(zanCount.toString() + "人点赞")
                        binding.tvCai.setText(caiCount.toString() + "人吐槽")
                    }
                    2 -> {
                        isZan = false
                        // For example, a zanCount of 0 stays 0 instead of going to -1.
                        zanCount -= 1
                        if (zanCount < 0) {
                            zanCount = 0
                        }
                        loadZanIcon(binding.ivZan, R.mipmap.qiuyinzuan)
                        binding.tvZan.setText(zanCount.toString() + "人点赞")
                    }
                    3-> {
                        isCai = false
                        // The same floor applies here: a caiCount of 0 stays 0.
                        caiCount -= 1
                        if (caiCount < 0) {
                            caiCount = 0
                        }
                        loadZanIcon(binding.ivCai, R.mipmap.tuibianzuan)
                        binding.tvCai.setText(caiCount.toString() + "人吐槽")
                    }

                }
            }

        }

        /**
         * Both values are fixed at construction, so each observer instance always handles the same
         * kind of result.
         */
        init {
            this.index = index
            this.activity = activity
        }
    }


    companion object {
        /**
         * When the recording permission is missing, this only requests it and returns without
         * opening the recorder. Otherwise the voice comment sheet opens only for a logged-in user.
         */
        fun showVoiceComment(activity: ArticleDetailsActivity) {
            //申请录音权限
            if (!XXPermissions.isGranted(activity, Manifest.permission.RECORD_AUDIO)) {
                val permissions = XXPermissions.with(activity)
                permissions.permission(Manifest.permission.RECORD_AUDIO)
                permissions.request(ArticleDetailsPermissionListener(activity))
            } else {
                if (SpUtils.isLogin()) {
                    val voiceCommentFragment = VoiceCommentFragment()
                    voiceCommentFragment.buzId  = activity.articleId
                    val manager = activity.supportFragmentManager
                    try {
                        voiceCommentFragment.show(manager, "tag")
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    ToastUtils.show("登录后再评论哦!")
                }
            }
        }


        fun onBannerPageChanged(activity: ArticleDetailsActivity, position: Int) {
            // Only page 0 can hold the video. Arriving there takes the player from its
            // VideoHolder, and leaving for any other page pauses it.
            if (position == 0) {
                val item = activity.binding.banner.adapter
                if (item.viewHolder is VideoHolder) {
                    val videoHolder = activity.binding.banner.adapter.viewHolder as VideoHolder
                    activity.player = videoHolder.video
                }
            } else {
                if (activity::player.isInitialized) {
                    activity.player.pause()
                }
            }
        }


        /**
         * isZan is not changed here. It changes only when the matching result reaches
         * ArticleVoteObserver, so two quick taps both see the old state.
         */
        fun toggleZan(activity: ArticleDetailsActivity) {
            if  (!activity.isZan) {
                // Type 1 marks a like. parentId and targetId of 0 aim the vote at the article
                // itself rather than at a comment.
                val params: MutableMap<String, Any> = mutableMapOf("type" to 1,  "buzId" to activity.articleId,"parentId" to 0, "targetId" to 0)
                if (SpUtils.isLogin()) {
                    params["cusId"] = UserSession.getCustomerId()
                    params["cusName"] = UserSession.getUserInfo()!!.customer.userName
                    params["photo"] = UserSession.getUserInfo()!!.customer.photo
                }
                activity.viewModel.zanArticleBody(params)
            } else {
                val params: MutableMap<String, Any> = mutableMapOf("type" to 1,  "buzId" to activity.articleId,"parentId" to 0)
                if (SpUtils.isLogin()) {
                    params["cusId"] = UserSession.getCustomerId()
                }
                activity.viewModel.zanCancelArticleBody(params)
            }
        }
        fun toggleCai(activity: ArticleDetailsActivity) {
            if (!activity.isCai) {
                // Type 2 marks a dislike. The cancel request below again omits targetId and the
                // user's name and photo.
                val params: MutableMap<String, Any> = mutableMapOf("type" to 2,  "buzId" to activity.articleId,"parentId" to 0, "targetId" to 0)
                if (SpUtils.isLogin()) {
                    params["cusId"] = UserSession.getCustomerId()
                    params["cusName"] = UserSession.getUserInfo()!!.customer.userName
                    params["photo"] = UserSession.getUserInfo()!!.customer.photo
                }
                activity.viewModel.tcArticleBody(params)
            } else {
                val params: MutableMap<String, Any> = mutableMapOf("type" to 2,  "buzId" to activity.articleId,"parentId" to 0)
                if (SpUtils.isLogin()) {
                    params["cusId"] = UserSession.getCustomerId()
                }
                activity.viewModel.tcCancelArticleBody(params)
            }
        }
    }

    fun loadComments()
    {

        // Loads page curPage, 10 rows at a time, with no author filter. This is the request behind
        // tab 0.
        val params = mutableMapOf<String, Any>("curPage" to curPage,
            "pageSize" to 10,  "type" to 0, "buzId" to articleId, "targetId" to 0)
        if (UserSession.getUserInfo() != null) {
            params["userId"] = UserSession.getCustomerId()
        }
        viewModel.loadCommentList(params)
    }

    /**
     * 加载楼主所有的评论
     */
    fun loadAuthorComments() {
        // This request matches loadComments but adds cusId set to authorId, which is 0 until the
        // detail has been observed.
        val params = mutableMapOf<String, Any>("curPage" to curPage,
            "pageSize" to 10,  "type" to 0, "buzId" to articleId, "targetId" to 0,"cusId" to authorId)
        if (UserSession.getUserInfo() != null) {
            params["userId"] = UserSession.getCustomerId()
        }
        viewModel.loadCommentList(params)

    }

}
