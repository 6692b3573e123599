/*
 * Press-and-hold button that records voice through the recorderlib RecordHelper and RecordService
 * and reports progress to an AudioStateListener. The constructor reads the styleable attributes
 * and creates the voice folder. It then configures RecordService.b and registers a RecordHelper
 * callback that posts WHAT_PREPARED to handler once recording has really started. A long press
 * sets isPressing and starts RecordService with a timestamped file path. WHAT_PREPARED sets
 * isRecording and starts recordRunnable, which adds 0.1 s to recordTime about every 100 ms. Touch
 * events switch between normal, recording and want-to-cancel backgrounds, and ACTION_UP chooses
 * finish, cancel or too-short before reset() clears the shared state.
 */
package com.welrelor.solriro.common.widget.voice

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.base.StoragePaths
import com.welrelor.solriro.R
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.RecordService
import com.zlw.main.recorderlib.utils.Logger
import app.log.util.LogUtils
import i.s.a.a.a
import i.s.a.a.b.b.b
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("AppCompatCustomView")
class RecorderButton : AppCompatButton {
    /**
     * Set true only by WHAT_PREPARED; recordRunnable loops while it stays true, and reset() or a
     * too-short release sets it false.
     */
    private var isRecording = false
    /**
     * Written by the background tick thread and read on the main thread; compared with minTime and
     * maxTime in seconds.
     */
    private var recordTime: Double = 0.toDouble()
    /**
     * True only after the long-click listener fired; until then MOVE and UP go straight to the
     * superclass.
     */
    private var isPressing = false
    private var stateListener: AudioStateListener? = null

    /**
     * Changed through setState so the background always matches it; reset() also forces
     * STATE_NORMAL.
     */
    private var state = STATE_NORMAL

    /**
     * Defaults are 60 s and 3 s unless the maxTime or minTime attribute is present in XML.
     */
    private var maxTime = WAIT_MAX_TIME.toFloat()
    private var minTime = RECORDING_MIN_TIME.toFloat()

    /**
     * Drawable ids from XML attributes, 0 when the attribute is absent.
     */
    var cancelBackground: Int = 0
    var recordingBackground: Int = 0
    var normalBackground: Int = 0

    /** 录音线程  */
    private val recordRunnable = Runnable {
        // Time is counted from ticks, not the clock: 0.1f widened to Double is slightly over 0.1,
        // so 30 ticks give just over 3.0 and pass the default minTime.
        while (isRecording) {
            try {
                Thread.sleep(100)
                recordTime += 0.1f.toDouble()
                handler.sendEmptyMessage(WHAT_PROCESS)

                handler.sendEmptyMessage(WHAT_DATA)

                // With the default 60 s this fires after about 600 ticks; it calls a.a().b() and
                // posts WHAT_COMPLETE.
                if (recordTime >= maxTime) {
                    a.a().b()
                    handler.sendEmptyMessage(WHAT_COMPLETE)
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

        }
    }

    constructor(context: Context) : this(context, null)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("HandlerLeak")
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        //获得自定义的样式属性
        val mDefStyle = context.obtainStyledAttributes(attrs, R.styleable.RecorderButton)
        // indexCount covers only attributes actually set, so the defaults above survive for the
        // rest.
        val n = mDefStyle.indexCount

        for (i in 0 until n) {
            val attr = mDefStyle.getIndex(i)
            when (attr) {
                R.styleable.RecorderButton_normalBackground -> normalBackground =
                    mDefStyle.getResourceId(attr, 0)

                R.styleable.RecorderButton_recordingBackground -> recordingBackground =
                    mDefStyle.getResourceId(attr, 0)

                R.styleable.RecorderButton_cancelBackground -> cancelBackground =
                    mDefStyle.getResourceId(attr, 0)

                R.styleable.RecorderButton_maxTime -> maxTime = mDefStyle.getFloat(attr, 0f)

                R.styleable.RecorderButton_minTime -> minTime = mDefStyle.getFloat(attr, 0f)
            }
        }
        // Must come after every read; the TypedArray cannot be used once recycled.
        mDefStyle.recycle()//归还资源

        //录音存放的文件夹
        val voicePath: String
        // Uses the app-specific external folder when media is mounted, otherwise the internal
        // files folder, both under StoragePaths.VOICE_DIR; the !! throws if getExternalFilesDir
        // returns null.
        val sdCardExist = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        voicePath = if (sdCardExist) {
            context.getExternalFilesDir(StoragePaths.VOICE_DIR)!!.absolutePath
        } else {
            context.filesDir.toString() + File.separator + StoragePaths.VOICE_DIR
        }
        val fileVoice = File(voicePath)
        if (!fileVoice.exists()) {
            fileVoice.mkdirs()
        }
        LogUtils.log("filePath====>$voicePath")


        val recordFormat: RecordConfig.RecordFormat = RecordConfig.RecordFormat.MP3
        // 只有空闲时才切换录音格式
        if (RecordHelper.a().a_4 == RecordHelper.RecordState.IDLE) {
            RecordService.b.setFormat(recordFormat)
        }
        RecordService.b.setRecordDir(voicePath)

        // Only the RECORDING state posts WHAT_PREPARED, so timing starts when the recorder is
        // running rather than at the long press; errors are ignored.
        RecordHelper.a().b = object : b {
            override fun a(state: RecordHelper.RecordState) {
                if (state === RecordHelper.RecordState.RECORDING) {
                    Log.d("LONG", "wellPrepared")
                    handler.sendEmptyMessage(WHAT_PREPARED)
                }
            }

            override fun onError(error: String) {
            }
        }
        setBackgroundResource(normalBackground)

        // 长按时启动录音服务
        setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                isPressing = true
                val manager = a.a()
                // When manager.a is null no service starts, but isPressing stays true, so moves
                // and the release still run.
                if (manager.a == null) {
                    Logger.c(a.b, "\u672a\u8fdb\u884c\u521d\u59cb\u5316")
                } else {
                    Logger.f(a.b, "start...")
                    val recordContext = manager.a
                    val intent = Intent(recordContext, RecordService::class.java)
                    intent.putExtra("action_type", 1)
                    val recordDir = RecordService.b.recordDir
                    val path: String?
                    if (!File(recordDir).let { it.isDirectory || it.mkdirs() }) {
                        Logger.h(RecordService.a, "\u6587\u4ef6\u5939\u521b\u5efa\u5931\u8d25\uff1a%s", recordDir)
                        path = null
                    } else {
                        // The name is "record_" plus the yyyyMMdd_HH_mm_ss timestamp, followed by
                        // the extension of RecordService.b.format.
                        val format: DateFormat = SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE)
                        val fileName = String.format(
                            Locale.getDefault(),
                            "record_%s",
                            format.format(Date(System.currentTimeMillis()))
                        )
                        path = String.format(
                            Locale.getDefault(),
                            "%s%s%s%s",
                            recordDir,
                            File.separator,
                            fileName,
                            RecordService.b.format.extension
                        )
                    }
                    intent.putExtra("path", path)
                    recordContext.startService(intent)
                }
                // Returning false leaves the long click unconsumed.
                return false
            }
        })
    }

    /** 录音辅助  */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        // Handler() binds to the looper of the thread that builds the view, so listener calls and
        // view changes happen there, not on the tick thread.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Starting the tick thread here ties recordTime to the moment the recorder
                // reported RECORDING.
                WHAT_PREPARED -> {
                    isRecording = true
                    stateListener?.onStart2(recordTime)
                    Thread(recordRunnable).start()
                }
                WHAT_DATA -> if (stateListener != null) {
                }
                // Reached when maxTime elapses while the finger is still down; the sound and
                // onFinish run only when a listener is set.
                WHAT_COMPLETE -> {
                    stateListener?.run {
                        MediaPlayer.create(context, R.raw.short_voice).start()
                        onFinish(recordTime)
                    }
                    // 重置按钮
                    setState(STATE_NORMAL)
                    reset()
                }
                WHAT_PROCESS -> stateListener?.onProgress(recordTime, minTime, maxTime)
            }
            super.handleMessage(msg)
        }
    }

    /**
     * 重置状态
     */
    private fun reset() {
        // Clearing isRecording ends the recordRunnable loop at its next check.
        isRecording = false
        isPressing = false
        recordTime = 0.0
        state = STATE_NORMAL
    }

    /**
     * Every path ends in super.onTouchEvent, so the long-click detection in the superclass keeps
     * receiving events.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        val action = event.action
        val x = event.x.toInt()
        val y = event.y.toInt()

        when (action) {
            MotionEvent.ACTION_DOWN ->
                // 按下 按钮状态改变
                if (isPressing) {
                    setState(STATE_RECORDING)
                }
            MotionEvent.ACTION_MOVE -> {
                if (!isPressing) {
                    return super.onTouchEvent(event)
                }
                // Cancel zone: horizontally outside, or more than 50 px above or below; with
                // height 100, y = -60 cancels and y = 140 does not.
                if (x < 0 || x > width || y < -50 || y > height + 50) {
                    setState(STATE_WANT_TO_CANCEL)
                    stateListener?.onHoverOutside()
                } else {
                    setState(STATE_RECORDING)
                    stateListener?.onHoverInside()
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!isPressing) {
                    // 未开始长按什么都不做
                    setState(STATE_NORMAL)
                    reset()
                    return super.onTouchEvent(event)
                }
                // Finishing needs a prepared recording and recordTime >= minTime; with minTime 3,
                // a release at 2.5 s takes the else branch and onStop(true).
                if (isRecording && !(recordTime < minTime)) {
                    when (state) {
                        // STATE_NORMAL counts as recording because the long press never sets
                        // STATE_RECORDING; it stays NORMAL until the finger moves.
                        STATE_RECORDING, STATE_NORMAL -> {
                            a.a().b()
                            stateListener?.run {
                                MediaPlayer.create(context, R.raw.short_voice).start()
                                onFinish(recordTime)
                            }
                        }
                        // Releasing in the cancel zone reports onStop(false).
                        STATE_WANT_TO_CANCEL -> {
                            a.a().b()
                            stateListener?.run {
                                MediaPlayer.create(context, R.raw.finish_voice).start()
                                onStop(false)
                            }
                        }
                    }
                } else {
                    // Also covers a release before WHAT_PREPARED arrived, where recordTime is
                    // still 0.
                    isRecording = false
                    a.a().b()
                    stateListener?.run {
                        MediaPlayer.create(context, R.raw.finish_voice).start()
                        onStop(true)
                    }
                }
                setState(STATE_NORMAL)
                reset()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 设置录音状态
     */
    private fun setState(stateRecording: Int) {
        // Skips repeated MOVE events in the same zone, so the background is set only on a real
        // change.
        if (state != stateRecording) {
            state = stateRecording
            when (stateRecording) {
                STATE_WANT_TO_CANCEL -> setBackgroundResource(cancelBackground)
                STATE_NORMAL -> setBackgroundResource(normalBackground)
                STATE_RECORDING -> setBackgroundResource(recordingBackground)
            }
        }
    }

    /** 对外的访问接口实体  */
    interface AudioStateListener {
        /** 手指往下滑　*/
        fun onHoverInside()

        /** 录音状态监听 */
        fun onStart2(recordTime: Double)

        /** 录音进度  */
        fun onProgress(recordTime: Double, minTime: Float, maxTime: Float)

        /** 录音完成  */
        fun onFinish(recordTime: Double)

        /** 是否停止录音  */
        fun onStop(isTooShort: Boolean)

        /** 手指往上滑  */
        fun onHoverOutside()
    }

    /**
     * 设置录音监听器
     */
    fun setAudioStateRecorderListener(listener: AudioStateListener) {
        this.stateListener = listener
    }

    companion object {

        /**
         * Message codes used between the tick thread and handler.
         */
        private const val WHAT_PREPARED = 0x110
        private const val WHAT_DATA = 0x111
        private const val WHAT_PROCESS = 0x113
        private const val WHAT_COMPLETE = 0x114
        /**
         * Internal rather than private, so other code in the module can read them.
         */
        internal const val STATE_NORMAL = 1
        internal const val STATE_RECORDING = 2
        internal const val STATE_WANT_TO_CANCEL = 3
        /**
         * Default limits in seconds, converted to Float for minTime and maxTime.
         */
        private const val RECORDING_MIN_TIME = 3
        private const val WAIT_MAX_TIME = 60
    }

}
