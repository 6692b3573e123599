/*
 * Shows a bottom sheet of comments for one buzId, loading pages through StrategyShareViewModel and
 * keeping a running comment count in the header. requestComments sends the query, and results come
 * back through view-model LiveData watched in initView, where CommentListObserver fills the
 * adapters and the delete and reply observers adjust the count. New comments and reply requests
 * arrive over EventBus handlers registered in initData and released in onDestroyView. Reply text
 * goes through ReplyInputDialogFragment into submitComment. Count changes are reported outward as
 * StrategyCommentAddedEvent or StrategyCommentDeletedEvent carrying listPosition and buzId.
 */
package com.welrelor.solriro.ui.strategy

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.SpUtils
import app.base.BaseMvvmFragment
import i.a.a.e.session.UserSession
import app.main.core.databinding.DialogHomeCommentBinding
import app.strategy.listener.CommentAdapter
import app.strategy.listener.CommentAdapter2
import app.strategy.listener.CommentChildClickListener
import app.strategy.listener.CommentLoadMoreListener
import app.strategy.listener.CommentReplyClickListener
import app.strategy.listener.ReplyInputDialogFragment
import app.data.StrategyCommentReplyEvent
import app.data.EventBus
import app.data.EventDispatchers
import app.data.StrategyCommentAddedEvent
import app.data.StrategyCommentDeletedEvent
import app.data.StrategyCommentHolder
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.StrategyCommentBean
import com.welrelor.solriro.model.bean.StrategyCommentInfo
import com.hjq.toast.ToastUtils

/**
 * commentCount is the initial total shown in the header and is changed locally afterwards; buzId
 * scopes every request and event, and listPosition is only passed along in posted events.
 */
class HomeCommentDialogFragment(var commentCount: Int, val buzId: Int, val listPosition: Int) :
    BaseMvvmFragment<StrategyShareViewModel>() {
    /**
     * Set in onCreateView and nulled in onDestroyView; observers and handlers dereference it with
     * !!, so one firing outside that span throws.
     */
    var binding: DialogHomeCommentBinding? = null

    lateinit var commentAdapter: CommentAdapter2
    var subCommentAdapter: CommentAdapter? = null

    /**
     * Page number sent by requestComments; CommentListObserver treats 1 as a fresh list and
     * anything higher as a further page.
     */
    var curPage = 1
    override fun initView() {
        mViewModel.introEvaluate.observe(this, CommentListObserver<StrategyCommentInfo>(0, this))

        mViewModel.deletedCommentPosition.observe(this, Observer { it ->
            ToastUtils.show("删除评论成功")
            // Example: a header showing 0 followed by a delete goes to -1 and is clamped back to
            // 0.
            commentCount--
            if (commentCount < 0) {
                commentCount = 0
            }
            binding!!.tvPlCount.text = StringBuilder().append('共')
                .append(commentCount)
                .append("条评论")
                .toString()
            // The header is updated before this block, so it changes even when the adapter update
            // here throws. The StrategyCommentDeletedEvent is posted only if both removals succeed.
            try {
                commentAdapter.e(it)
                commentAdapter.subAdapters.remove(it)
                EventBus.post(StrategyCommentDeletedEvent(listPosition, buzId))
            } catch (ignore: Exception) {
            }
        })

        mViewModel.secondCommentInfo.observe(this, CommentListObserver<StrategyCommentInfo>(1,this))

        mViewModel.secondCommentPosition.observe(this, Observer { it ->
            commentCount++
            binding!!.tvPlCount.text = "共" + commentCount + "条评论"
            //更新评论数量
            val strategyCommentBean = commentAdapter.getItem(it.oneLevelPosition) as StrategyCommentBean
            strategyCommentBean.plCount = strategyCommentBean.plCount + 1
            EventBus.post(StrategyCommentAddedEvent(listPosition, buzId))
            if (it.comment != null) {
                // A null comment still raises both counts but adds no reply; otherwise the list is
                // rebuilt with it appended, so two replies become three.
                strategyCommentBean.subEvaluateList = strategyCommentBean.subEvaluateList + it.comment
            }
            // Only the affected top-level row is redrawn.
            commentAdapter.notifyItemChanged(it.oneLevelPosition)
        })
    }

    /**
     * Requests comments for the current curPage, then subscribes to new-comment and reply-request
     * events.
     */
    override fun initData() {
        // 获取评论列表
        requestComments()

        val dispatcher = EventDispatchers.dispatcher
        // Both handlers are registered under the class simple name and run on the main dispatcher.
        // A new top-level comment raises the count by one and posts StrategyCommentAddedEvent, like a reply does.
        EventBus.register(
            HomeCommentDialogFragment::class.java.simpleName,
            dispatcher,
            StrategyCommentHolder::class.java
        ) { holder ->
            commentCount++
            binding!!.tvPlCount.text = StringBuilder().append('共')
                .append(commentCount)
                .append("条评论")
                .toString()
            // A null comment still bumps the header count and posts the event, but adds no row.
            if (holder.comment != null) {
                commentAdapter.addComment(holder.comment!!)
            }

            EventBus.post(StrategyCommentAddedEvent(listPosition, buzId))
        }

        EventBus.register(
            HomeCommentDialogFragment::class.java.simpleName,
            dispatcher,
            StrategyCommentReplyEvent::class.java
        ) { info ->
            val hintText = "回复@" + info.cusName
            // The hint is 回复@ followed by the event's cusName.
            val replyInputFragment = ReplyInputDialogFragment(hintText)
            replyInputFragment.confirmListener = (object :
                ReplyInputDialogFragment.OnReplyConfirmListener {
                override fun onConfirm(content: String) {
                    // Positions and ids come unchanged from the event; submitComment rewrites -1
                    // ids before sending.
                    submitComment(
                        info.oneLevelPosition,
                        info.childPosition,
                        info.parentId,
                        info.targetId,
                        content
                    )
                    replyInputFragment.dismiss()
                }
            })
            // Shown on the hosting activity's fragment manager.
            replyInputFragment.show(requireActivity().supportFragmentManager, "")
        }
    }

    override fun initListener() {
        binding!!.ivClose.setOnClickListener(ActionClickListener(0,this))

        binding!!.tvPlCount.text = StringBuilder().append('共')
            .append(commentCount)
            .append("条评论")
            .toString()

        // commentAdapter is lateinit and assigned only here; any observer or handler that touches
        // it before this line runs throws UninitializedPropertyAccessException.
        commentAdapter = CommentAdapter2(requireActivity())

        binding!!.rvCommentList.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding!!.rvCommentList.adapter = commentAdapter

        // 禁用加载更多
        binding!!.rvCommentList.setLoadMoreEnabled(false)
        binding!!.rvCommentList.setRefreshEnabled(false)
        binding!!.rvCommentList.layoutManager = LinearLayoutManager(requireActivity(),RecyclerView.VERTICAL,false)
        binding!!.rvCommentList.adapter = commentAdapter
        binding!!.rvCommentList.addItemDecoration(
            x.a.a.g.b(
                requireActivity(),
                LinearLayoutManager.VERTICAL
            ).apply { e(R.color.gainsboro, 1, 0f, 0f) })

        // 加载更多
        binding!!.rvCommentList.setOnLoadMoreListener(CommentLoadMoreListener(this))

        // Child-view clicks and row clicks are routed to listeners that receive this fragment.
        binding!!.rvCommentList.setOnItemChildClickListener(CommentChildClickListener(this))

        binding!!.rvCommentList.setOnItemClickListener(CommentReplyClickListener(this))

        // 留下你的评论
        binding!!.llComment.setOnClickListener(ActionClickListener(1,this))

    }

    /**
     * Window animations are set here, after the dialog exists; dialog!! throws if this fragment is
     * shown without one.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 设置动画
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogPayAnimation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature must be requested before the dialog gets its content, so it precedes
        // inflation.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogHomeCommentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewDestroyed() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the key under which initData registered both handlers, before binding is
        // cleared.
        EventBus.unregister(HomeCommentDialogFragment::class.java.simpleName)
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also cancels the dialog while the fragment is still attached, so cancel handling runs on
        // dismiss too.
        if (isAdded && this.dialog != null) {
            this.dialog!!.cancel()
        }
    }

    override fun onStart() {
        super.onStart()
        // 设置
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Integer math on screen height: 2400 px gives 2400 * 9 / 10 = 2160 px, i.e. 90%.
        params.height =
            requireContext().resources.displayMetrics.heightPixels * 9 / 10
        params.gravity = Gravity.BOTTOM
        // Back press and touches outside the sheet both close it.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun requestComments() {
        // The stored value is cast to Int and throws ClassCastException if it is anything else.
        val orgid = SpUtils.get("sp_settings", App.getContext(), "", 9) as Int

        // Asks for page curPage, in pages of 10, for this buzId and the current customer.
        val parms = mapOf(
            "curPage" to curPage,
            "pageSize" to 10,
            "orgId" to orgid,
            "type" to 0,
            "buzId" to buzId,
            "targetId" to 0,
            "userId" to UserSession.getCustomerId()
        )
        // The reply is delivered via introEvaluate, which initView hands to CommentListObserver
        // kind 0.
        mViewModel.listIntroEvaluate(parms)
    }

    override fun viewModelClass(): Class<StrategyShareViewModel> {
        return StrategyShareViewModel::class.java
    }

    /**
     * Builds the reply request from the reply event's values plus the current user's id, name and
     * photo.
     */
    fun submitComment(oneLevelPosition: Int,
                              childPosition: Int,
                              parentId: Int,
                              targetId: Int,
                              content: String) {
        val parms = mutableMapOf<String, Any>().apply {
            put("content", content)
            put("type", 0)
            put("buzId", buzId)
            // Example: parentId = -1 and targetId = 57 give targetId 57 and parentId 57. parentId = 12 and targetId
            // = -1 give targetId 0 and parentId 12.
            if (targetId == -1) {
                put("targetId", 0)
            } else {
                put("targetId", targetId)
            }
            if (parentId == -1) {
                put("parentId", targetId)
            } else {
                put("parentId", parentId)
            }
            put("cusId", UserSession.getCustomerId())
            // getUserInfo()!! throws NullPointerException when no user info is present.
            put("cusName", UserSession.getUserInfo()!!.customer.userName)
            put("photo", UserSession.getUserInfo()!!.customer.photo)
            put("category", 2)
        }
        // The two positions go to the view model as separate arguments, not inside the map.
        mViewModel.strategySecondComment(oneLevelPosition, childPosition, parms)
    }
}
