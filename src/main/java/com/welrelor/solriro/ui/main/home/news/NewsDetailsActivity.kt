/*
 * Shows one news article. initView builds the binding by hand, reads the article id from the
 * launching intent and asks the HomeViewModel to fetch it, and observeViewModel fills the title,
 * view count, author, update time and body when newsDetails emits. The body goes through a builder
 * from b.a into the content TextView, with ImagePreviewListener attached. binding is lateinit and
 * assigned in initView, so initView has to run before the observer touches it.
 */
package com.welrelor.solriro.ui.main.home.news

import com.welrelor.solriro.R
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.main.home.HomeViewModel
import app.client.core.databinding.ActivityNewsDetailsBinding
import news.ImagePreviewListener
import app.media.TitleBarListener
import i.u.c.b

class NewsDetailsActivity : BaseVmActivity<HomeViewModel>() {
    /**
     * -1 means no id was supplied; it is also the intent-extra default and blocks the request.
     */
    var newsId = -1
    lateinit var binding: ActivityNewsDetailsBinding

    override fun initView() {
        // Each lookup is null-checked, so a layout lacking one of these ids fails at once with the
        // resource name instead of failing later on a binding field.
        val view = layoutInflater.inflate(R.layout.activity_news_details, null, false)
        val titleBar = view.findViewById<TitleBar>(R.id.title_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar))
        val tvBrowse = view.findViewById<TextView>(R.id.tv_browse)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_browse))
        val content = view.findViewById<TextView>(R.id.tv_content)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_content))
        val tvCreateName = view.findViewById<TextView>(R.id.tv_create_name)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_create_name))
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
        val tvUpdateTime = view.findViewById<TextView>(R.id.tv_update_time)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_update_time))
        // The cast requires the layout's root element to be a LinearLayout, or a
        // ClassCastException is thrown.
        binding = ActivityNewsDetailsBinding(
            view as LinearLayout, titleBar, tvBrowse, content, tvCreateName, tvTitle, tvUpdateTime
        )
        setContentView(binding.root)
        // The key "newsID" must match the caller's spelling and case exactly, or the default -1 is
        // returned.
        newsId = intent.getIntExtra("newsID", -1)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View?) {
                finish()
            }
        })
        b.e(this)
        // With no valid id no request is made, and the screen keeps the layout's own texts.
        if (newsId != -1) {
            viewModel.newsDetails(newsId)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any exception from b.f() is printed and swallowed, so teardown is not interrupted.
            b.f()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun observeViewModel() {
        viewModel.newsDetails.observe(this, {
            binding.tvTitle.text = it.title
            // For example, visitNo 12 shows "12人浏览"; the next line appends "发布" to the creator
            // name.
            binding.tvBrowse.text = "${it.visitNo}人浏览"
            binding.tvCreateName.text = "${it.createName}发布"
            binding.tvUpdateTime.text = it.updateTime
            val builder = b.a(it.content)
            // Field d is assigned before builder.a hands the rendering to binding.content.
            builder.d = ImagePreviewListener(this)
            builder.a(binding.content)
        })
    }

    override fun getViewModelClass() = HomeViewModel::class.java
}
