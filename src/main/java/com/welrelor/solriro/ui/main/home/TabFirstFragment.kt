/*
 * Home tab with a banner on top and a two-column, paged list of strategy items beneath it that
 * users can like or unlike. The view model's banner and introduction LiveData feed the banner and
 * the list adapter, and currentPage decides whether incoming items replace or extend the list.
 * Swipe-to-refresh, event-bus events and the load-more listener all lead back to loadStrategyList.
 * Like taps send addZan or delZan and update the item locally without waiting for the server. The
 * bus listeners are registered under the class's simple name in onViewCreated and removed under
 * that same key in onDestroy.
 */
package com.welrelor.solriro.ui.main.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.SpUtils
import app.ext.dp2px
import app.base.BaseVmFragment
import i.a.a.e.session.UserSession
import app.main.core.databinding.FragmentTabFirstBinding
import app.home.listener.TabFirstBannerListener
import app.home.listener.TabFirstItemClickListener
import app.home.listener.TabFirstLoadMoreListener
import app.strategy.listener.StrategyContentAdapter
import app.banner.BannerContentAdapter
import app.data.EventBus
import app.data.EventDispatchers
import app.main.core.util.event.StrategyRefreshEvent
import app.main.core.util.event.StrategyReloadEvent
import app.util.putDefaultValue
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.BannerInfo
import com.welrelor.solriro.model.bean.StrategyContent
import com.youth.banner.indicator.CircleIndicator

class TabFirstFragment :
    BaseVmFragment<HomeViewModel>(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var binding: FragmentTabFirstBinding

    /**
     * Page number sent as curPage; the value 1 makes the next result replace the list instead of
     * being appended.
     */
    var currentPage = 1

    lateinit var strategyShareAdapter: StrategyContentAdapter

    /**
     * The page is reset to 1 in both branches. During a load-more only the spinner is stopped, so
     * no second request starts; otherwise the spinner stops and page 1 is requested after 500 ms.
     */
    override fun onRefresh() {
        currentPage = 1
        if (binding.rvStrategy.isLoadingMore) {
            binding.swipeRefreshLayout.isRefreshing = false
        } else {
            binding.rvStrategy.postDelayed({
                binding.swipeRefreshLayout.isRefreshing = false
                loadStrategyList()
            }, 500)
        }
    }

    override fun initView() {
        mViewModel.run {
            // The banner is shown and given a new adapter only when content is non-empty; a null
            // info or empty content hides it with GONE.
            banner.observe(this@TabFirstFragment, object : Observer<BannerInfo?> {
                override fun onChanged(info: BannerInfo?) {
                    val content = info?.content
                    if (!content.isNullOrEmpty()) {
                        binding.banner.visibility = View.VISIBLE

                        binding.banner.addBannerLifecycleObserver(requireActivity())
                            .setAdapter(BannerContentAdapter(info!!.content))
                            .setIndicator(CircleIndicator(requireContext()))

                        binding.banner.setOnBannerListener(TabFirstBannerListener(this@TabFirstFragment))
                    } else {
                        binding.banner.visibility = View.GONE
                    }
                }
            })

            // For page 1, a non-empty result clears the adapter and sets the new items; for later
            // pages the items go through b and then h is called. An empty result calls h on page 1
            // and i on later pages.
            introduction.observe(this@TabFirstFragment, Observer {
                if (it.content.isNullOrEmpty()) {
                    if (this@TabFirstFragment.currentPage == 1) {
                        binding.rvStrategy.h()
                    } else {
                        binding.rvStrategy.i()
                    }
                } else {
                    if (this@TabFirstFragment.currentPage == 1) {
                        strategyShareAdapter.b_3.clear()
                        strategyShareAdapter.notifyDataSetChanged()
                        strategyShareAdapter.setNewData(it.content)
                    } else {
                        strategyShareAdapter.b(it.content)
                        binding.rvStrategy.h()
                    }
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTabFirstBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Uses the same simple-name key as the register calls, so both strategy event listeners
        // stop when the fragment is destroyed.
        EventBus.unregister(TabFirstFragment::class.java.simpleName)
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.listBanner(
            1, 5, 0,
            (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
        )

        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.setting_radio_mark_text_color_night_selector)

        strategyShareAdapter = StrategyContentAdapter(requireContext())
        // Two vertical columns whose item heights may differ.
        binding.rvStrategy.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        val decoration = x.a.a.g.a(dp2px(3.0).toInt(), true)
        decoration.d = 0
        decoration.e = 0
        binding.rvStrategy.addItemDecoration(decoration)
        binding.rvStrategy.setOnLoadMoreListener(TabFirstLoadMoreListener(this))
        binding.rvStrategy.setAdapter(strategyShareAdapter)
        binding.rvStrategy.setOnItemClickListener(TabFirstItemClickListener(this))
        binding.rvStrategy.setOnItemChildClickListener(object : x.a.a.i.a() {
            override fun b(view: View, position: Int) {
                // The item at the tapped position is cast to StrategyContent; the like branch
                // dereferences it with !!, so a missing item throws there.
                val strategyInfo = strategyShareAdapter.b_3?.get(position) as StrategyContent?
                when (view.id) {
                    R.id.ll_dz -> {
                        val id = strategyInfo!!.id
                        // Both the request and the local update sit inside runIfLoggedIn, so
                        // nothing changes unless that call runs the block.
                        runIfLoggedIn {
                            if (strategyInfo.isDz == 1) {
                                val param1 = hashMapOf(
                                    "type" to 1,
                                    "buzId" to id,
                                    "cusId" to UserSession.getCustomerId(),
                                    "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt(),
                                    "parentId" to 0
                                )
                                // The item is flipped to not-liked and redrawn right after the
                                // request is issued, without waiting for its reply.
                                mViewModel.delZan(param1)
                                strategyInfo.isDz = 0
                                strategyShareAdapter.notifyItemChanged(position)
                                val dzCount = strategyInfo.dzCount - 1
                                // The count cannot drop below zero: with dzCount 0, the new value
                                // -1 is replaced by 0, while 5 becomes 4.
                                strategyInfo.dzCount = if (dzCount >= 0) dzCount else 0
                            } else {
                                // Besides the ids, a like also sends the user's name and photo,
                                // read with !!, so a null user info throws.
                                val params = hashMapOf(
                                    "type" to 1,
                                    "buzId" to id,
                                    "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt(),
                                    "cusId" to UserSession.getCustomerId(),
                                    "cusName" to UserSession.getUserInfo()!!.customer.userName,
                                    "photo" to UserSession.getUserInfo()!!.customer.photo,
                                    "parentId" to 0,
                                    "targetId" to 0
                                )
                                // The like count goes up by one locally before the row is redrawn,
                                // so the new count shows at once.
                                mViewModel.addZan(params)
                                strategyInfo.isDz = 1
                                strategyInfo.dzCount += 1
                                strategyShareAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        })

        loadStrategyList()

        // Both listeners share one key. A refresh event reloads the current page, while a reload
        // event first resets to page 1 so the list is replaced.
        TabFirstFragment::class.java.simpleName.let {
            EventBus.register(it, EventDispatchers.dispatcher, StrategyRefreshEvent::class.java) {
                loadStrategyList()
            }
            EventBus.register(it, EventDispatchers.dispatcher, StrategyReloadEvent::class.java) {
                currentPage = 1
                loadStrategyList()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun viewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    /**
     * Requests six items for currentPage within the stored orgId; the result comes back through
     * the introduction observer in initView.
     */
    fun loadStrategyList() {
        val param = hashMapOf(
            "curPage" to currentPage,
            "pageSize" to 6,
            "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
        )
        // userId is added only for a logged-in user, so anonymous requests omit it.
        if (SpUtils.isLogin()) {
            putDefaultValue(param, "userId")
        }
        mViewModel.listIntroduction(param)
    }

    override fun onViewDestroyed() {}
}
