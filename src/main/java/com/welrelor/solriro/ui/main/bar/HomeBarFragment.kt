package com.welrelor.solriro.ui.main.bar

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bar.adapter.BarArticleDelegate
import app.bar.adapter.BarDetailDelegate
import app.bar.adapter.BarDetailsAdapter
import app.base.BaseVmFragment
import app.navigation.ActivityStack
import app.popup.listener.SearchBarClickListener
import app.util.SpUtils
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.pop.SearchBarPopWindow
import com.welrelor.solriro.model.bean.BarDetailsBean
import i.a.a.e.session.UserSession
import me.jingbin.library.ByRecyclerView

/**
 * The bar home: search by name (results in SearchBarPopWindow), the unread bar messages, the ways
 * to find, create and manage bars, the bars the user joined, and every bar with its latest article
 * (join from the row, open the bar by tapping it).
 */
class HomeBarFragment : BaseVmFragment<BarViewModel>() {

    private lateinit var etSearch: EditText
    private lateinit var tvUnread: TextView
    private lateinit var rvMyBars: ByRecyclerView
    private lateinit var rvBarList: ByRecyclerView
    lateinit var myBarAdapter: BarDetailDelegate
    lateinit var barAdapter: BarArticleDelegate
    private var searchPop: SearchBarPopWindow? = null

    /** Page of the bar list; 1 replaces the rows, any other page appends. */
    var curPage = 1

    override fun viewModelClass(): Class<BarViewModel> = BarViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_bar, container, false)

    override fun initView() {
        val root = requireView()
        etSearch = root.findViewById(R.id.et_search)
        tvUnread = root.findViewById(R.id.tv_unread)
        rvMyBars = root.findViewById(R.id.rv_my_bars)
        rvBarList = root.findViewById(R.id.rv_bar_list)

        myBarAdapter = BarDetailDelegate(requireContext())
        rvMyBars.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvMyBars.adapter = myBarAdapter
        rvMyBars.setOnItemClickListener(object : ByRecyclerView.h {
            override fun a(view: View, position: Int) {
                openBar(myBarAdapter.getItemData(position) as BarDetailsBean? ?: return)
            }
        })

        barAdapter = BarArticleDelegate(requireContext())
        rvBarList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rvBarList.adapter = barAdapter
        rvBarList.setOnItemClickListener(object : ByRecyclerView.h {
            override fun a(view: View, position: Int) {
                openBar(barAdapter.getItemData(position) as BarDetailsBean? ?: return)
            }
        })
        rvBarList.setOnItemChildClickListener(object : x.a.a.i.a() {
            override fun b(view: View, position: Int) {
                val bar = barAdapter.getItemData(position) as BarDetailsBean? ?: return
                if (view.id == R.id.btn_follow) {
                    runIfLoggedIn {
                        val params = mutableMapOf<String, Any>("roomId" to bar.id, "cusId" to UserSession.getCustomerId())
                        if (bar.isFollow == 1) viewModel().cancelFollowBar(params) else viewModel().followBar(params)
                    }
                }
            }
        })
        rvBarList.setOnLoadMoreListener(object : ByRecyclerView.j {
            override fun a() {
                curPage++
                loadBars()
            }
        })

        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val name = etSearch.text.toString()
                val params = mutableMapOf<String, Any>("curPage" to 1, "pageSize" to 20)
                if (!TextUtils.isEmpty(name)) {
                    params["name"] = name
                }
                viewModel().barListSearchBody(params)
            }
            false
        }
        root.findViewById<View>(R.id.layout_notify).setOnClickListener {
            runIfLoggedIn { ActivityStack.startActivity(BarNotifyListActivity::class.java) }
        }
        root.findViewById<View>(R.id.tv_find_bar).setOnClickListener {
            ActivityStack.startActivity(FindBarActivity::class.java)
        }
        root.findViewById<View>(R.id.tv_create_bar).setOnClickListener {
            runIfLoggedIn { ActivityStack.startActivity(CreateBarActivity::class.java) }
        }
        root.findViewById<View>(R.id.tv_my_bar).setOnClickListener {
            runIfLoggedIn { ActivityStack.startActivity(FollowBarListActivity::class.java) }
        }
        observe()
    }

    override fun initData() {
        loadBars()
    }

    /** Coming back (from a bar, a created bar, the messages) shows the current joins and unread count. */
    override fun onResume() {
        super.onResume()
        loadMine()
    }

    private fun loadMine() {
        if (SpUtils.isLogin()) {
            viewModel().loadUnreadNotify(mapOf("cusId" to UserSession.getCustomerId()))
            viewModel().loadForumRoomMy(mapOf("curPage" to 1, "pageSize" to 20, "cusId" to UserSession.getCustomerId()))
        } else {
            tvUnread.visibility = View.GONE
            myBarAdapter.setNewData(emptyList())
        }
    }

    private fun viewModel(): BarViewModel = mViewModel

    private fun observe() {
        viewModel().forumRoom.observe(viewLifecycleOwner) {
            if (!it.content.isNullOrEmpty()) {
                if (curPage == 1) {
                    barAdapter.setNewData(it.content)
                } else {
                    barAdapter.b(it.content)
                    rvBarList.h()
                }
            } else {
                if (curPage == 1) barAdapter.setNewData(emptyList())
                rvBarList.i()
            }
        }
        viewModel().forumRoomMy.observe(viewLifecycleOwner) {
            myBarAdapter.setNewData(it.content ?: emptyList())
        }
        viewModel().unreadNotify.observe(viewLifecycleOwner) {
            if (it.forumCount > 0) {
                tvUnread.text = if (it.forumCount > 99) "99+" else it.forumCount.toString()
                tvUnread.visibility = View.VISIBLE
            } else {
                tvUnread.visibility = View.GONE
            }
        }
        viewModel().barListSearch.observe(viewLifecycleOwner) {
            if (it.content.isNullOrEmpty()) {
                ToastUtils.show("没有找到相关圈子")
                return@observe
            }
            val pop = searchPop ?: SearchBarPopWindow(requireContext()).also { searchPop = it }
            if (pop.firstLoad) {
                pop.searchBarAdapter = BarDetailsAdapter(requireContext())
                pop.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                pop.recyclerView.adapter = pop.searchBarAdapter
                pop.recyclerView.setOnItemClickListener(SearchBarClickListener(pop))
                pop.firstLoad = false
            }
            pop.searchBarAdapter.setNewData(it.content)
            pop.showPopupWindow(etSearch)
        }
        viewModel().followResult.observe(viewLifecycleOwner) {
            ToastUtils.show("关注成功")
            reload()
        }
        viewModel().cancelFollowResult.observe(viewLifecycleOwner) {
            ToastUtils.show("取消关注成功")
            reload()
        }
    }

    private fun reload() {
        curPage = 1
        loadBars()
        loadMine()
    }

    fun loadBars() {
        val params = mutableMapOf<String, Any>("curPage" to curPage, "pageSize" to 10)
        if (SpUtils.isLogin()) {
            params["cusId"] = UserSession.getCustomerId()
        }
        viewModel().listForumRoomBody(params)
    }

    private fun openBar(bar: BarDetailsBean) {
        ActivityStack.startActivity(BarDetailsActivity::class.java, mapOf("barID" to bar.id))
    }
}
