/*
 * Builds a culture-square screen with a banner, a three-column menu grid and a news list that
 * shows a single page. initView sets up the views, shows a short menu at once and fires the
 * view-model requests, each carrying the org id read from SpUtils. observeViewModel then fills the
 * views as the LiveData results arrive. The dictionary result decides whether the menu includes
 * the listening entry, and the tool result supplies the venue ids that three menu entries need
 * before they do anything. Menu clicks are dispatched by item name, so the names in loadMenu and
 * in the click handler must stay identical.
 */
package com.welrelor.solriro.ui.main.home.sqare

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityCultureSqareBinding
import app.media.TitleBarListener
import app.banner.BannerMultipleAdapter
import app.navigation.ActivityStack
import home.CultureMenuAdapter
import home.NewsAdapter
import culture.CultureNewsClickListener
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.BannerMultiple
import com.welrelor.solriro.model.bean.CultureMenuBean
import com.welrelor.solriro.ui.common.ui.DevelopActivity
import com.welrelor.solriro.ui.detail.DetailActivity
import com.welrelor.solriro.ui.main.home.HomeViewModel
import com.welrelor.solriro.ui.needs.NeedsHomeActivity
import com.welrelor.solriro.ui.venue.CultureDetailsActivity
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import app.ext.dp2px
import me.jingbin.library.ByRecyclerView
import app.util.SpUtils

class CultureSqareActivity : BaseVmActivity<HomeViewModel>() {

    lateinit var binding: ActivityCultureSqareBinding
    lateinit var newsAdapter: NewsAdapter
    var menuAdapter = CultureMenuAdapter()

    var curPage = 1
    /**
     * The venue ids use -1 to mean "not loaded yet". They stay -1 until the tool observer receives
     * a non-null tool, and until then the matching menu entries ignore clicks.
     */
    var museumId = -1
    var libraryId = -1
    var cultureId = -1


    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java
    override fun initView() {
        binding = ActivityCultureSqareBinding.inflate(layoutInflater)
        val rootView = binding.root
        setContentView(rootView)
        binding.titleBar.setOnTitleBarListener(object :TitleBarListener(){
            override fun onLeftClick(v: View?) {
                finish()
            }
        })

        // The org id is read from SpUtils and cast to Number again at each of the four requests
        // rather than cached. A stored value that is not a Number makes the cast throw.
        viewModel.listCultureSqare(1, 5, 15, (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt())

        binding.rvNewsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        //新闻
        newsAdapter = NewsAdapter()
        binding.rvNewsList.adapter = newsAdapter
        // Refresh and load-more are both off, so only the first page requested below (curPage 1,
        // pageSize 10) is ever shown.
        binding.rvNewsList.isRefreshEnabled = false
        binding.rvNewsList.isLoadMoreEnabled = false

        binding.rvNewsList.setOnItemClickListener(CultureNewsClickListener(this))
        // The empty-state view is inflated with no parent and kept disabled until the news
        // observer finds empty content.
        val stateView = LayoutInflater.from(this)
            .inflate(R.layout.layout_recycler_no_games, null)
        binding.rvNewsList.setStateView(stateView)
        binding.rvNewsList.setStateViewEnabled(false)

        //文化广场菜单
        binding.rvMenu.layoutManager = GridLayoutManager(this,3)
        val decoration = x.a.a.g.a(dp2px(5.0).toInt(), true)
        decoration.d = 0
        decoration.e = 0
        binding.rvMenu.addItemDecoration(decoration)
        binding.rvMenu.adapter = menuAdapter
        binding.rvMenu.setOnItemClickListener(object : ByRecyclerView.h {
            // Looks up the tapped item by position in the adapter's current data and matches its
            // display name. The outer try catches an out-of-range position or a failed start, so a
            // bad click is only logged.
            override fun a(view: View?, postion: Int) {
                try {
                    when (menuAdapter.data[postion].name) {
                        "文化点单" -> {
                        ActivityStack.startActivity(NeedsHomeActivity::class.java)
                        }
                        "在线听书" -> {
                            ActivityStack.startActivity(DetailActivity::class.java, mapOf("webTitle" to "在线图书", "webUrl" to "https://h5.venue-portal.example/h5/listen/"))
                        }
                        "图书馆" -> {
                        // These branches depend on the ids set by the tool observer. A tap before
                        // that response arrives does nothing.
                        if (libraryId != -1) {
                                try {
                                    ActivityStack.startActivity(CultureDetailsActivity::class.java, mapOf("venueId" to libraryId))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        "博物馆" -> {
                        if (cultureId != -1) {
                                try {
                                    ActivityStack.startActivity(CultureDetailsActivity::class.java, mapOf("venueId" to museumId))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        "文化馆" -> {
                        if (cultureId != -1) {
                                try {
                                    ActivityStack.startActivity(CultureDetailsActivity::class.java, mapOf("venueId" to cultureId))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        "在线地图" -> {
                            ActivityStack.startActivity(DevelopActivity::class.java)
                        }

                    }
                }catch (e:Exception){e.printStackTrace()}
            }

        })
        // Shows the short menu, without the listening entry, right away, so the grid is not empty
        // while the dictionary request below is pending.
        loadMenu(onlyNeed = true)


        // The dicByCode observer reads only the first entry's dictValue from this result.
        viewModel.queryDicByCode(mutableMapOf<String, Any>("code" to "sys_listen"))
        viewModel.queryNews(mutableMapOf<String, Any>("curPage" to curPage, "pageSize" to 10, "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()))
        viewModel.queryTool(mutableMapOf<String, Any>("orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()))

    }

    override fun observeViewModel() = with(viewModel) {

        cultureSquare.observe(this@CultureSqareActivity, Observer {

            val data = it.content
            // Each content item becomes one BannerMultiple built from its img with type 1, in
            // response order. A null or empty list hides the banner.
            if (!data.isNullOrEmpty()) {

                val multipleDatas = arrayListOf<BannerMultiple>()
                data.forEach loop@{ info ->
                    multipleDatas.add(BannerMultiple(info.img, 1))
                }
                // A failure while configuring the banner is swallowed, and the banner is still
                // made visible below.
                try {
                    binding.banner.addBannerLifecycleObserver(this@CultureSqareActivity)//添加生命周期观察者
                        .setIndicator(CircleIndicator(this@CultureSqareActivity))
                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                        .setAdapter(BannerMultipleAdapter(this@CultureSqareActivity, multipleDatas))
                } catch (e: Exception) {
                    // banner setup failures are ignored
                }

                binding.banner.visibility = View.VISIBLE
            } else {
                binding.banner.visibility = View.GONE
            }
        })

        dicByCode.observe(this@CultureSqareActivity, Observer {
            if (!it.isNullOrEmpty()) {

                // dictValue must be a numeric string, because toInt throws on anything else. "0"
                // keeps the short menu, and any other number switches to the full menu.
                val menuName = it[0].dictValue

                if (!TextUtils.isEmpty(menuName)) {
                    if ((menuName!!.toInt() == 0)) {
                        loadMenu(onlyNeed = true)
                    } else {
                        // Clearing and notifying before loadMenu makes the grid drop the short
                        // list first. setNewData then installs the six-item list.
                        menuAdapter.data.clear()
                        menuAdapter.notifyDataSetChanged()
                        loadMenu(onlyNeed = false)
                    }
                }
            }
        })

        news.observe(this@CultureSqareActivity, Observer {
            val data = it.content
            // Non-empty content replaces the adapter data and hides the state view. Empty or null
            // content leaves the old data in place and enables the state view.
            if (!data.isNullOrEmpty()) {
                binding.rvNewsList.setStateViewEnabled(false )
                newsAdapter.setNewData(data)
            } else {
                binding.rvNewsList.setStateViewEnabled(true)
                binding.rvNewsList.h()

            }
        })

        tool.observe(this@CultureSqareActivity, Observer {
            // The ids are kept in the fields for the click handler and also written to sp_settings
            // under museumId, libraryId and cultureId. A null tool changes nothing.
            val info = it.tool
            if(info!=null){
                museumId = info.museum
                libraryId = info.library
                cultureId = info.culture
                SpUtils.put("sp_settings", App.getContext(), "museumId", info.museum)
                SpUtils.put("sp_settings", App.getContext(), "libraryId", info.library)
                SpUtils.put("sp_settings", App.getContext(), "cultureId", info.culture)
            }

        })

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object{
        const val defaultFlag = 0
    }

    /**
     * Builds the menu in a fixed order that sets the grid positions. With three columns, onlyNeed
     * = true gives five items (need, map and museum in the first row, then library and culture),
     * and false inserts the listening entry second, giving two full rows of three. The whole list
     * replaces the adapter data each time.
     */
    fun loadMenu(onlyNeed: Boolean = false) {
        val menuList = arrayListOf<CultureMenuBean>()
        menuList.add(CultureMenuBean("文化点单", R.mipmap.icon_culture_need))
        if (!onlyNeed){
            menuList.add(CultureMenuBean("在线听书", R.mipmap.icon_culture_listen))
        }

        menuList.add(CultureMenuBean("在线地图", R.mipmap.icon_culture_develop))
        menuList.add(CultureMenuBean("博物馆", R.mipmap.icon_culture_museum))
        menuList.add(CultureMenuBean("图书馆", R.mipmap.icon_culture_library))
        menuList.add(CultureMenuBean("文化馆", R.mipmap.icon_culture_culture))



        menuAdapter.setNewData(menuList)
    }
}
