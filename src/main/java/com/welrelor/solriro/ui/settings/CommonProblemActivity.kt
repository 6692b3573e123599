package com.welrelor.solriro.ui.settings

import android.view.View
import com.welrelor.solriro.base.BaseVmActivity
import app.main.core.databinding.ActivityCommonProblemBinding
import app.ui.complain.adapter.ProblemAdapter
import app.media.TitleBarListener
import app.navigation.ActivityStack

/** 常见问题页面 */
class CommonProblemActivity : BaseVmActivity<SettingsViewModel>() {

    private val commonProblemAdapter: ProblemAdapter by lazy { ProblemAdapter() }
    private lateinit var binding: ActivityCommonProblemBinding

    override fun initView() {
        binding = ActivityCommonProblemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 关闭按钮
        binding.titleBar.setOnTitleBarListener(CommonProblemBackListener())
        binding.rvProblem.layoutManager =
        androidx.recyclerview.widget.LinearLayoutManager(this,  androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
        binding.rvProblem.adapter=commonProblemAdapter
        // Loading is hidden by whichever of problemInfo or doneFlag emits.
        showLoading()
        viewModel.commonProblem(1, 100)
    }

    override val viewModelClass: Class<SettingsViewModel>
        get() = SettingsViewModel::class.java

    override fun observeViewModel() {
        with(viewModel) {
            problemInfo.observe(this@CommonProblemActivity
            ) { problemInfo ->
                hideLoading()
                // A null result, null content and an empty list are all handled alike, and the
                // adapter keeps its previous items.
                if (problemInfo == null || problemInfo.content == null || problemInfo.content.isEmpty()) {
                    binding.rvProblem.h()
                } else {
                    //获取列表
                    commonProblemAdapter.setNewData(problemInfo.content)
                }
            }
            // Also hides loading, so the spinner clears even if problemInfo never emits.
            doneFlag.observe(this@CommonProblemActivity
            ) { done ->
                hideLoading()
            }
        }
    }

    // 关闭按钮
    private class CommonProblemBackListener : TitleBarListener() {
        override fun onLeftClick(v: View) {
            // Closes every open instance of this activity through ActivityStack.
            ActivityStack.finishActivities(CommonProblemActivity::class.java)
        }
    }

}
