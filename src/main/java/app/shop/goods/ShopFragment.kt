/*
 * Shows a shop screen with a banner and a two-column, paged goods grid that can be filtered by a
 * name typed into a search box. Each goods request sends the view model a map of curPage, pageSize
 * and an optional name. Results come back through the two observers set up in initView, which
 * replace the grid, append to it or show the empty layout. curPage is shared state: load-more
 * raises it, a search or a cleared box resets it to 1, and the goods observer reads it to tell a
 * first page from a later one.
 */
package app.shop.goods

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.banner.BannerContentAdapter
import app.base.BaseVmFragment
import app.binding.FragmentShopBinding
import app.ext.dp2px
import x.a.a.g.a as GridSpaceItemDecoration
import app.goods.ui.GoodsAdapter
import app.navigation.ActivityStack
import com.gyf.immersionbar.ImmersionBar
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.BannerInfo
import com.welrelor.solriro.model.bean.GoodsBean
import com.welrelor.solriro.model.bean.GoodsInfo
import com.welrelor.solriro.ui.shop.GoodsDetailsActivity
import com.welrelor.solriro.ui.shop.GoodsOrderListActivity
import com.welrelor.solriro.ui.shop.ShopViewModel
import com.youth.banner.indicator.CircleIndicator

class ShopFragment : BaseVmFragment<ShopViewModel>(){

    /**
     * Sets up the status bar each time the lazy load hook runs: it resets earlier settings, uses
     * dark icons and fits content below the bar.
     */
    override fun onLazyLoad() {
        ImmersionBar.with(this)
            .reset()
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.c676767)
            .fitsSystemWindows(true)
            .init()
    }
    /**
     * Starts at 1, which is FIRST_PAGE + 1, so the observer treats the first response as a fresh
     * list.
     */
    private var curPage = 1
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShopBinding.inflate(inflater, parent, false)
        return binding.root
    }
    override fun initListener() {
        // Fires the banner request and the first goods page at once; their results arrive through
        // the observers in initView.
        mViewModel.listBanner(1, 5, 19)
        requestGoods()
    }

    override fun initData() {
        goodsAdapter = GoodsAdapter(requireActivity())
        binding.rvGoods.run {
            layoutManager= GridLayoutManager(requireActivity(),2)
            adapter=goodsAdapter
            isLoadMoreEnabled = true
            val spacing = dp2px(6.0).toInt()
            GridSpaceItemDecoration(spacing, true).also {
                it.d=0
                it.e=0
                addItemDecoration(it)
            }
            // The page is raised before the request, so the observer sees curPage above 1 and
            // appends the result instead of replacing the list.
            setOnLoadMoreListener {
                curPage++
                requestGoods()
            }

            // Takes the goodsId from the GoodsBean at the clicked position; any exception, such as
            // a failed cast or a stale position, is caught and printed, so the click opens no
            // screen.
            setOnItemClickListener { _, position ->
                try {
                    (goodsAdapter.data?.get(position) as GoodsBean).id.run {
                        ActivityStack.startActivity(GoodsDetailsActivity::class.java, mapOf(Pair("goodsId",this)))

                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    val view = requireActivity().currentFocus
                    if (view != null) {
                        val inputMethodManager =
                            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(
                            view.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    }
                    // Resets to the first page and empties the grid at once, so old results are
                    // not shown while the search request is pending.
                    curPage=1
                    goodsAdapter.data.clear()
                    goodsAdapter.notifyDataSetChanged()
                    binding.etSearch.text.toString().run {
                        mutableMapOf<String, Any>("curPage" to curPage, "pageSize" to 10).also {
                            if (!TextUtils.isEmpty(this)){
                                it["name"] = this
                            }
                            mViewModel.listGoods(it)
                        }
                    }
                }
                // Returning false leaves the action unconsumed.
                return false
            }

        })
        binding.etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Only an empty box triggers a reload; typing text does not search until the search
            // action. This path does not clear the adapter, because the first-page response
            // replaces the data through setNewData.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the box reloads the unfiltered list from the first page.
                if (TextUtils.isEmpty(s)){
                    curPage = 1
                    requestGoods()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.ivOrder.setOnClickListener {
            ActivityStack.startActivity(GoodsOrderListActivity::class.java)
        }
    }


    companion object{
        const val FIRST_PAGE = 0
    }

    override fun initView() {
        // Each banner result sets a new adapter and a new indicator, so a repeated request
        // replaces the banner contents instead of adding to them.
        mViewModel.bannerResult.observe(this){
            val mBannerInfo = it as BannerInfo
            binding.banner.addBannerLifecycleObserver(requireActivity()).run {
                setAdapter(BannerContentAdapter(mBannerInfo.content))
                setIndicator(CircleIndicator(requireContext()))
            }
        }

        // Uses goodsAdapter, so results must not arrive before initData has assigned it. A
        // non-empty page 1 replaces the data and shows the grid, and a later non-empty page
        // appends. An empty page 1 shows the empty layout. For example, after two load-mores
        // curPage is 3, so an empty response calls i() instead of showing the empty layout.
        mViewModel.goodsInfoResult.observe(this){
            val findRolesBean = it as GoodsInfo
            if (findRolesBean.content.isNullOrEmpty().not()){
                if (curPage == FIRST_PAGE + 1) {
                    goodsAdapter.setNewData(findRolesBean.content )
                    binding.rvGoods.h()
                    binding.layoutEmpty.visibility = View.GONE
                    binding.rvGoods.visibility = View.VISIBLE
                } else {
                    goodsAdapter.addData(findRolesBean.content as MutableList<GoodsBean>)
                    binding.rvGoods.h()
                }
            }else{
                if (curPage == FIRST_PAGE + 1) {
                    binding.rvGoods.h()
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.rvGoods.visibility = View.GONE
                } else {
                    binding.rvGoods.i()
                }
            }
        }

    }

    override fun viewModelClass(): Class<ShopViewModel> = ShopViewModel::class.java

    /**
     * Assigned in onCreateView and read by every listener and by requestGoods, so none of them may
     * run before the view is created.
     */
    lateinit var binding: FragmentShopBinding

    private lateinit var goodsAdapter: GoodsAdapter

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 获取商品列表
     */
    private fun requestGoods() {
        // Requests the page with the search box's text as the name filter, left out while the box
        // is empty. Its pageSize of 10 matches the search request.
        mutableMapOf<String, Any>("curPage" to curPage, "pageSize" to 10).also {
            // Reads the box at request time, so load-more pages keep the filter that is currently
            // typed in.
            val name = binding.etSearch.text.toString()
            if (!TextUtils.isEmpty(name)) {
                it["name"] = name
            }
            mViewModel.listGoods(it)
        }

    }

}
