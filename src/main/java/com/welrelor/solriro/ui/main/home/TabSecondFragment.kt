/*
 * Shows a paged, two-column grid of strategy entries for the organization id stored in settings,
 * and reloads it on pull-to-refresh and whenever an OrgSelectedEvent arrives. loadIntroductions
 * builds the request from curPage and passes it to HomeViewModel. The introductionFollow observer
 * then replaces the list when curPage is 1 and appends to it otherwise. binding is set in
 * onCreateView and strategyAdapter in onViewCreated, and both are set before this file sends its
 * first request.
 */
package com.welrelor.solriro.ui.main.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseVmFragment
import app.binding.FragmentTabSecondBinding
import app.data.OrgSelectedEvent
import app.data.EventBus
import app.data.EventDispatchers
import app.home.listener.TabSecondItemClickListener
import app.home.listener.TabSecondLoadMoreListener
import app.strategy.listener.StrategyContentAdapter
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.StrategyInfo
import app.ext.dp2px
import app.util.SpUtils
import app.util.unregisterEvents
import app.util.putDefaultValue

class TabSecondFragment :
    BaseVmFragment<HomeViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page sent with the next request. It is public, so the load-more listener, which receives
     * this fragment, can read and change it. A value of 1 makes the observer clear the list before
     * showing the result.
     */
    var curPage = 1
    lateinit var binding: FragmentTabSecondBinding
    lateinit var strategyAdapter: StrategyContentAdapter
    override fun onViewDestroyed() {
    }

    override fun initView() {
        mViewModel.introductionFollow.observe(this) {
            val info = it as StrategyInfo
            // A null or empty page on page 1 means there is nothing to show, so the empty layout
            // replaces the list. On a later page the rows already shown are kept.
            if (info.content.isNullOrEmpty()) {
                if (curPage == 1) {
                    strategyAdapter.b.clear()
                    strategyAdapter.notifyDataSetChanged()
                    binding.rvStrategy.h()
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.rvStrategy.visibility = View.GONE
                } else {
                    binding.rvStrategy.i()
                }
            } else {
                binding.layoutEmpty.visibility = View.GONE
                binding.rvStrategy.visibility = View.VISIBLE
                // Worked case: curPage 1 with 10 items clears the old rows and shows those 10;
                // curPage 2 with 10 items adds them after the rows already shown.
                if (curPage == 1) {
                    strategyAdapter.b.clear()
                    strategyAdapter.setNewData(info.content)
                    strategyAdapter.notifyDataSetChanged()
                    binding.rvStrategy.h()
                } else {
                    strategyAdapter.b(info.content)
                    binding.rvStrategy.h()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment system adds the returned root itself;
        // onViewCreated and the observer rely on this lateinit binding being set here.
        binding = FragmentTabSecondBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh() {
        // Resetting to page 1 makes the next response replace the list instead of appending to it.
        curPage = 1
        // A reload runs only while no page is loading. Otherwise the spinner is just stopped.
        if (!binding.rvStrategy.isLoadingMore) {
            // After 500 ms the spinner is stopped and page 1 is requested again.
            binding.rvStrategy.postDelayed({
                binding.swipeRefreshLayout.isRefreshing = false
                loadIntroductions()
            }, 500)
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onDestroy() {
        unregisterEvents(TabSecondFragment::class.java, "this.javaClass.simpleName")
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setColorSchemeResources(com.welrelor.solriro.R.color.setting_radio_mark_text_color_night_selector)
        // The adapter is created before loadIntroductions runs, because the observer in initView
        // writes into strategyAdapter when a response arrives.
        strategyAdapter = StrategyContentAdapter(requireContext())
        binding.rvStrategy.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val decoration: x.a.a.g.a =
            x.a.a.g.a(dp2px(6.0).toInt(), true).apply {
                d = 0
                e = 0
            }
        binding.rvStrategy.addItemDecoration(decoration)
        binding.rvStrategy.setOnLoadMoreListener(TabSecondLoadMoreListener(this))
        binding.rvStrategy.adapter = this.strategyAdapter
        binding.rvStrategy.setOnItemClickListener(TabSecondItemClickListener(this))
        loadIntroductions()
        // An organization change reloads with the current curPage; curPage is not reset to 1 here,
        // so on a later page the result is appended rather than replacing the list.
        EventBus.register(
            TabSecondFragment::class.java.simpleName,
            EventDispatchers.dispatcher,
            OrgSelectedEvent::class.java
        ) {
            loadIntroductions()
        }
    }

    override fun viewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    fun loadIntroductions() {
        // pageSize is fixed at 10. orgId comes from the "sp_settings" store; the cast throws
        // ClassCastException if the stored value is not a Number.
        val params: MutableMap<String, Any> = mutableMapOf(
            "curPage" to curPage,
            "pageSize" to 10,
            "orgId" to (SpUtils.get(
                "sp_settings",
                App.getContext(),
                "",
                9
            ) as Number).toInt()
        )
        // The userId key is passed to putDefaultValue only for a logged-in user, so anonymous
        // requests leave it out.
        if (SpUtils.isLogin()) {
            putDefaultValue(params, "userId")
        }
        mViewModel.listIntroductionFollow(params)
    }

}
