/*
 * Shows the common-problems list on a single screen. initView sets up the list, shows a progress
 * dialog and sends one request for page 1 with up to 100 entries. The problemInfo observer fills
 * the adapter, and the doneFlag observer also closes the dialog, so the dialog is dismissed
 * whichever of the two values arrives.
 */
package com.welrelor.solriro.ui.settings

import android.view.View
import com.welrelor.solriro.base.BaseVmActivity
import app.binding.ListTitleSecondBinding
import app.ui.complain.adapter.ProblemAdapter
import app.media.TitleBarListener
import app.navigation.ActivityStack

/** 常见问题页面 */
class CommonProblemActivity : BaseVmActivity<SettingsViewModel>() {

    private val commonProblemAdapter: ProblemAdapter by lazy { ProblemAdapter() }
    private lateinit var binding: ListTitleSecondBinding

    override fun initView() {
        binding = ListTitleSecondBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        // 关闭按钮
        binding.titleBar.setOnTitleBarListener(CommonProblemBackListener())
        binding.recyclerView.layoutManager =
        androidx.recyclerview.widget.LinearLayoutManager(this,  androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter=commonProblemAdapter
        showProgressDialog()
        // No paging follows, so entries past the first 100 are not requested.
        viewModel.commonProblem(1, 100)
    }

    override fun getViewModelClass(): Class<SettingsViewModel> = SettingsViewModel::class.java

    override fun observeViewModel() {
        with(viewModel) {
            problemInfo.observe(this@CommonProblemActivity
            ) { problemInfo ->
                dismissProgressDialog()
                // A null or empty result leaves the new adapter without data.
                if (problemInfo == null || problemInfo.content == null || problemInfo.content.isEmpty()) {
                    binding.recyclerView.h()
                } else {
                    //获取列表
                    commonProblemAdapter.setNewData(problemInfo.content)
                }
            }
            // This closes the progress dialog even if no problemInfo value is emitted.
            doneFlag.observe(this@CommonProblemActivity
            ) { done ->
                dismissProgressDialog()
            }
        }
    }

    // 关闭按钮
    private class CommonProblemBackListener : TitleBarListener() {
        override fun onLeftClick(v: View) {
            // This finishes every tracked instance of this activity through ActivityStack.
            ActivityStack.finishActivities(CommonProblemActivity::class.java)
        }
    }

}
