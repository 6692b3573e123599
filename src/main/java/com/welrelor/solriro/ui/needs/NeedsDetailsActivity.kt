/*
 * Shows one demand record read-only: the id from the "needsId" extra is sent through needsDetails,
 * and the needsBean observer copies the returned fields into the layout.
 */
package com.welrelor.solriro.ui.needs

import android.view.View
import app.login.GlideUtils
import app.main.core.databinding.NeedsDetailsBinding
import app.media.TitleBarListener
import com.welrelor.solriro.base.BaseVmActivity

/**
 * 需求详情
 */
class NeedsDetailsActivity : BaseVmActivity<NeedsViewModel>() {

    lateinit var binding: NeedsDetailsBinding

    override fun initView() {
        binding = NeedsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.onTitleBarListener = object :
            TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        }

        // Falls back to DEFAULT_ID 0 when the extra is absent, so a request with id 0 is still
        // made.
        val id = intent.getIntExtra("needsId", DEFAULT_ID)
        viewModel.needsDetails(mapOf("id" to id))


    }

    override fun observeViewModel() {
        viewModel.needsBean.observe(this) {
            it.run {
                binding.tvName.text = userName
                binding.tvPhone.text = mangerTel
                binding.tvTitle.text = title
                binding.tvContent.text = content
                GlideUtils.loadImage(binding.ivCover, img)
                binding.tvAddress.text = address
                binding.tvTime.text = startTime
                binding.tvCreateTime.text = createTime
                // Status codes map to review states: 0 under review, 1 approved, 2 rejected, 3
                // completed; any other value leaves the label blank.
                binding.tvStatus.text = when (status) {
                    0 -> "审核中"
                    1 -> "审核通过"
                    2 -> "审核未通过"
                    3 -> "已完成"
                    else -> ""
                }
            }
        }
        // Only dismisses the progress dialog; nothing else on this screen reacts to this event.
        viewModel.addDemandSuccess.observe(this) {
            dismissProgressDialog()
        }
    }

    override fun getViewModelClass(): Class<NeedsViewModel> {
        return NeedsViewModel::class.java
    }

    companion object {
        private const val DEFAULT_ID = 0
    }

}
