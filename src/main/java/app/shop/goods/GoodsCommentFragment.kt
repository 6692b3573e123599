/*
 * Shows one goods item's evaluations in a list, or an empty layout when there are none.
 * onCreateView inflates frame_list and builds the binding by hand. onViewCreated then wires the
 * adapter, requests the first page from the activity-scoped ShopViewModel, and observes
 * goodsCommentResult. The observer either fills or appends the adapter depending on curPage. For
 * page one it also pushes the total into updateResult.
 */
package app.shop.goods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.LazyFragment
import app.binding.FrameListBinding
import app.goods.ui.GoodsCommentAdapter
import i.a.a.e.session.UserSession
import app.util.SpUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.GoodCommentInfo
import com.welrelor.solriro.ui.shop.ShopViewModel
import me.jingbin.library.ByRecyclerView

internal class GoodsCommentFragment(
    private val goodsId: Int
) : LazyFragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: FrameListBinding

    /** 商品评价列表适配器 */
    private lateinit var mAdapter: GoodsCommentAdapter

    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance the host activity
     * and its other fragments get.
     */
    private var viewModel: ShopViewModel? = null
    /**
     * 1-based page number. The observer treats page 1 as a fresh load and any higher page as an
     * append.
     */
    private var curPage: Int = 1
    private var pageSize: Int = 100

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.frame_list, container, false)
        // 记录当前查找的控件，找不到时用于报错
        var id = R.id.layout_empty
        val layoutEmpty = view.findViewById<LinearLayout>(id)
        if (layoutEmpty != null) {
            id = R.id.rv_comment_list
            val rvCommentList = view.findViewById<ByRecyclerView>(id)
            if (rvCommentList != null) {
                // The cast assumes the layout's root is a FrameLayout; any other root throws
                // ClassCastException.
                binding = FrameListBinding(view as FrameLayout, layoutEmpty, rvCommentList)
                return binding.frameLayout
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        viewModel = ViewModelProvider(activity).get(ShopViewModel::class.java)
        mAdapter = GoodsCommentAdapter(activity)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())

        // cusId is added only for a logged-in user; guests send just the paging fields, type and
        // goodsId.
        val params = mutableMapOf<String, Any>(
            "curPage" to curPage,
            "pageSize" to pageSize,
            "type" to 0,
            "goodsId" to goodsId
        )
        if (SpUtils.isLogin()) {
            params["cusId"] = UserSession.getCustomerId()
        }
        viewModel?.listGoodsEvaluate(params)

        // 订阅列表内容
        viewModel?.goodsCommentResult?.observe(requireActivity(), Observer<GoodCommentInfo> {
            // Null or empty content on page 1 shows the empty layout. On a later page it calls i()
            // instead.
            if (!it.content.isNullOrEmpty()) {
                if (curPage == 1) {
                    // Page one replaces the adapter data and swaps the empty layout for the list.
                    mAdapter.setNewData(it.content!!)
                    binding.recyclerView.h()
                    binding.rootLayout.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                } else {
                    // Later pages pass the new content to mAdapter.b instead of replacing it.
                    mAdapter.b(it.content!!)
                    binding.recyclerView.h()
                }
            } else {
                if (curPage > 1) {
                    binding.recyclerView.i()
                } else {
                    binding.recyclerView.h()
                    binding.rootLayout.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }
            }
            if (curPage == 1) {
                // Only page one reports the total, so appended pages leave the count as it is.
                viewModel!!.updateResult.value = it.total  // 通知修改数量
            }
        })
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
