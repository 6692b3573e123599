/*
 * Shows one bar's detail screen: its header info, a follow toggle, an introduction popup and a
 * paged list of the bar's articles. initView wires the views and listeners and requests the bar
 * detail once, while onResume and the two tab buttons reset currentPage to 1 and call
 * loadArticles. Responses arrive through BarViewModel LiveData observed in observeViewModel, where
 * currentPage decides whether a page replaces the list or is appended. barId, firstId and
 * introduction are fields shared between click handlers and observers, so values from the detail
 * response are later used by the publish button and the introduction popup.
 */
package com.welrelor.solriro.ui.main.bar

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import i.a.a.e.session.UserSession
import app.core.common.databinding.ActivityBarDetailsBinding
import app.login.GlideUtils
import app.bar.listeners.BarArticleClickListener
import app.bar.listeners.BarImagePreviewListener
import app.bar.listeners.BarLoadMoreListener
import app.bar.adapter.ArticleAdapter
import app.media.TitleBarListener
import app.navigation.ActivityStack
import app.util.putDefaultValue
import i.u.c.b
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.pop.PopTextWindow

class BarDetailsActivity : BaseVmActivity<BarViewModel>() {

    lateinit var binding: ActivityBarDetailsBinding

    /**
     * Page number sent by loadArticles and read by the articleList observer; it is public, and in
     * this file it is only ever set to 1, which makes the next response replace the list.
     */
    var currentPage = 1
    /**
     * Replaced in initView by the "barID" extra, or by -1 when that extra is absent; loadArticles
     * leaves out roomId only while barId still equals this initial value.
     */
    private var barId = 1000000000
    /**
     * Full introduction text kept for the popup; it stays empty until a detail response with
     * non-empty content arrives.
     */
    private var introduction = ""
    /**
     * Sent to ArticlePublishActivity as "firstID" and overwritten by each bar detail response, so
     * publishing before that response sends this initial value.
     */
    private var firstId = 1000000001

    lateinit var articleAdapter: ArticleAdapter

    override fun initView() {
        binding = ActivityBarDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        barId = intent.getIntExtra("barID", -1)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })

        b.e(this)
        //初始化列表
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvArticleList.layoutManager = linearLayoutManager
        articleAdapter = ArticleAdapter(this)
        binding.rvArticleList.adapter = articleAdapter
        // Only load-more is enabled; page 1 is reloaded from onResume and the tab buttons rather
        // than by pull-to-refresh.
        binding.rvArticleList.setRefreshEnabled(false)
        binding.rvArticleList.setLoadMoreEnabled(true)
        val decoration = x.a.a.g.b(this, 1)
        decoration.e(R.color.color_divider_default, 1, 0f, 0f)
        decoration.d_3 = 1
        decoration.e = 1
        binding.rvArticleList.addItemDecoration(decoration)
        binding.rvArticleList.setOnItemClickListener(BarArticleClickListener(this))
        binding.rvArticleList.setOnLoadMoreListener(BarLoadMoreListener(this))

        //全部按钮
        binding.tvAll.setOnClickListener {
            // The selected tab gets 16sp and the primary color, and the other tab gets 14sp and
            // the secondary color; resetting to page 1 makes the response replace the current
            // list.
            currentPage = 1
            binding.tvAll.textSize = 16f
            binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary))
            binding.tvNewest.textSize = 14f

            binding.tvNewest.setTextColor(ContextCompat.getColor(this, R.color.color_text_secondary))
            loadArticles()
        }
        //最新按钮
        binding.tvNewest.setOnClickListener {
            currentPage = 1
            binding.tvNewest.textSize = 16f
            binding.tvNewest.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary))
            binding.tvAll.textSize = 14f

            binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.color_text_secondary))
            loadArticles()
        }
        //关注与取消关注按钮
        binding.btnFollow.setOnClickListener {
            runIfLoggedIn {
                // The button's own label picks the action: when it shows the followed label the
                // bar is unfollowed, otherwise it is followed. Both requests send roomId and the
                // cusId from UserSession, and the label itself is set by the detail and
                // follow-result observers.
                if(binding.btnFollow.text.equals("已关注")){
                    val map = mutableMapOf<String, Any>()
                    map["roomId"] = barId
                    map["cusId"] = UserSession.getCustomerId()
                    viewModel.cancelFollowBar(map)
                }else{
                    val map = mutableMapOf<String, Any>()
                    map["roomId"] = barId
                    map["cusId"] = UserSession.getCustomerId()
                    viewModel.followBar(map)
                }
            }
        }
        //发帖按钮
        binding.fabPublish.setOnClickListener {
            runIfLoggedIn {
                try {
                    // firstId comes from the latest bar detail; any exception from starting the
                    // activity is caught and printed, so the tap does nothing instead of crashing.
                    ActivityStack.startActivity(ArticlePublishActivity::class.java, mutableMapOf<String, Any>().apply {
                        this["barID"] = barId
                        this["firstID"] = firstId
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        //获取吧信息
        val map = mutableMapOf<String, Any>()
        map["id"] = barId
        // putDefaultValue is called for userId only when UserSession has user info, so without it
        // the request carries just the bar id.
        if (UserSession.getUserInfo() != null) {
            putDefaultValue(map, "userId")
        }
        viewModel.detailBarBody(map)
        //点击简介弹窗显示全文
        binding.tvIntro.setOnClickListener {
            // The popup renders the stored introduction, so tapping before the detail arrives
            // shows empty text.
            val popTextWindow = PopTextWindow(this)
            val richTextUtil = b.a(introduction)
            richTextUtil.a(popTextWindow.dataText)
            popTextWindow.showPopupWindow()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Any exception here is printed and swallowed so that onDestroy still completes.
        try {
            b.f()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on every return to this screen, including after publishing, starting again from page 1
     * so the response replaces the list.
     */
    override fun onResume() {
        super.onResume()
        currentPage = 1
        loadArticles()
    }

    override fun observeViewModel() {
        viewModel.apply {
            articleList.observe(this@BarDetailsActivity) {
                // A non-empty page 1 clears the adapter and sets the new items, and a later page
                // is appended: with currentPage 2 and 10 items, the adapter grows by 10. Null or
                // empty content changes no data, and only the list call differs by page.
                if (it.content != null && it.content.isNotEmpty()) {
                    if (currentPage == 1) {
                        articleAdapter.data.clear()
                        articleAdapter.notifyDataSetChanged()
                        articleAdapter.setNewData(it.content)
                    } else {
                        articleAdapter.addData(it.content)
                        binding.rvArticleList.h()
                    }
                } else {
                    if (currentPage == 1) {
                        binding.rvArticleList.h()
                    } else {
                        binding.rvArticleList.i()
                    }
                }
            }

            barDetail.observe(this@BarDetailsActivity) {

                // firstId is taken as given, while name, logo and content below are applied only
                // when non-empty, so an empty field keeps what the view already shows.
                firstId = it.firstId

                if (!TextUtils.isEmpty(it.name)) {
                    binding.tvBarName.text = it.name//显示名称
                }

                if (!TextUtils.isEmpty(it.logo)) {
                    GlideUtils.loadImageWithDefault(
                        this@BarDetailsActivity,
                        it.logo,
                        binding.ivLogo,
                    )
                }

                binding.tvFollowCount.text = "关注 " + it.cusNo//关注数量
                binding.tvArticleCount.text = "帖子 " + it.forumNo//总帖子数


                // Stored for the popup and also rendered into tvIntro, with
                // BarImagePreviewListener attached.
                if (!TextUtils.isEmpty(it.content)) {
                    introduction = it.content
                    b.a(it.content).apply {
                        d = BarImagePreviewListener(this@BarDetailsActivity)
                    }.a(binding.tvIntro)
                }

                // Only isFollow equal to 1 counts as followed; any other value shows the join
                // label, which the follow button treats as not followed.
                if (it.isFollow == 1) {
                    //已关注
                    binding.btnFollow.isSelected = true
                    binding.btnFollow.text = "已关注"
                } else {
                    //未关注
                    binding.btnFollow.isSelected = false
                    binding.btnFollow.text = "申请加入"
                }
            }
            // Both results only show a toast and flip the button's label and selection; the
            // follower count shown from the detail is not refreshed here.
            followResult.observe(this@BarDetailsActivity) {
                ToastUtils.show("关注成功")
                binding.btnFollow.text = "已关注"
                binding.btnFollow.isSelected = true
            }
            cancelFollowResult.observe(this@BarDetailsActivity) {
                ToastUtils.show("取消关注成功")
                binding.btnFollow.text = "申请加入"
                binding.btnFollow.isSelected = false
            }
        }
    }


    override fun getViewModelClass(): Class<BarViewModel> {
        return BarViewModel::class.java
    }

    /**
     * 加载帖子列表，第一页 直接覆盖
     */
    fun loadArticles() {
        val map: MutableMap<String, Any> = mutableMapOf<String, Any>()
        // Every request asks for 10 items per page; for example, currentPage 3 sends curPage 3 and
        // pageSize 10.
        map["curPage"] = currentPage
        map["pageSize"] = 10
        if (barId != 1000000000) {
            map["roomId"] = barId
        }
        viewModel.loadArticleList(map)
    }
}
