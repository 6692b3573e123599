/*
 * Shows the details of one program. initView reads the program id and category from the launching
 * intent and asks NeedsViewModel for that program. observeViewModel then routes the ProgramBean
 * and ListEvaluate LiveData into the screen. ProgramBeanObserver fills the banner, title, content,
 * rating and performance count from the bean, and wires the create button to open
 * NeedsCreateActivity. b.e(this) runs during initView and b.f() during onDestroy.
 */
package com.welrelor.solriro.ui.needs

import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.needs.ui.NeedsBannerAdapter
import adapter.item.EvaluateAdapter
import app.media.TitleBarListener
import app.navigation.ActivityStack
import app.span.SpanBuilder
import app.span.SpanText
import app.lib.core.databinding.ActivityProgramDetailsBinding
import app.login.StringUtil
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.ListEvaluate
import com.welrelor.solriro.model.bean.ProgramBean
import i.u.c.b

class ProgramDetailsActivity : BaseVmActivity<NeedsViewModel>() {

    /**
     * Read by ProgramBeanObserver only when the create button is clicked. It is set in initView
     * before the request is sent.
     */
    var programCategory = ""

    private var programId = 0

    private val evaluateAdapter = EvaluateAdapter(this)

    /**
     * Assigned in initView; ProgramBeanObserver writes every view through it, so a bean delivered
     * before initView would throw.
     */
    lateinit var binding: ActivityProgramDetailsBinding

    override fun getViewModelClass(): Class<NeedsViewModel> {
        return NeedsViewModel::class.java
    }

    override fun initView() {
        binding = ActivityProgramDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })

        programCategory = intent.extras?.getString("programCategory").toString()
        // Falls back to 0 when the extra is missing, and that 0 is still passed to programDetails.
        programId = intent.getIntExtra("programId", 0)

        b.e(this)
        // The answer arrives later through programBean, which observeViewModel hands to
        // ProgramBeanObserver.
        viewModel.programDetails(programId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // An exception from b.f() is printed and dropped, because super.onDestroy() has already
        // run.
        try {
            b.f()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun observeViewModel() {
        viewModel.apply {
            programBean.observe(
                this@ProgramDetailsActivity,
                ProgramBeanObserver(this@ProgramDetailsActivity)
            )
            // Each emission replaces the adapter's whole list with it.content rather than
            // appending to it.
            listEvaluate.observe(this@ProgramDetailsActivity, Observer<ListEvaluate> {
                evaluateAdapter.setNewData(it.content)
            })
        }
    }

    /**
     * A nested, not inner, class, so it is given the activity explicitly. It runs once per
     * programBean emission.
     */
    class ProgramBeanObserver(
        private val activity: ProgramDetailsActivity
    ) : Observer<ProgramBean> {
        override fun onChanged(data: ProgramBean) {
            val imageList: ArrayList<String> = StringUtil.splitImages(data.img)
            // With no images the banner is left unconfigured. Otherwise the same list is passed as
            // both adapter arguments.
            if (imageList.isNotEmpty()) {
                activity.binding.banner.addBannerLifecycleObserver(activity)
                    .setAdapter(NeedsBannerAdapter(imageList, imageList))
            }

            activity.binding.tvTitle.text = data.name
            b.a(data.content).a(activity.binding.contentView)
            activity.binding.ratingBar.setSelectedNumber(data.stars)
            activity.binding.ratingBar.setMotion(false)
            activity.binding.tvScore.text = data.stars.toString()

            // Small gray labels around a larger blue performance count
            val builder = SpanBuilder()
            val leadingText = SpanText("")
            if (leadingText.length != 0) {
                builder.append(leadingText)
            }
            val showText = SpanText("演出")
            // The true flag makes the size dp, so the labels are 12dp against the 15dp count. For
            // times = 3 the text is 演出3次, with only "3" blue and larger.
            showText.applySpan(AbsoluteSizeSpan(12, true))
            showText.applySpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black_66)))
            val times = data.times.toString()
            if (showText.length != 0) {
                builder.append(showText)
            }
            val timesText = SpanText(times)
            timesText.applySpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.blue_2171f8)))
            timesText.applySpan(AbsoluteSizeSpan(15, true))
            if (timesText.length != 0) {
                builder.append(timesText)
            }
            val unitText = SpanText("次")
            unitText.applySpan(AbsoluteSizeSpan(12, true))
            unitText.applySpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black_66)))
            if (unitText.length != 0) {
                builder.append(unitText)
            }
            activity.binding.tvTimes.text = builder

            // The listener is replaced on every emission, so a click always sends the latest bean.
            activity.binding.btnCreateNeed.setOnClickListener {
                // The launch is passed as a block to runIfLoggedIn. NeedsCreateActivity receives
                // the category and the whole bean under "programObject".
                activity.runIfLoggedIn {
                    ActivityStack.startActivity(
                        NeedsCreateActivity::class.java,
                        mapOf(
                            "programCategory" to activity.programCategory,
                            "programObject" to data,
                        )
                    )
                }
            }
        }
    }
}
