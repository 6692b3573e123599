/*
 * Shows one complaint passed in through the launching intent and fills a read-only screen without
 * loading anything itself. initView inflates the binding and makes the title bar's back action
 * finish the screen. It then reads the ComplainBean stored under the "complainObject" extra and
 * copies each field into its view. Optional fields hide their view when empty, while the time and
 * target lines keep their label with nothing after it. When the bundle or the extra is missing,
 * every view keeps its layout state.
 */
package com.welrelor.solriro.ui.settings.complain

import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ActivityComplainDetailsBinding
import app.login.StringUtil
import app.media.TitleBarListener
import app.span.SpanBuilder
import app.span.SpanText
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.ComplainBean
import com.welrelor.solriro.ui.settings.SettingsViewModel

/**
 * 投诉详情页面
 */
class ComplainDetailsActivity : BaseVmActivity<SettingsViewModel>() {

    /**
     * Set at the start of initView, before any view is touched; every later line reaches the views
     * through it.
     */
    private lateinit var binding: ActivityComplainDetailsBinding

    override fun getViewModelClass(): Class<SettingsViewModel> {

        return SettingsViewModel::class.java
    }

    override fun initView() {
        binding = ActivityComplainDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View?) {
                finish()
            }
        })
        // getParcelable returns null when the key is absent, so both a missing bundle and a
        // missing entry skip the whole block below.
        val bundle = intent.extras
        var complainBean: ComplainBean? = null
        if (bundle != null) complainBean =
            bundle.getParcelable("complainObject")
        if (complainBean != null) {
            // TextUtils.isEmpty treats null and "" alike, so a null code also hides the number
            // line; a code of "A1" shows as "编号:A1".
            if (!TextUtils.isEmpty(complainBean.code)) {
                binding.tvNumber.visibility = View.VISIBLE
                binding.tvNumber.text = "编号:" + complainBean.code
            } else {
                binding.tvNumber.visibility = View.GONE
            }
            // Unlike the number, the time and target lines stay visible and fall back to the bare
            // label.
            if (!TextUtils.isEmpty(complainBean.createTime)) {
                binding.tvComplainTime.text = "投诉时间:" + complainBean.createTime
            } else {
                binding.tvComplainTime.text = "投诉时间:"
            }
            if (!TextUtils.isEmpty(complainBean.targetName)) {
                binding.tvComplainObject.text = "投诉对象:" + complainBean.targetName
            } else {
                binding.tvComplainObject.text = "投诉对象:"
            }
            if (!TextUtils.isEmpty(complainBean.content)) {
                binding.tvComplainContent.text = complainBean.content
            } else {
                binding.tvComplainContent.text = ""
            }

            // The reply line is built from two spans joined in one builder: the label in the hint
            // color and the remark in the title color. This lets a single TextView show both
            // colors.
            if (!TextUtils.isEmpty(complainBean.remark)) {
                val prefix: SpannableString = SpanText("")
                val builder: SpannableStringBuilder = SpanBuilder()
                if (prefix.length != 0) builder.append(prefix)
                val replyLabel = SpanText("回复:")
                replyLabel.applySpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_prompt_hint)))
                // The remark may carry HTML markup; fromHtml parses it and toString drops the
                // styling, keeping only the plain characters, so "<b>ok</b>" becomes "ok".
                val remarkText = Html.fromHtml(complainBean.remark).toString()
                if (replyLabel.length != 0) builder.append(replyLabel)
                val remarkContent = SpanText(remarkText)
                remarkContent.applySpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_title)))
                if (remarkContent.length != 0) builder.append(remarkContent)
                binding.tvRemark.text = builder
            }
            if (!TextUtils.isEmpty(complainBean.handleTime)) {
                binding.tvRemarkTime.visibility = View.VISIBLE
                binding.tvRemarkTime.text = complainBean.handleTime
            } else {
                binding.tvRemarkTime.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(complainBean.address)) {
                binding.tvAddress.text = complainBean.address
                binding.tvAddress.visibility = View.VISIBLE
            } else {
                binding.tvAddress.visibility = View.GONE
            }
            // splitImages turns the img field into a list of paths; the grid is only filled when
            // at least one path comes back, otherwise it keeps its layout state.
            val pathList = StringUtil.splitImages(complainBean.img)
            if (pathList.isNotEmpty()) {
                binding.nineGridLayout.setIsShowAll(true)
                binding.nineGridLayout.setUrlList(pathList)
            }
        }
    }

    override fun initData() {
        viewModel
    }
}
