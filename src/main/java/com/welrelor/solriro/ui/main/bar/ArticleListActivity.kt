package com.welrelor.solriro.ui.main.bar

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bar.adapter.ArticleTitleAdapter
import app.bar.listeners.ArticleListItemClickListener
import app.bar.listeners.ArticleListItemLongClickListener
import app.bar.listeners.ArticleListLoadMoreListener
import app.media.TitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import i.a.a.e.session.UserSession
import me.jingbin.library.ByRecyclerView

/**
 * 我的帖子: the articles the user published; tap to open one, long press to delete it.
 */
class ArticleListActivity : BaseVmActivity<BarViewModel>() {

    lateinit var adapter: ArticleTitleAdapter
    lateinit var rvArticleList: ByRecyclerView

    /** Page of the next loadArticles; 1 replaces the rows, any other page appends. */
    var page = 1

    override fun getViewModelClass(): Class<BarViewModel> = BarViewModel::class.java

    override fun initView() {
        setContentView(R.layout.activity_article_list)
        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        rvArticleList = findViewById(R.id.rv_article_list)
        rvArticleList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = ArticleTitleAdapter(this)
        rvArticleList.adapter = adapter
        rvArticleList.setOnItemClickListener(ArticleListItemClickListener(this))
        rvArticleList.setOnItemLongClickListener(ArticleListItemLongClickListener(this))
        rvArticleList.setOnLoadMoreListener(ArticleListLoadMoreListener(this))
        loadArticles()
    }

    override fun observeViewModel() {
        viewModel.articleListForMine.observe(this) {
            if (!it.content.isNullOrEmpty()) {
                if (page == 1) {
                    adapter.setNewData(it.content)
                } else {
                    adapter.b(it.content)
                    rvArticleList.h()
                }
            } else {
                if (page == 1) adapter.setNewData(emptyList())
                rvArticleList.i()
            }
        }
        viewModel.deleteArticleResult.observe(this) { position ->
            ToastUtils.show("删除成功")
            adapter.e(position)
        }
    }

    fun loadArticles() {
        viewModel.listArticleForMineBody(mapOf("curPage" to page, "pageSize" to 10, "cusId" to UserSession.getCustomerId()))
    }
}
