/*
 * Runs the splash screen. onCreate either starts the countdown at once, when the stored
 * "showPrivacyDialog" flag is 1, or opens the privacy screen and waits for a PrivacyAgreedEvent
 * from EventBus to start it. Starting the countdown asks the view model for banners, whose first
 * image appears when the LiveData emits, and drives the timer view with two linear animators
 * played together. Completion calls onFinish, which opens MainActivity, and tapping the timer
 * skips the wait.
 */
package com.welrelor.solriro.ui.splash

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import unnamed.CircleTimerUpdateListener
import app.binding.CircleTimerBinding
import app.data.EventBus
import app.data.EventDispatchers
import app.data.PrivacyAgreedEvent
import app.navigation.ActivityStack
import app.media.widget.CountDownAnimatorListener
import app.util.SpUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.CommonHelper
import com.welrelor.solriro.common.widget.CircleTimerView
import com.welrelor.solriro.model.bean.BannerInfo
import com.welrelor.solriro.ui.common.privacy.PrivacyActivity
import com.welrelor.solriro.ui.main.MainActivity

class SplashActivity : BaseVmActivity<SplashViewModel>(), CircleTimerView.CountDownFinishListener {

    private lateinit var binding: CircleTimerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // 取消默认 Theme 的背景图
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)
        binding = CircleTimerBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        // 透明状态栏和导航栏
        ImmersionBar.with(this)
                .transparentBar()
                .init()
        // Registered before the flag is checked, so agreeing on the privacy screen starts the
        // countdown; the key matches the one onDestroy unregisters.
        EventBus.register(SplashActivity::class.java.simpleName, EventDispatchers.dispatcher, PrivacyAgreedEvent::class.java) {
            startCountdown()
        }

        // showPrivacyDialog 为 1 时直接开始倒计时，否则打开隐私页面
        val firstInstall = SpUtils.get("sp_settings", App.getContext(), "showPrivacyDialog", 0) as Int
        // Any value other than 1, including the default 0 when nothing is stored, sends the user
        // to the privacy screen first.
        if (firstInstall == 1) {
            startCountdown()
        } else {
            ActivityStack.startActivity(PrivacyActivity::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val simpleName: String = this.javaClass.simpleName
        // Same simple-name key as the registration in onCreate, removing the privacy-agreed
        // callback.
        EventBus.unregister(simpleName)
    }

    override fun onFinish() {
        ActivityStack.startActivity(MainActivity::class.java)
        // Finishing is deferred by 300 ms rather than done right after starting MainActivity.
        CommonHelper.delayToExecute(300) { finish() }
    }

    override fun shouldUseImmersionBar(): Boolean {
        return false
    }

    override fun observeViewModel() {
        viewModel.bannerInfo.observe(this, Observer { bannerInfo: BannerInfo? ->
            if (bannerInfo == null) return@Observer
            // A null content list is ignored, and only the first banner's image is loaded.
            val bannerContents = bannerInfo.content ?: return@Observer
            if (bannerContents.isNotEmpty()) {
                val content = bannerContents[0]
                Glide.with(this@SplashActivity).load(content.img).into(binding.imageView)
            }
        })
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    fun startCountdown() {
        val orgId = SpUtils.get("sp_settings", App.getContext(), "", 9) as Int
        viewModel.listBanner(1, 5, 4, orgId)
        binding.timerView.run {
            setOnClickListener {
                // Tapping skips the wait: the running countdown is paused and MainActivity is
                // opened directly.
                animatorSet?.pause()
                ActivityStack.startActivity(MainActivity::class.java)
                ActivityStack.finishActivities(SplashActivity::class.java)
            }
            onCountDownFinish = this@SplashActivity
            // The angle runs linearly from maxAngle to the current progress while the seconds run
            // from countDownSeconds to 0.
            val updateAngle = ValueAnimator.ofFloat(maxAngle.toFloat(), progress.toFloat())
            updateAngle.interpolator = LinearInterpolator()
            val updateAngleListener =
                    CircleTimerUpdateListener(0, this)
            updateAngle.addUpdateListener(updateAngleListener)
            val updateSec =
                    ValueAnimator.ofInt(countDownSeconds, 0)
            updateSec.interpolator = LinearInterpolator()
            val updateSecondsListener =
                    CircleTimerUpdateListener(1, this)
            updateSec.addUpdateListener(updateSecondsListener)

            AnimatorSet().also {
                animatorSet = it
                it.playTogether(updateAngle, updateSec)
                // Both animators share this duration through playTogether, so countDownSeconds of
                // 3 gives 3000 ms and the ring and the seconds finish together.
                it.duration = (countDownSeconds * 1000).toLong()
                it.start()
                val countDownAnimatorListener = CountDownAnimatorListener(this)
                it.addListener(countDownAnimatorListener)
            }
        }
    }
}
