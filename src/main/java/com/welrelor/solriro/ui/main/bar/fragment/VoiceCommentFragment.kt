/*
 * Records a spoken comment in a dialog pinned to the bottom of the screen, then uploads the
 * recording and publishes it as a comment. RecorderButton callbacks in RecordStateListener drive
 * the labels and three pulsing wave images, and they set isRecording, which waveHandler reads when
 * its delayed messages arrive. When recording finishes, a RecordManager result listener stores the
 * file. A save click uploads it through mViewModel, the uploadedMp3 observer builds and publishes
 * the comment, and the publishCommentResult observer posts an event and closes the dialog.
 * onCreateView must run before any callback, because it sets up the lateinit views, animations and
 * time labels.
 */
package com.welrelor.solriro.ui.main.bar.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.base.BaseMvvmFragment
import i.a.a.e.session.UserSession
import app.data.ArticleCommentAddedEvent
import app.data.EventBus
import com.hjq.shape.view.ShapeButton
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseActivity
import com.welrelor.solriro.common.widget.voice.RecorderButton
import com.welrelor.solriro.ui.main.bar.BarViewModel
import com.zlw.main.recorderlib.RecordManager
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat

class VoiceCommentFragment : BaseMvvmFragment<BarViewModel>() {

    private lateinit var recordButton: RecorderButton
    private lateinit var stateText: TextView
    private lateinit var timeText: TextView
    private lateinit var hintText: TextView

    private lateinit var wave1: ImageView
    private lateinit var wave2: ImageView
    private lateinit var wave3: ImageView

    /**
     * Read by waveHandler when a delayed message fires, so releasing the button within 600 ms
     * leaves wave2 and wave3 cleared instead of started.
     */
    private var isRecording = false
    /**
     * Stays null until RecordManager reports a result after onFinish, so a save click before then
     * does nothing.
     */
    private var recordedFile: File? = null

    private var category = 3
    /**
     * Sent unchanged as the comment's buzId; nothing in this class assigns it beyond the default
     * of -1.
     */
    var buzId = -1
    private var imageUrl = ""
    /**
     * Empty until onFinish formats the recorded time; while empty, it is left out of the comment
     * map.
     */
    private var duration: String = ""

    private lateinit var animationSet1: AnimationSet
    private lateinit var animationSet2: AnimationSet
    private lateinit var animationSet3: AnimationSet
    /**
     * Staggers the waves: wave2 starts at 600 ms and wave3 at 1200 ms, and each cycle lasts 1800
     * ms, so the three pulses are spread evenly over one cycle.
     */
    private val waveDelayMs = 600L

    private lateinit var recordPrefix: String
    private lateinit var recordSuffix: String
    private var maxSeconds = 60

    private val wave2Message = 2
    private val wave3Message = 3

    // Starts the second and third wave one after another while recording is running
    @SuppressLint("HandlerLeak")
    private val waveHandler = object : Handler() {
        // If recording has already stopped when the message arrives, the wave is cleared rather
        // than started.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                wave2Message -> {
                    if (isRecording) {
                        wave2.startAnimation(animationSet2)
                    } else {
                        wave2.clearAnimation()
                    }
                }

                wave3Message -> {
                    if (isRecording) {
                        wave3.startAnimation(animationSet3)
                    } else {
                        wave3.clearAnimation()
                    }
                }
            }
        }
    }

    override fun onViewDestroyed() = Unit

    override fun initView() {
        // Runs once the upload returns its value; "duration" and "img" are added only when they
        // are non-empty, and the rest of the payload comes from the session.
        mViewModel.uploadedMp3.observe(this, Observer {
            imageUrl = it
            (activity as? BaseActivity)?.dismissProgressDialog()
            val map = mutableMapOf<String, Any>()
            map["type"] = 0
            map["buzId"] = buzId
            map["parentId"] = 0
            map["targetId"] = 0
            map["cusId"] = UserSession.getCustomerId()
            map["cusName"] = UserSession.getUserInfo()!!.customer.userName
            map["photo"] = UserSession.getUserInfo()!!.customer.photo
            map["category"] = category
            if (!TextUtils.isEmpty(duration)) {
                map["duration"] = duration
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                map["img"] = imageUrl
            }
            mViewModel.publishComment(map)
        })
        // Posts ArticleCommentAddedEvent to the event bus; any exception thrown by dismiss is
        // printed and ignored.
        mViewModel.publishCommentResult.observe(this, Observer {
            EventBus.post(ArticleCommentAddedEvent())
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    override fun viewModelClass(): Class<BarViewModel> {
        return BarViewModel::class.java
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set here because the dialog window exists by this point.
        dialog!!.window!!.attributes.windowAnimations = R.style.bottom_dialog_fragment_animation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Window features must be requested before content is added, so this comes before
        // inflation.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.fragment_comment_voice, container, false)
        val btnClose = view.findViewById<ImageView>(R.id.btn_close)
        val btnSave = view.findViewById<ShapeButton>(R.id.btn_save)
        recordButton = view.findViewById(R.id.btn_record)

        wave1 = view.findViewById(R.id.wave1)
        wave2 = view.findViewById(R.id.wave2)
        wave3 = view.findViewById(R.id.wave3)
        stateText = view.findViewById(R.id.tv_state)
        timeText = view.findViewById(R.id.tv_time)
        hintText = view.findViewById(R.id.tv_txt0)

        // Requires a login and a finished recording; the progress dialog shown here is dismissed
        // in the uploadedMp3 observer.
        btnSave.setOnClickListener {
            runIfLoggedIn {
                recordedFile?.let {
                    (activity as? BaseActivity)?.showProgressDialog()
                    mViewModel.uploadMp3FileBody(it)
                }
            }
        }
        btnClose.setOnClickListener {
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Each wave gets its own set, so starting or clearing one does not restart the others.
        animationSet1 = createAnimationSet()
        animationSet2 = createAnimationSet()
        animationSet3 = createAnimationSet()

        recordPrefix = resources.getString(R.string.record_txt4)
        recordSuffix = resources.getString(R.string.record_txt5)

        // Shows the full limit before recording starts, e.g. recordPrefix + 60 + recordSuffix.
        updateTimeText(maxSeconds)

        recordButton.setAudioStateRecorderListener(RecordStateListener())
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also cancels the dialog while the fragment is still attached, so cancel listeners run on
        // every dismissal.
        if (isAdded && this.dialog != null) {
            this.dialog!!.cancel()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.let {
                val attributes = it.attributes
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes.gravity = Gravity.BOTTOM
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    inner class RecordStateListener : RecorderButton.AudioStateListener {
        override fun onHoverInside() {
            stateText.setText(R.string.record_view_state_normal)
        }

        /**
         * wave1 starts immediately, and the other two follow through waveHandler.
         */
        override fun onStart2(time: Double) {
            hintText.visibility = View.GONE

            wave1.startAnimation(animationSet1)
            waveHandler.sendEmptyMessageDelayed(wave2Message, waveDelayMs)
            waveHandler.sendEmptyMessageDelayed(wave3Message, waveDelayMs * 2)
            isRecording = true
            timeText.visibility = View.VISIBLE
            stateText.setText(R.string.record_view_state_normal)
        }

        override fun onProgress(time: Double, remainingTime: Float, recordingTime: Float) {
            val pastSeconds = time.toInt()
            // Whole seconds left, e.g. time 12.7 with recordingTime 60.0 gives 60 - 12 = 48; the
            // hint appears from the third second onward.
            val leftSeconds = recordingTime.toInt() - pastSeconds
            updateTimeText(leftSeconds)
            if (pastSeconds >= 3) {
                hintText.setText(R.string.record_hint_text)
                hintText.visibility = View.VISIBLE
            }
        }

        override fun onFinish(time: Double) {
            // Disables the button after the first finished recording, so each dialog holds at most
            // one take.
            recordButton.isEnabled = false
            stopWaves()
            stateText.setText(R.string.record_view_state_short)
            timeText.visibility = View.GONE
            // Keeps up to two decimals and truncates, e.g. 12.678 becomes "12.67" and 5.0 becomes
            // "5".
            duration = DecimalFormat("0.##").apply { roundingMode = RoundingMode.FLOOR }.format(time)
            // Registered only at finish, and recordedFile is filled in whenever RecordManager
            // delivers the file.
            RecordManager.getInstance().setRecordResultListener { file ->
                recordedFile = file
            }
        }

        override fun onStop(wantCancel: Boolean) {
            stopWaves()
            stateText.setText(R.string.record_view_state_continue)
            // On cancel, the countdown text is replaced by the cancel message; timeText stays
            // visible here.
            if (wantCancel) {
                timeText.setText(R.string.record_view_state_cancel)
            }
        }

        override fun onHoverOutside() {
            stateText.setText(R.string.record_view_state_over)
        }

    }

    fun createAnimationSet(): AnimationSet {
        return AnimationSet(true).apply {
            // Grows the image from 1x to 3.5x around its center while fading alpha from 1 to 0.1
            // over 1800 ms, repeating until cleared.
            addAnimation(ScaleAnimation(1.0f, 3.5f, 1.0f, 3.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply { duration = waveDelayMs * 3; repeatCount = Animation.INFINITE })
            addAnimation(AlphaAnimation(1.0f, 0.1f).apply { duration = waveDelayMs * 3; repeatCount = Animation.INFINITE })
        }
    }

    fun updateTimeText(leftSeconds: Int) {
        // Builds the countdown label by concatenation, e.g. prefix + 48 + suffix.
        timeText.text = recordPrefix + leftSeconds + recordSuffix
    }

    private fun stopWaves() {
        wave1.clearAnimation()
        wave2.clearAnimation()
        wave3.clearAnimation()
        // Setting the flag last still takes effect before any pending handler message, because
        // both run on the same thread, so late messages clear their wave instead of starting it.
        isRecording = false
    }

    companion object {
        const val DEFAULT_CODE = 0

    }
}
