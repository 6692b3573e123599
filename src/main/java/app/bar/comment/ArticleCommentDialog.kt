/*
 * Shows one article's comments in a bottom dialog, 10 per page, and lets the user post a comment
 * or long-press to delete one. The caller sets buzId and targetId, and initData loads page
 * curPage. Results arrive through the view model's LiveData. The commentList observer replaces the
 * list on page 1 and appends on later pages. publishCommentResult goes to CommentStateObserver,
 * which resets curPage to 1 and reloads. The observers in initView use mRecycleView and
 * articleCommentAdapter, which are lateinit and assigned in onCreateView, so no data may be
 * delivered before the view is created.
 */
package app.bar.comment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bar.adapter.BarCommentDelegate
import app.base.BaseMvvmFragment
import i.a.a.e.session.UserSession
import app.data.EventBus
import app.data.ArticleReplyDeletedEvent
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ArticleCommentBean
import com.welrelor.solriro.model.bean.ArticleCommentInfo
import com.welrelor.solriro.ui.main.bar.BarViewModel
import com.welrelor.solriro.ui.strategy.StrategySecondFFPopWindow
import com.hjq.toast.ToastUtils
import me.jingbin.library.ByRecyclerView
import androidx.lifecycle.Observer

class ArticleCommentDialog : BaseMvvmFragment<BarViewModel>() {

    companion object{
        /**
         * Sent as "type" in both the load and the publish maps, and as "targetId" in sendComment
         * when targetId is still -1.
         */
        private const val ZERO = 0
    }

    /**
     * 评论时的文章ID
     */
    var buzId: Int = -1

    /**
     * 回复评论时的目标ID
     */
    var targetId: Int = -1

    /**
     * comment adapter
     */
    lateinit var articleCommentAdapter: BarCommentDelegate
    lateinit var tvContent: TextView
    lateinit var mRecycleView: ByRecyclerView
    /**
     * 1-based page index. The commentList observer compares it with 1 to choose between replacing
     * and appending, and loadComments sends it as "curPage".
     */
    var curPage = 1
    /**
     * Stays -1 unless a caller sets it. It is sent unchanged in ArticleReplyDeletedEvent here and
     * in ArticleReplyAddedEvent by CommentStateObserver.
     */
    var commentPosition = -1

    override fun viewModelClass(): Class<BarViewModel> {
        return BarViewModel::class.java
    }

    override fun initData() {
        // Requests page curPage, which is 1 on first show.
        loadComments()
    }

    override fun initView() {
        // When the page has items, the state view is hidden. Page 1 replaces the data through
        // setNewData; later pages pass the items to b and then call h.
        mViewModel.commentList.observe(this, Observer { info: ArticleCommentInfo ->
            if (!info.content.isNullOrEmpty()) {
                mRecycleView.setStateViewEnabled(false)
                if (curPage == 1) articleCommentAdapter.setNewData(info.content) else {
                    articleCommentAdapter.b(info.content)
                    mRecycleView.h()
                }
            } else {
                // takeIf yields null when curPage is not 1, so the elvis runs i(). On page 1, run
                // returns the Unit from setStateViewEnabled, which is non-null, so i() is skipped.
                // For example, an empty page 3 only calls mRecycleView.i(), while an empty page 1
                // clears the list and shows the state view.
                curPage.takeIf { it == 1 }?.run {
                    articleCommentAdapter.b_3.clear()
                    articleCommentAdapter.notifyDataSetChanged()
                    mRecycleView.h()
                    mRecycleView.setStateViewEnabled(true)
                } ?: mRecycleView.i()
            }
        })
        // 发布评论
        mViewModel.publishCommentResult.observe(this, CommentStateObserver(0, this))
        // Type 1 in CommentStateObserver only dismisses the host activity's progress dialog, if
        // the host is a BaseActivity.
        mViewModel.finished.observe(this, CommentStateObserver(1, this))
        // 删除评论
        mViewModel.deleteCommentResult.observe(this, Observer { position: Int ->
            ToastUtils.show("删除评论成功")
            articleCommentAdapter.e(position)
            EventBus.post(ArticleReplyDeletedEvent(commentPosition))
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //设置进出场动画
        val window = dialog!!.window!!
        // dialog!! throws if the fragment is not being shown as a dialog.
        window.attributes.windowAnimations = R.style.dialog_page_animation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //去掉对话框标题
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_article_comment, container, false)
        val imgBack = view.findViewById<ImageView>(R.id.img_back)
        tvContent = view.findViewById(R.id.tv_content)
        mRecycleView = view.findViewById(R.id.rv_comment_list)
        // 点击填写评论
        tvContent.setOnClickListener {
            // On confirm, targetId is passed as sendComment's type, so the same value becomes
            // parentId.
            val style = StrategySecondFFPopWindow(this, "请填写您的评论")
            style.confirmListener = (object :
                StrategySecondFFPopWindow.ContentConfirmListener {
                override fun onConfirm(content: String) {
                    // 发送评论
                    sendComment(targetId,content)
                }
            })
            style.showPopupWindow()
        }
        imgBack.setOnClickListener {
            val zero = ZERO
            // If dismiss throws, the stack trace is printed and the dialog stays open.
            try {
                dismiss()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // 评论列表
        articleCommentAdapter = BarCommentDelegate(requireContext())
        mRecycleView.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        )
        mRecycleView.adapter = articleCommentAdapter
        // 子项点击事件
        mRecycleView.setOnItemClickListener(CommentItemClickListener(this))
        mRecycleView.setOnItemChildClickListener(CommentViewClickListener(this))
        // The first lambda turns an adapter position into an (id, cusId) pair and throws
        // ClassCastException if that item is not an ArticleCommentBean. The second lambda starts
        // the delete, whose result comes back through deleteCommentResult.
        mRecycleView.setOnItemLongClickListener(OwnCommentLongClickListener(requireContext(), { (articleCommentAdapter.data[it] as ArticleCommentBean).let { c -> c.id to c.cusId } }, { id, position -> mViewModel.deleteCommentBody(id, position) }))
        // 加载更多
        mRecycleView.setOnLoadMoreListener(LoadMoreListener(this))
        // This layout becomes visible only when page 1 comes back empty.
        mRecycleView.setStateView(
            LayoutInflater.from(requireContext())
                .inflate(R.layout.bga_co_loadview, null)
        )
        return view
    }

    /**
     * Builds the publish request. type becomes parentId, and a targetId of -1 is sent as 0. For
     * example, with defaults, the click handler sends targetId 0 and parentId -1. getUserInfo()!!
     * throws when no user is logged in.
     */
    fun sendComment(type:Int,content:String) {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["content"] = content
        map["type"] = ZERO
        map["buzId"] = buzId
        if (targetId != -1) {
            map["targetId"] = targetId
        } else {
            map["targetId"] = ZERO
        }
        map["parentId"] = type
        map["cusId"] = UserSession.getCustomerId()
        map["cusName"] = UserSession.getUserInfo()!!.customer.userName
        map["photo"] = UserSession.getUserInfo()!!.customer.photo
        map["category"] = 2
        mViewModel.publishComment(map)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //销毁对话框时回调
    }

    /**
     * Cancels the dialog only while the fragment is added and still holds a dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        //销毁对话框时回调
        if (isAdded && null != this.dialog) {
            //只有在当前fragment被add时，才取消对话框
            this.dialog!!.cancel()
        }
    }

    override fun onViewDestroyed() {

    }

    /**
     * Sizes the window to full width and 80% of the screen height, anchored to the bottom.
     * Multiplying before dividing keeps integer precision; for example, 2000 px gives 2000 * 8 /
     * 10 = 1600.
     */
    override fun onStart() {
        super.onStart()
        //设置背景window
        val dialog = dialog ?: return
        val window = dialog.window
        val params = window?.attributes
        val width = WindowManager.LayoutParams.MATCH_PARENT
        if (window != null && params != null) {
            params.width = width
            params.height =
                requireContext().resources.displayMetrics.heightPixels * 8 / 10
            params.gravity = Gravity.BOTTOM
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * 文章评论列表
     */
    fun loadComments() {
        // Requests 10 comments for page curPage. userId is added only when user info exists, so a
        // signed-out user can still load the list.
        val map: MutableMap<String, Any> = mutableMapOf(
            "curPage" to curPage,
            "pageSize" to 10,
            "type" to ZERO,
            "buzId" to buzId,
            "targetId" to targetId
        )
        if (UserSession.getUserInfo() != null) {
            map["userId"] = UserSession.getCustomerId()
        }
        mViewModel.loadCommentList(map)
    }
}
