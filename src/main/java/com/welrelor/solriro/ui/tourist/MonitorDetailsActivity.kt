/*
 * Plays a live camera stream, shows the venue's cameras in a horizontal strip, and lists and posts
 * comments for the venue. onCreate reads the intent extras, wires up the player and both lists,
 * then asks the view model for the first stream, the camera list and the comments. Results come
 * back through the LiveData observers in observeViewModel, which set the stream URL, highlight the
 * matching camera through findMonitorIndex, fill the comment list and reload it after a reply is
 * posted. The pause, resume and destroy callbacks keep the player in step with the activity
 * lifecycle.
 */
package com.welrelor.solriro.ui.tourist

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.ListEvaluate
import com.welrelor.solriro.model.bean.MonitorBean
import com.welrelor.solriro.model.bean.MonitorInfo
import com.welrelor.solriro.model.bean.MonitorPlayerBean
import com.welrelor.solriro.model.bean.UserInfo

import app.binding.MonitorDetailsBinding
import app.login.GlideUtils
import app.login.GsonHolder
import app.media.TitleBarListener
import app.venue.binder.MonitorItemBinder
import adapter.item.EvaluateAdapter
import i.a.a.e.session.UserSession
import app.util.SpUtils
import com.hjq.toast.ToastUtils

import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory

class MonitorDetailsActivity : BaseVmActivity<TouristViewModel>() {

    lateinit var binding: MonitorDetailsBinding
    /**
     * Serial of the camera opened from the intent; it starts the first stream and picks the
     * highlighted camera when the list arrives.
     */
    private var monitorSn: String? = null
    private var monitor: Int = -1
    /**
     * -1 means no venue was passed, and the camera query then omits venueId.
     */
    private var venueId: Int = -1

    private lateinit var monitorAdapter: MonitorItemBinder
    private val commentAdapter = EvaluateAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MonitorDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
        binding.rvCommentList.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        binding.rvCommentList.adapter = commentAdapter
        // Paging and pull-to-refresh are off, so only the first page of comments is ever shown.
        binding.rvCommentList.setLoadMoreEnabled(false)
        binding.rvCommentList.setRefreshEnabled(false)
        monitorSn = intent.getStringExtra("monitorSn")
        monitor = intent.getIntExtra("monitor", DEFAULT_INDEX)
        venueId = intent.getIntExtra("venueId",-1)
        val controller = StandardVideoController(this)
        controller.addDefaultControlComponent("", true)
        binding.videoPlayer.setVideoController(controller)
        binding.videoPlayer.setPlayerFactory(AndroidMediaPlayerFactory.create())
        // The caller must supply the monitorSn extra, because it is force-unwrapped here.
        viewModel.startPlay(monitorSn!!, monitor)
        // Requests the first page of up to 20 cameras for the organisation id kept in the settings
        // store.
        val params: MutableMap<String, Any> = mutableMapOf(
            "curPage" to 1,
            "pageSize" to 20,
            "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,
        )
        if (venueId != -1) params["venueId"] = venueId
        viewModel.loadCameraList(params)
        monitorAdapter = MonitorItemBinder(this)
        binding.rvMonitor.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        binding.rvMonitor.adapter = monitorAdapter
        // The tapped position indexes straight into the adapter data; any exception, such as a
        // null serial, is only printed and playback is left unchanged.
        binding.rvMonitor.setOnItemClickListener { view, position ->
            try {
                viewModel.startPlay(monitorAdapter.data[position].sn!!, monitorAdapter.data[position].id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The avatar is loaded only for a logged-in user.
        if (SpUtils.isLogin()) {
            // Use the cached user info, otherwise restore it from the stored JSON
            var userInfo = UserSession.cachedUserInfo
            // Falls back to the stored JSON only when nothing is cached, and caches the parsed
            // result for later reads.
            if (userInfo == null) {
                try {
                    val json = SpUtils.get("sp_user_info", App.getContext(), "userInfo", "") as String
                    if (json.isNotEmpty()) {
                        userInfo = GsonHolder.gson.fromJson(json, UserInfo::class.java)
                        UserSession.cachedUserInfo = userInfo
                    } else {
                        userInfo = UserSession.cachedUserInfo
                    }
                } catch (e: Exception) {
                    // A stored JSON that fails to parse is discarded, and the stored user info is
                    // cleared.
                    UserSession.cachedUserInfo = null
                    SpUtils.clear("sp_user_info", App.getContext())
                    userInfo = UserSession.cachedUserInfo
                }
            }
            GlideUtils.loadImage(this, userInfo!!.customer.photo, binding.ivAvatar)
        }
        loadComments()
        // The keyboard's search action is what submits a reply.
        binding.etPublishReply.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Everything inside is passed as a block to runIfLoggedIn.
                runIfLoggedIn {
                    currentFocus?.let {
                        val im = getSystemService(Context.INPUT_METHOD_SERVICE)
                        (im as InputMethodManager).hideSoftInputFromWindow(
                            it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    }
                    // type, category and buzId match the query in loadComments, so a new reply
                    // lands in the list that is reloaded.
                    val params = mutableMapOf<String, Any>(
                        "type" to 0,
                        "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,
                        "cusId" to UserSession.getCustomerId(),
                        "buzId" to this.venueId,
                        "category" to 2
                    )
                    // The name and photo are sent only when the user has a non-empty user name.
                    if (UserSession.getUserInfo()!!.customer.userName.isNotEmpty()) {
                        params["cusName"] = UserSession.getUserInfo()!!.customer.userName
                        params["photo"] = UserSession.getUserInfo()!!.customer.photo
                    }
                    val content = binding.etPublishReply.text.toString()
                    // Blank input still posts the request, just without a content key.
                    if (!TextUtils.isEmpty(content)) {
                        params["content"] = content
                    }
                    viewModel.addReplyForMonitor(params)
                }
            }
            // Returning false reports the action as unhandled.
            return@setOnEditorActionListener false
        }
    }

    /**
     * Empties the list first so old comments disappear, then asks for the first 10 comments of
     * this venue.
     */
    fun loadComments() {
        commentAdapter.data.clear()
        commentAdapter.notifyDataSetChanged()
        viewModel.loadHComment(
            mapOf(
                "curPage" to 1,
                "pageSize" to 10,
                "type" to 0,
                "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int,
                "category" to 2,
                "buzId" to this.venueId
            )
        )
    }

    /**
     * The player is released only after the base class has run its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The player is released here in whatever state it is in.
        binding.videoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.resume()
    }

    override fun observeViewModel() {
        // Only offOnLine == 1 is played; the old stream is released before the new URL is set so
        // that playback restarts cleanly.
        viewModel.playerInfo.observe(this, {
            val playerInfo = it as MonitorPlayerBean
            if (playerInfo.offOnLine == 1) {
                binding.videoPlayer.release()
                binding.videoPlayer.setUrl(playerInfo.rtmp)
                binding.videoPlayer.start()
                if (!monitorAdapter.data.isNullOrEmpty() && playerInfo.offOnLine == 1) {
                    // If the camera list has not arrived yet, the highlight is skipped here and is
                    // set later by the cameraList observer.
                    val index = findMonitorIndex(playerInfo.camera.sn, monitorAdapter.data)
                    monitorAdapter.selectedIndex = index
                    monitorAdapter.notifyDataSetChanged()
                    binding.rvMonitor.scrollToPosition(index)
                }
            } else {
                // Any other offOnLine value only shows a toast, and the current stream keeps
                // playing.
                ToastUtils.show("该设备离线，无法播放")
            }
        })
        viewModel.cameraList.observe(this, {
            val list = it as MonitorInfo
            if (!list.content.isNullOrEmpty()) {
                monitorAdapter.setNewData(list.content)
                // The highlight comes from the serial passed in the intent. For example, with
                // cameras [A, B, C] and monitorSn B, index 1 is selected and scrolled into view.
                val index = findMonitorIndex(monitorSn!!, list.content)
                monitorAdapter.selectedIndex = index
                monitorAdapter.notifyDataSetChanged()
                binding.rvMonitor.scrollToPosition(index)
            }
        })
        viewModel.hComment.observe(this, {
            val comment = it as ListEvaluate
            commentAdapter.setNewData(comment.content)
        })
        // After a reply is posted, the comments are reloaded and the input is cleared.
        viewModel.monitorReplyResult.observe(this,{
            loadComments()
            binding.etPublishReply.setText("")
        })
    }

    override fun getViewModelClass(): Class<TouristViewModel> {
        return TouristViewModel::class.java
    }

    /**
     * Returns the position of the first camera whose serial matches, and 0 when none does or the
     * list is empty. For example, serial C in [A, B, C] gives 2, and serial D gives 0.
     */
    fun findMonitorIndex(sn: String, content: List<MonitorBean>): Int {
        var index = 0
        for (i in content.indices) {
            if (content[i].sn == sn) {
                index = i
                break
            }
        }
        return index
    }

    companion object {
        const val DEFAULT_INDEX = 0     //默认位置角标值为0
    }
}
