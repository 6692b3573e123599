/*
 * Hosts HomeBarFragment and StrategyFragment as two pages of a ViewPager2 that changes page only
 * through its TabLayout. initView inflates the layout, fills the adapter from the fragments list
 * in order, and then attaches a TabLayoutMediator. The mediator names each tab from a fixed title
 * list by page position.
 */
package com.welrelor.solriro.ui.main.home

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.main.bar.HomeBarFragment
import com.welrelor.solriro.ui.main.strategy.StrategyFragment

import app.banner.FragmentListAdapter
import app.base.LazyFragment
import app.binding.TabPagerBinding
import app.media.TitleBarListener

class FunActivity: BaseVmActivity<HomeViewModel>() {
    lateinit var binding: TabPagerBinding  // 用于访问布局视图

    lateinit var adapter: FragmentListAdapter
    var fragments: MutableList<LazyFragment> = mutableListOf()
    override fun initView() {
        binding = TabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A left title-bar click finishes the activity.
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener(){
            override fun onLeftClick(v: View?) {
                finish()
            }

        })
        // The order here fixes the page order: index 0 gets the first title and index 1 the
        // second.
        fragments.add(HomeBarFragment())
        fragments.add(StrategyFragment())
//        创建ViewPager的适配器
        adapter = FragmentListAdapter(this)

        adapter.addFragment(fragments.get(0))
        adapter.addFragment(fragments.get(1))
        binding.pager.adapter = adapter
//        viewpager最多能缓存3个fragment，使其在滑动时不重新创建
        binding.pager.offscreenPageLimit = 3
//        viewpager取消滑动，只能通过tablayout切换
        binding.pager.isUserInputEnabled = false
        binding.pager.registerOnPageChangeCallback(PageChangeCallback())
//        tablayout与viewpager进行绑定联动，将tab的title与fragment绑定在一起
        TabLayoutMediator(binding.tabs, binding.pager, TabTitleConfigurator(listOf("饭桌","攻略"))).attach()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    override fun initData() {
        val model = viewModel
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }
    /**
     * It only forwards to super, so registering it leaves paging behaviour unchanged.
     */
    class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
        }
    }
    class TabTitleConfigurator(private val titles: List<String>) :
        TabLayoutMediator.TabConfigurationStrategy {
        /**
         * position must be below titles.size, so adding a page without adding a title makes this
         * throw IndexOutOfBoundsException.
         */
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = titles[position]
        }
    }
}
