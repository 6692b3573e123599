/*
 * Shows one item from a list of voice-guide entries passed in the intent as JSON, plays its audio
 * with MediaPlayer, and lists and posts comments for it. onCreate decodes the list, picks the
 * entry at "dataPosition", fills in the image, text, title and audio, and wires a horizontal list
 * whose taps reopen this screen on another entry with the same JSON. Comments go through the view
 * model: loadComments requests them, observeViewModel feeds results into the comment adapter, and
 * a successful reply reloads them and clears the input. The play button, seek bar and lifecycle
 * methods share the player through the playing and prepared flags.
 */
package com.welrelor.solriro.ui.tourist

import com.welrelor.solriro.R
import android.media.MediaPlayer
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.TitleBarListener
import app.navigation.ActivityStack
import i.a.a.e.session.UserSession
import app.binding.DetailScrollBinding
import app.ext.dp2px
import app.login.GlideUtils
import app.util.SpUtils
import adapter.item.EvaluateAdapter
import app.tourist.listeners.ScenicVoiceCompletionListener
import app.tourist.listeners.ScenicVoicePreparedListener
import app.tourist.listeners.SeekBarProgressTask
import app.ui.venue.VoicePlayAdapter
import app.login.GsonHolder
import com.google.gson.reflect.TypeToken
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.VoicePlayBean
import i.u.c.b
import java.util.Timer

class ScenicVoiceActivity : BaseVmActivity<TouristViewModel>() , SeekBar.OnSeekBarChangeListener{
    /**
     * Id of the shown entry, sent as "buzId" both when loading and when posting comments, so it
     * must be set before loadComments runs; it stays 0 until then.
     */
    var buzId : Int = 0
    lateinit var binding: DetailScrollBinding
    private lateinit var timer: Timer

    /**
     * Replaced in onCreate by the list decoded from the "scenicVoice" extra.
     */
    var voices: List<VoicePlayBean>? = arrayListOf()
    private val commentAdapter = EvaluateAdapter(this)
    private lateinit var otherAdapter : VoicePlayAdapter
    /**
     * One player per screen; it is released in onDestroy and is not reused after that.
     */
    var player = MediaPlayer()

    override fun getViewModelClass() = TouristViewModel::class.java

    /**
     * Decides what a tap on imageSecond does: true means the tap pauses, false means it starts.
     */
    var playing = true

    /** Set once the player is prepared; onResume starts it only then. */
    var prepared = false

    companion object {
        /**
         * Position used when the intent has extras but no "dataPosition".
         */
        const val defaultIndex: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailScrollBinding.inflate(layoutInflater)
        setContentView(binding.scrollView)

        b.e(this)

        timer = Timer()

        val dataPosition = intent.extras?.getInt("dataPosition", defaultIndex)
        val scenicVoice = intent.extras?.getString("scenicVoice")
        voices =  GsonHolder.gson.fromJson(scenicVoice, VoicePlayListTypeToken().type)

        binding.run {
            titleBar.setOnTitleBarListener(object : TitleBarListener() {
                override fun onLeftClick(view: View) {
                    finish()//结束一个Activity
                }
            })

            recyclerFirst.layoutManager = LinearLayoutManager(this@ScenicVoiceActivity)
            recyclerFirst.adapter = commentAdapter
            recyclerFirst.isLoadMoreEnabled = false
            recyclerFirst.isRefreshEnabled = false

            otherAdapter = VoicePlayAdapter()
            otherAdapter.setNewData(voices)
            recyclerSecond.layoutManager =  LinearLayoutManager(this@ScenicVoiceActivity,LinearLayoutManager.HORIZONTAL,false)
            recyclerSecond.adapter = otherAdapter
            // A tap serializes the whole list again, opens a new ScenicVoiceActivity at the tapped
            // position and finishes this one, so this player is torn down in onDestroy.
            recyclerSecond.setOnItemClickListener { view, position ->
                voices?.let {
                    try {
                        val scenicVoice = GsonHolder.gson.toJson(it)
                        ActivityStack.startActivityWithBundle(
                            ScenicVoiceActivity::class.java,
                            mapOf("scenicVoice" to scenicVoice, "dataPosition" to position))
                        finish()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }

            // Each tap flips playback and swaps the icon: icon_voice_pause while paused,
            // icon_spot_voice while playing.
            imageSecond.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if(playing) {
                        player.pause()
                        playing = false
                        imageSecond.setImageResource(R.mipmap.icon_voice_pause)
                    }else{
                        player.start()
                        playing = true
                        imageSecond.setImageResource(R.mipmap.icon_spot_voice)
                    }
                }
            })

            inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?)
                : Boolean {
                    // Only the IME search action posts a comment; returning false leaves the
                    // editor's default handling in place.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        runIfLoggedIn {
                            currentFocus?.let { view ->
                                val inputMethodManager = getSystemService(
                                    INPUT_METHOD_SERVICE
                                ) as InputMethodManager
                                // 隐藏软键盘
                                inputMethodManager.hideSoftInputFromWindow(
                                    view.windowToken,
                                    InputMethodManager.HIDE_NOT_ALWAYS
                                )
                            }
                            // 编写要发送的内容
                            val params = mutableMapOf<String, Any>(
                                "type" to 0,
                                "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Int),
                                "cusId" to UserSession.getCustomerId(),
                                "buzId" to buzId,
                                "category" to 1
                            )
                            // Name and photo are added only for a non-empty user name, and content
                            // only when text was typed.
                            if (UserSession.getUserInfo()!!.customer.userName.isNotEmpty()) {
                                params["cusName"] = UserSession.getUserInfo()!!.customer.userName
                                params["photo"] = UserSession.getUserInfo()!!.customer.photo
                            }
                            val content = binding.inputField.text.toString()
                            if (!TextUtils.isEmpty(content)) {
                                params["content"] = content
                            }
                            // The result arrives through voiceReplyResult, which reloads the
                            // comments and clears the input.
                            viewModel.addReplyForVoice(params)
                        }
                    }
                    return false
                }
            })
        }

        voices?.let {
            // Indexes the decoded list with the position from the intent.
            it[dataPosition!!].let {it1 ->

                buzId = it1.id
                loadComments()
                if( it1.img.isNotEmpty()){
                    GlideUtils.loadImage(binding.imageFirst, it1.img, radius = dp2px(5f))
                }

                if(!TextUtils.isEmpty(it1.content)) {
                    b.a(it1.content).a(binding.textView)
                }
                if(!TextUtils.isEmpty(it1.name)) {
                    binding.titleBar.title = it1.name
                }

                val url = it1.url
                if(!TextUtils.isEmpty(url)) {
                    try{
                        // setDataSource has to come before prepareAsync; preparation then runs in
                        // the background and the prepared listener is given this activity.
                        player.setDataSource(url)
                        player.prepareAsync()
                        player.setOnPreparedListener(ScenicVoicePreparedListener(this))
                        player.setOnCompletionListener(ScenicVoiceCompletionListener(this))
                        binding.seekBar.max = player.duration
                        // This starts the chronometer at zero; onProgressChanged later moves the
                        // base back by the progress.
                        binding.chronometer.base = SystemClock.elapsedRealtime()

                        // The task runs at once and then every 1000 ms on the Timer's background
                        // thread until the timer is cancelled in onDestroy.
                        timer.schedule(SeekBarProgressTask(this), 0, 1000)
                        binding.seekBar.setOnSeekBarChangeListener(this)
                    }catch (e:Exception){
                        // If audio setup throws, the screen stays without playback and the seek
                        // bar listener is never attached.
                        return
                    }
                }
            }
        }
    }

    override fun observeViewModel() {
        // Each comment result replaces the whole adapter list.
        viewModel.hComment.observe(this, Observer { event ->
            commentAdapter.setNewData(event.content)
        })

        viewModel.voiceReplyResult.observe(this, Observer { result ->
            loadComments()

            binding.inputField.setText("")
        })
    }

    class VoicePlayListTypeToken : TypeToken<List<VoicePlayBean>>()

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        /**
         * Progress is in milliseconds, so the chronometer shows the playback position: progress
         * 30000 sets base to now minus 30000, and the display reads 00:30.
         */
        binding.chronometer.base = SystemClock.elapsedRealtime() - binding.seekBar.progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar){}

    override fun onStopTrackingTouch(seekBar: SeekBar){
        // Seeking happens only when the finger is lifted, not on every change during the drag.
        player.seekTo(seekBar.progress)
    }

    fun loadComments(){
        // Clears the old comments at once so they are not shown while the new page loads.
        commentAdapter.data.clear()
        commentAdapter.notifyDataSetChanged()

        // Asks for page 1 with 10 items for the current buzId, using the same orgId lookup as the
        // posting code.
        val params = mapOf(
            "curPage" to 1,
            "pageSize" to 10,
            "type" to 0,
            "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,
            "category" to 1,
            "buzId" to buzId
        )
        viewModel.loadHComment(params)
    }

    override fun onDestroy() {
        // All teardown steps share one try, so an exception in an earlier step skips the later
        // ones, while super.onDestroy still runs.
        try {
            b.f()
            playing = false
            timer.cancel()
            player.stop()
            player.release()
        }catch (e:Exception){
            e.printStackTrace()
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only after preparation, because start on an unprepared MediaPlayer
        // throws an illegal-state error.
        if (prepared) {
            player.start()
            playing = true
            binding.imageSecond.setImageResource(R.mipmap.icon_spot_voice)
        }
    }

    override fun onStop() {
        super.onStop()
        // Playback pauses whenever the screen is hidden, and onResume restarts it.
        player.pause()
        playing = false
        binding.imageSecond.setImageResource(R.mipmap.icon_voice_pause)
    }
}
