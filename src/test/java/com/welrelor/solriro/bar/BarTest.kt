/*
 * Drives the bar screens under Robolectric. Each test opens real activities from intents, lets
 * Screens settle pending work and backend replies, then checks adapter items, view text, started
 * intents and toasts. setUp clears the in-memory user and its stored prefs before every test, so
 * every test starts as a guest and must call logIn before any screen that needs an account. The
 * helpers open activities with int extras, tap list rows, read the latest toast or popup, and
 * write a small PNG file that is passed to the picker callbacks as the user's pick.
 */
package com.welrelor.solriro.bar

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.bar.listeners.ArticlePublishMediaSelectCallback
import app.bar.listeners.CreateBarPhotoCallback
import app.navigation.ActivityStack
import app.util.SpUtils
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.common.widget.voice.RecorderButton
import com.welrelor.solriro.model.bean.ArticleBean
import com.welrelor.solriro.model.bean.ArticleCommentBean
import com.welrelor.solriro.model.bean.BarCategoryContent
import com.welrelor.solriro.model.bean.BarDetailsBean
import com.welrelor.solriro.model.bean.BarNotifyInfo
import com.welrelor.solriro.ui.login.LoginViewModel
import com.welrelor.solriro.ui.main.bar.ArticleDetailsActivity
import com.welrelor.solriro.ui.main.bar.ArticleListActivity
import com.welrelor.solriro.ui.main.bar.ArticlePublishActivity
import com.welrelor.solriro.ui.main.bar.BarActivity
import com.welrelor.solriro.ui.main.bar.BarDetailsActivity
import com.welrelor.solriro.ui.main.bar.BarNotifyListActivity
import com.welrelor.solriro.ui.main.bar.CreateBarActivity
import com.welrelor.solriro.ui.main.bar.FindBarActivity
import com.welrelor.solriro.ui.main.bar.FollowBarListActivity
import com.welrelor.solriro.ui.main.bar.HomeBarFragment
import com.zlw.main.recorderlib.recorder.RecordService
import i.a.a.e.session.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Bars: find, join, create, details, publishing, an article with likes, text and voice comments, messages, my articles. */
@RunWith(RobolectricTestRunner::class)
class BarTest {

    /**
     * A getter, not a stored value, so each use asks RuntimeEnvironment for the application of the
     * test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, whether it passed or failed, so windows one test leaves open do not
     * become the latest window seen by the next.
     */
    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        // Evaluated only for whatever its getter does; the value itself is discarded.
        Backend.server
        Screens.reset()
        // The in-memory user and the stored user prefs are both cleared, so no account carries
        // over from an earlier test.
        UserSession.cachedUserInfo = null
        SpUtils.clear("sp_user_info", app)
    }

    private fun logIn(phone: String) {
        // Cleared first so the settle condition below can only become true from this login's
        // reply, not from a user left by an earlier call.
        UserSession.cachedUserInfo = null
        LoginViewModel().login(phone, "123456")
        // Waits until the session's cached customer carries the phone just used, so screens opened
        // next see this user.
        Screens.settle { UserSession.cachedUserInfo?.customer?.phone == phone }
    }

    /**
     * Runs the activity through its whole start-up with the given int extras; for example,
     * open(BarDetailsActivity::class.java, "barID" to 3) puts barID = 3 into the intent.
     */
    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Int>): T {
        val intent = Intent(app, cls)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Reads rows from the adapter's item list rather than from views, so it also sees items that
     * are not laid out; the cast throws for any list whose adapter is not an x.a.a.f.a.
     */
    private fun items(list: RecyclerView): List<Any?> = (list.adapter as x.a.a.f.a<*, *>).items

    /** Taps a row (or its child view [id]) as the user would. */
    private fun tap(list: RecyclerView, position: Int, id: Int = View.NO_ID) {
        val row = Screens.row(list, position)
        (if (id == View.NO_ID) row else row.findViewById(id)).performClick()
        // Leaves 300 ms for the click's follow-up work, such as a started activity or a request,
        // before the caller checks.
        Screens.settle(300)
    }

    private fun toast(): String? {
        // Settles first because a toast often follows a network reply. Only the most recent toast
        // is returned, so a newer toast hides an earlier one.
        Screens.settle(300)
        return ShadowToast.getTextOfLatestToast()
    }

    private fun picture(): LocalMedia {
        // nanoTime in the file name gives each call its own file in the cache dir, so two picks in
        // one test do not overwrite each other.
        val file = File(app.cacheDir, "pick-${System.nanoTime()}.png")
        // An 8x8 ARGB bitmap written as PNG at quality 100, which gives a real, decodable image
        // file for the upload paths.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Only path and mimeType are set. The callbacks under test receive this object as the
        // user's pick.
        return LocalMedia().apply { path = file.absolutePath; mimeType = "image/png" }
    }

    /**
     * Every item of the comment list is cast to ArticleCommentBean; any other item type throws
     * ClassCastException.
     */
    private fun articleComments(details: ArticleDetailsActivity): List<ArticleCommentBean> =
        items(details.findViewById(R.id.rv_comment_list)).map { it as ArticleCommentBean }

    @Test
    fun findBarsByCategoryAndNameFromTheBarHome() {
        val home = open(BarActivity::class.java)
        // first throws if none of the attached fragments is a HomeBarFragment.
        val fragment = home.supportFragmentManager.fragments.first { it is HomeBarFragment } as HomeBarFragment
        // Waits for at least three bars before any row is looked up by name.
        Screens.settle { fragment.barAdapter.itemCount >= 3 }
        // each row shows its bar's latest article
        val photos = fragment.barAdapter.items.indexOfFirst { (it as BarDetailsBean).name == "风光摄影" }
        assertEquals("日出机位分享", Screens.row(home.findViewById(R.id.rv_bar_list), photos).findViewById<TextView>(R.id.tv_title).text.toString())
        home.findViewById<View>(R.id.tv_find_bar).performClick()
        // Under Robolectric the click only records the started intent; Screens.open turns that
        // intent into the FindBarActivity used below.
        val find = Screens.open(Screens.startedBy(home)!!, FindBarActivity::class.java)
        // Needs both lists: more than the leading 全部 entry in the categories, and at least three
        // bars.
        Screens.settle { find.barCategoryAdapter.itemCount > 1 && find.barListAdapter.itemCount >= 3 }
        assertEquals("全部", find.barCategoryAdapter.items[0].name)
        // a category shows only its bars
        val food = find.barCategoryAdapter.items.indexOfFirst { it.id == 2 }
        tap(find.binding.rvCategory, food)
        // Settles on the exact list, so a partial or stale result does not pass as done.
        Screens.settle { find.barListAdapter.items.map { it.name } == listOf("本地美食") }
        assertEquals(listOf("本地美食"), find.barListAdapter.items.map { it.name })
        // a search by name
        find.binding.searchEdit.setText("摄影")
        // Calling onEditorAction with IME_ACTION_SEARCH does what the keyboard's search key would
        // do.
        find.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.settle { find.barListAdapter.items.map { it.name } == listOf("风光摄影") }
        assertEquals(listOf("风光摄影"), find.barListAdapter.items.map { it.name })
        // Row 0 is the only search result.
        tap(find.binding.rvBarList, 0)
        val intent = Screens.startedBy(find)!!
        assertEquals(BarDetailsActivity::class.java.name, intent.component!!.className)
        // The details screen gets the bar's id as the int extra barID. Bar 3 is the same bar that
        // joinAndLeaveABar opens.
        assertEquals(3, intent.getIntExtra("barID", -1))
    }

    @Test
    fun joinAndLeaveABar() {
        // A logged-in user is needed for the follow button to act.
        logIn("13800000002")
        val details = open(BarDetailsActivity::class.java, "barID" to 3)
        val follow = details.binding.btnFollow
        // Waits for the details reply before the button's text is read.
        Screens.settle { details.binding.tvBarName.text.toString() == "风光摄影" }
        assertEquals("申请加入", follow.text.toString())
        follow.performClick()
        // The text flips only after the join reply lands, so the toast is checked after this
        // settle.
        Screens.settle { follow.text.toString() == "已关注" }
        assertEquals("关注成功", toast())
        // A fresh follow list must now include the bar just joined.
        val mine = open(FollowBarListActivity::class.java)
        Screens.settle { mine.followAdapter.itemCount > 0 }
        assertTrue(mine.followAdapter.items.any { (it as BarDetailsBean).name == "风光摄影" })
        // pulling the list down refreshes it, and the refresh ends when the first page is back
        fun pull(action: Int, y: Float) = mine.binding.list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        // All events share downTime and eventTime 0; only y changes from one event to the next.
        pull(MotionEvent.ACTION_DOWN, 10f)
        // Eight moves, from y 100 to 800 in steps of 100, a drag long enough to trigger the
        // refresh.
        for (y in 100..800 step 100) pull(MotionEvent.ACTION_MOVE, y.toFloat())
        pull(MotionEvent.ACTION_UP, 800f)
        // Checked before any settle: the release alone must already have started the refresh.
        assertTrue(mine.binding.list.isRefreshing)
        Screens.settle { !mine.binding.list.isRefreshing }
        assertFalse(mine.binding.list.isRefreshing)
        // The details screen is still alive, so its same button is clicked to leave, and the text
        // returns to 申请加入.
        follow.performClick()
        Screens.settle { follow.text.toString() == "申请加入" }
        assertEquals("取消关注成功", toast())
    }

    @Test
    fun createABar() {
        logIn("13800000001")
        val home = open(BarActivity::class.java)
        home.findViewById<View>(R.id.tv_create_bar).performClick()
        val create = Screens.open(Screens.startedBy(home)!!, CreateBarActivity::class.java)
        // The remainder keeps a suffix of at most five digits; for example, 12345678901 % 100000 =
        // 78901. This gives a new name on most runs against the same data.
        val name = "测试圈子${System.nanoTime() % 100000}"
        create.binding.inputFirst.setText(name)
        create.binding.inputSecond.setText("一起聊聊")
        // the logo picked from the album is uploaded
        CreateBarPhotoCallback(create).onResult(mutableListOf(picture()))
        Screens.settle { create.logoUrl.isNotEmpty() }
        assertTrue(create.logoUrl.isNotEmpty())
        // the category from its popup
        create.binding.textSecond.performClick()
        // Waits until the last popup's category list has rows. The elvis operator binds tighter
        // than >, so a missing popup, list or adapter counts as 0.
        Screens.settle { latestPopup()?.findViewById<RecyclerView>(R.id.rv_bar_category)?.adapter?.itemCount ?: 0 > 0 }
        // Row 0 of the category popup is expected to be 旅行, as asserted below.
        tap(latestPopup()!!.findViewById(R.id.rv_bar_category), 0)
        // The popup's confirm button writes the choice into textSecond.
        latestPopup()!!.findViewById<View>(R.id.btn_pop_choice_category).performClick()
        assertEquals("旅行", create.binding.textSecond.text.toString())
        // the rules must be agreed to
        create.binding.submitButton.performClick()
        assertEquals("请阅读并允许协议", toast())
        create.binding.checkBox.isChecked = true
        create.binding.submitButton.performClick()
        // The activity finishing is taken as the sign that the create request went through.
        Screens.settle { create.isFinishing }
        assertEquals("创建成功", toast())
        // A fresh find screen re-reads the bars and must list the new, uniquely named one.
        val find = open(FindBarActivity::class.java)
        Screens.settle { find.barListAdapter.items.any { it.name == name } }
        assertTrue(find.barListAdapter.items.any { it.name == name })
    }

    @Test
    fun publishAnArticleInABar() {
        logIn("13800000001")
        // bar 4 is in category 1
        val bar = open(BarDetailsActivity::class.java, "barID" to 4)
        // Waits for the bar's reply before the publish button is used.
        Screens.settle { bar.binding.tvBarName.text.isNotEmpty() }
        bar.binding.fabPublish.performClick()
        val publish = Screens.open(Screens.startedBy(bar)!!, ArticlePublishActivity::class.java)
        val title = "新帖${System.nanoTime() % 100000}"
        // A submit with an empty title is refused first.
        publish.binding.submitBtn.performClick()
        assertEquals("请输入标题", toast())
        publish.binding.etTitle.setText(title)
        // The rich editor's html is set directly rather than typed.
        publish.binding.richEditor.html = "<p>今天天气不错</p>"
        // Picking one image must show the media grid at once, without settling.
        ArticlePublishMediaSelectCallback(publish).onResult(mutableListOf(picture()))
        assertEquals(View.VISIBLE, publish.binding.recyclerView.visibility)
        publish.binding.submitBtn.performClick()
        Screens.settle { publish.isFinishing }
        assertEquals("发布成功", toast())
        // back in the bar, the article is listed in the bar's category
        val again = open(BarDetailsActivity::class.java, "barID" to 4)
        Screens.settle { again.articleAdapter.items.any { it.title == title } }
        // The new article's firstId must be 1, the category of bar 4.
        assertEquals(1, again.articleAdapter.items.first { it.title == title }.firstId)
    }

    @Test
    fun aPlayedVideoRowIsReusedWithTheNextVideosCover() {
        // Every media player reports a 5000 ms duration with no preparation delay, so playing a
        // row's video can start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        val bar = open(BarDetailsActivity::class.java, "barID" to 4)
        val list = bar.binding.rvArticleList
        // At least six category-1 items are needed so that scrolling past the played row makes the
        // list reuse its views.
        Screens.settle { bar.articleAdapter.items.count { it.category == 1 } >= 6 }
        val played = bar.articleAdapter.items.indexOfFirst { it.category == 1 }
        val row = Screens.row(list, played)
        // Clicking the row's play icon must show that row's player view.
        row.findViewById<View>(R.id.iv_player).performClick()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.player).visibility)
        // scrolling on, the played row's view comes back for other videos: each shows its cover, not the player
        for (position in played + 1 until bar.articleAdapter.itemCount) {
            Screens.row(list, position)
            // Only children bound past the played position are checked, so the played row itself
            // is skipped if it is still on screen.
            val shown = (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) > played }
            for (view in shown) assertEquals(View.GONE, view.findViewById<View>(R.id.player).visibility)
        }
    }

    @Test
    fun openAnArticleFromItsBarAndLikeOrDislikeIt() {
        val bar = open(BarDetailsActivity::class.java, "barID" to 1)
        // Waits until article 2 is in the list; its index is then looked up afresh for the tap.
        Screens.settle { bar.articleAdapter.items.any { it.id == 2 } }
        tap(bar.binding.rvArticleList, bar.articleAdapter.items.indexOfFirst { it.id == 2 })
        val intent = Screens.startedBy(bar)!!
        assertEquals(2, intent.getIntExtra("articleID", -1))
        // The login comes after the list tap, so the details screen built next loads for this
        // user.
        logIn("13800000002")
        val details = Screens.open(intent, ArticleDetailsActivity::class.java)
        val zan = details.findViewById<TextView>(R.id.tv_zan)
        val cai = details.findViewById<TextView>(R.id.tv_cai)
        Screens.settle { details.findViewById<TextView>(R.id.tv_title).text.toString() == "古镇怎么玩" }
        // The count starts at 0. A second click undoes the like, so the count goes 0, 1, 0.
        assertEquals("0人点赞", zan.text.toString())
        details.findViewById<View>(R.id.iv_zan).performClick()
        Screens.settle { zan.text.toString() == "1人点赞" }
        assertEquals("1人点赞", zan.text.toString())
        details.findViewById<View>(R.id.iv_zan).performClick()
        Screens.settle { zan.text.toString() == "0人点赞" }
        assertEquals("0人点赞", zan.text.toString())
        // The dislike has its own counter and text, apart from the likes.
        details.findViewById<View>(R.id.iv_cai).performClick()
        Screens.settle { cai.text.toString() == "1人吐槽" }
        assertEquals("1人吐槽", cai.text.toString())
    }

    @Test
    fun likeACommentAndItShowsItsLikes() {
        logIn("13800000003")
        val details = open(ArticleDetailsActivity::class.java, "articleID" to 1)
        Screens.settle { articleComments(details).any { it.content == "收藏！" } }
        // Clicks the row's layout_dz child view, not the row as a whole.
        tap(details.findViewById(R.id.rv_comment_list), articleComments(details).indexOfFirst { it.content == "收藏！" }, R.id.layout_dz)
        // A fixed 1.5 s lets the like request finish, since this screen shows nothing to wait on.
        Screens.settle(1500)
        // A second screen re-reads the comments, so the check sees the count the server stored,
        // not only a local change.
        val again = open(ArticleDetailsActivity::class.java, "articleID" to 1)
        Screens.settle { articleComments(again).any { it.content == "收藏！" && it.dzCount == 1 } }
        val position = articleComments(again).indexOfFirst { it.content == "收藏！" }
        // The row's tv_dz_count must show the count as the text "1".
        assertEquals("1", Screens.row(again.findViewById(R.id.rv_comment_list), position).findViewById<TextView>(R.id.tv_dz_count).text.toString())
    }

    /** Writes [text] in the article's comment dialog and sends it; waits until the comment lists. */
    private fun comment(details: ArticleDetailsActivity, text: String) {
        // Opens the comment dialog, which is found below as the fragment tagged "tag".
        details.findViewById<View>(R.id.comment_button).performClick()
        Screens.settle(500)
        // requireView throws if the fragment has no view yet, which is why the 500 ms settle comes
        // first.
        val dialog = details.supportFragmentManager.findFragmentByTag("tag")!!.requireView()
        dialog.findViewById<EditText>(R.id.et_content).setText(text)
        dialog.findViewById<View>(R.id.btnSend).performClick()
        // Returns only after the sent text shows up among the list's comments.
        Screens.settle { articleComments(details).any { it.content == text } }
    }

    @Test
    fun commentOnAnArticleWithText() {
        logIn("13800000001")
        val details = open(ArticleDetailsActivity::class.java, "articleID" to 1)
        val countView = details.findViewById<TextView>(R.id.tv_comment_count)
        // Both conditions are needed: the count text is parsed as an Int next, and an empty text
        // would throw NumberFormatException.
        Screens.settle { articleComments(details).isNotEmpty() && countView.text.isNotEmpty() }
        val count = countView.text.toString().toInt()
        comment(details, "写得真好")
        assertTrue(articleComments(details).any { it.content == "写得真好" })
        // The shown count must rise by exactly one; for example, 5 becomes 6.
        assertEquals((count + 1).toString(), details.findViewById<TextView>(R.id.tv_comment_count).text.toString())
    }

    @Test
    fun commentOnAnArticleByVoice() {
        // RECORD_AUDIO is granted up front, so the record button finds the permission already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // the button's beeps: Robolectric's media player plays any sound
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        logIn("13800000001")
        val details = open(ArticleDetailsActivity::class.java, "articleID" to 4)
        // A fixed 1.5 s lets the article load before the voice dialog opens.
        Screens.settle(1500)
        details.findViewById<View>(R.id.voice_comment_button).performClick()
        Screens.settle(500)
        // The voice dialog is found by the same tag as the text dialog.
        val voice = details.supportFragmentManager.findFragmentByTag("tag")!!.requireView()
        val button = voice.findViewById<RecorderButton>(R.id.btn_record)
        // the waves animate while recording: frames come only as time passes, as on a device
        ShadowChoreographer.setPaused(true)
        // One downTime is shared by both events, so the up belongs to the same gesture as the
        // down.
        val down = SystemClock.uptimeMillis()
        // The eventTime is read at each call, so the up event carries the time that has passed
        // since the down.
        fun touch(action: Int) = button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 1f, 1f, 0))
        // the user holds the button: the long press starts the recorder's service
        touch(MotionEvent.ACTION_DOWN)
        // Advancing past the long-press timeout plus 200 ms makes the held press count as a long
        // press.
        Screens.advance(ViewConfiguration.getLongPressTimeout() + 200L)
        // App's launch started the push services first
        fun recorderStart() = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == RecordService::class.java.name }
        val start = recorderStart()
        // Robolectric does not run started services by itself, so the service is built by hand and
        // given the start intent with start id 1.
        Robolectric.buildService(RecordService::class.java, start).create().startCommand(0, 1)
        // Robolectric's MediaRecorder writes no audio, so the microphone's bytes are put in its file
        File(start.getStringExtra("path")!!).writeBytes(ByteArray(64))
        // the finger stays where it pressed; letting go past the 3 s minimum stops the service,
        // which hands over the take
        Screens.settle(3600)
        touch(MotionEvent.ACTION_UP)
        // The stop also arrives as a started-service intent, found the same way, and is handed to
        // a second service instance with start id 2.
        Robolectric.buildService(RecordService::class.java, recorderStart()).create().startCommand(0, 2)
        Screens.advance(1000)
        // The save button sends the recorded take as a comment.
        voice.findViewById<View>(R.id.btn_save).performClick()
        // The voice comment is picked out by its category, 3.
        Screens.settle { articleComments(details).any { it.category == 3 } }
        val comment = articleComments(details).first { it.category == 3 }
        // The duration must lie within 3.0..10.0. The assertion message shows the actual value
        // when this fails.
        assertTrue(comment.duration.toString(), comment.duration in 3.0..10.0)
        assertTrue(comment.img.isNotEmpty())
    }

    @Test
    fun deleteOnesOwnCommentOnAnArticle() {
        // User 2 writes the comment, so cusId 2 marks this user's own comments below.
        logIn("13800000002")
        val details = open(ArticleDetailsActivity::class.java, "articleID" to 1)
        val list = details.findViewById<RecyclerView>(R.id.rv_comment_list)
        Screens.settle { articleComments(details).isNotEmpty() }
        // Adds a comment of this user, so there is one that this user owns and can delete.
        comment(details, "说错了")
        // another user's comment offers no delete
        assertFalse(Screens.row(list, articleComments(details).indexOfFirst { it.cusId != 2 }).performLongClick())
        // a long press on one's own asks first
        assertTrue(Screens.row(list, articleComments(details).indexOfFirst { it.content == "说错了" }).performLongClick())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits until the confirmed delete drops the comment from the list.
        Screens.settle { articleComments(details).none { it.content == "说错了" } }
        assertFalse(articleComments(details).any { it.content == "说错了" })
        // A fresh screen confirms that the server no longer returns the comment.
        val again = open(ArticleDetailsActivity::class.java, "articleID" to 1)
        Screens.settle { articleComments(again).isNotEmpty() }
        assertFalse(articleComments(again).any { it.content == "说错了" })
    }

    @Test
    fun barMessagesShowUnreadAndMarkThemRead() {
        // someone comments on an article of user 3
        logIn("13800000002")
        val details = open(ArticleDetailsActivity::class.java, "articleID" to 1)
        // A fixed 1 s lets the article load before the comment is written.
        Screens.settle(1000)
        comment(details, "想去")

        // logIn clears the cached user first, so the home below loads for user 3 alone.
        logIn("13800000003")
        val home = open(BarActivity::class.java)
        val badge = home.findViewById<TextView>(R.id.tv_unread)
        // The unread badge must become visible for the new comment.
        Screens.settle { badge.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, badge.visibility)
        home.findViewById<View>(R.id.layout_notify).performClick()
        val notify = Screens.open(Screens.startedBy(home)!!, BarNotifyListActivity::class.java)
        Screens.settle { notify.notifyAdapter.itemCount > 0 }
        // The notice whose content holds the comment text; -1 would fail the next assertion.
        val position = notify.notifyAdapter.items.indexOfFirst { (it as BarNotifyInfo).content.contains("想去") }
        assertTrue(position >= 0)
        tap(notify.rvNotifyList, position)
        // Status 1 is the read state this test checks for.
        Screens.settle { (notify.notifyAdapter.items[position] as BarNotifyInfo).status == 1 }
        // Reads that row's own view holder; its red dot must be GONE once the notice is read.
        assertEquals(View.GONE, notify.rvNotifyList.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.bar_red).visibility)
        // all read
        notify.findViewById<com.hjq.bar.TitleBar>(R.id.title_bar).onTitleBarListener!!.onRightClick(notify.findViewById(R.id.title_bar))
        // Every notice must reach status 1, including those never opened.
        Screens.settle { notify.notifyAdapter.items.all { (it as BarNotifyInfo).status == 1 } }
        assertTrue(notify.notifyAdapter.items.all { (it as BarNotifyInfo).status == 1 })
    }

    @Test
    fun myArticlesOpenAndDelete() {
        logIn("13800000002")
        val list = open(ArticleListActivity::class.java)
        // Waits for this user's article list to include the one to delete.
        Screens.settle { list.adapter.items.any { (it as ArticleBean).title == "老街十家小吃" } }
        val position = list.adapter.items.indexOfFirst { (it as ArticleBean).title == "老街十家小吃" }
        tap(list.rvArticleList, position)
        // The tap starts the details with articleID 3, the id of this article.
        assertEquals(3, Screens.startedBy(list)!!.getIntExtra("articleID", -1))
        // long press asks before deleting
        Screens.settle(2000) { list.rvArticleList.findViewHolderForAdapterPosition(position) != null }
        list.rvArticleList.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        // The long press must have shown an AlertDialog; the cast throws otherwise.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.settle { list.adapter.items.none { (it as ArticleBean).title == "老街十家小吃" } }
        assertFalse(list.adapter.items.any { (it as ArticleBean).title == "老街十家小吃" })
        // The toast is read after the list change, once the delete reply has landed.
        assertEquals("删除成功", toast())
    }

    /**
     * The content view of the popup window shown last in the app, or null when no popup has been
     * shown.
     */
    private fun latestPopup(): View? = shadowOf(app).latestPopupWindow?.contentView
}
