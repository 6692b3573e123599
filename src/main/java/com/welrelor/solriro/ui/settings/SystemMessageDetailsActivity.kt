/*
 * Shows one system message. initView reads the "id" extra and, when one is present, asks the view
 * model for that message's details. observeViewModel then fills the title, update time and
 * rich-text body when the details arrive. RichText's cache directory is set up before any
 * rendering and released in onDestroy.
 */
package com.welrelor.solriro.ui.settings

import android.view.View
import androidx.lifecycle.Observer
import app.media.TitleBarListener
import app.core.base.databinding.ActivitySystemMDetailsBinding
import app.solriro.listeners.SystemMessagePreviewListener
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.BarNotifyInfo
import com.zzhoujay.richtext.RichText

class SystemMessageDetailsActivity : BaseVmActivity<SettingsViewModel>() {
    lateinit var binding: ActivitySystemMDetailsBinding

    /**
     * -1 means no id was passed; in that case no request is made and the screen stays unfilled.
     */
    private var messageId = -1

    override fun getViewModelClass(): Class<SettingsViewModel> = SettingsViewModel::class.java

    override fun initView() {
        binding = ActivitySystemMDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        messageId = intent.getIntExtra("id", -1)

        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View?) {
                finish()
            }
        })

        RichText.initCacheDir(this)

        if (messageId != -1) {
            val params = mutableMapOf<String, Any>("id" to messageId)
            viewModel.messageDetails(params)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Errors while releasing RichText are only logged, so the activity's destruction still
            // completes.
            RichText.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun observeViewModel() {
        viewModel.messageDetail.observe(this, object : Observer<BarNotifyInfo?> {
            override fun onChanged(barNotifyInfo: BarNotifyInfo?) {
                // A null detail is ignored, leaving whatever is already shown.
                barNotifyInfo ?: return
                binding.tvTitle.text = barNotifyInfo.title
                binding.tvUpdateTime.text = barNotifyInfo.updateTime
                // Taps on images inside the content go to SystemMessagePreviewListener, built with
                // this activity.
                RichText.from(barNotifyInfo.content).imageClick(SystemMessagePreviewListener(this@SystemMessageDetailsActivity))
                    .into(binding.content)
            }

        })
    }


}
