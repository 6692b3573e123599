/*
 * Exercises the strategy features under Robolectric against the Backend test server: the main
 * screen's strategy tab with topic filtering and title search, a strategy's detail with comments,
 * replies, likes, follows and deletion, publishing picture and rich-text strategies, and the
 * comment popup opened from a list. Each test builds real activities, triggers their views
 * directly, waits with Screens.settle on a condition, then asserts on adapter items, bindings or
 * the intents Screens.startedBy reports. Tests that change server state build a fresh detail
 * screen to check that the change was kept. Tests that need a user call Screens.logIn, since setUp
 * clears the cached user.
 */
package com.welrelor.solriro.strategy

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.navigation.ActivityStack
import app.strategy.listener.CommentDialog
import app.strategy.listener.ReplyInputDialogFragment
import app.strategy.listener.StrategyCoverSelectListener
import app.strategy.listener.StrategyMediaResultListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.StrategyCommentBean
import com.welrelor.solriro.model.bean.StrategyContent
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.ui.main.strategy.StrategyFragment
import com.welrelor.solriro.ui.strategy.HomeCommentDialogFragment
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import com.welrelor.solriro.ui.strategy.StrategyPublishActivity
import com.welrelor.solriro.ui.strategy.TopicSelectActivity
import com.welrelor.solriro.ui.strategy.TopicSquareActivity
import i.a.a.e.session.UserSession
import java.io.File
import me.jingbin.library.ByRecyclerView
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
import org.robolectric.shadows.ShadowDialog

/** Strategy jobs: the strategy tab, search, a strategy's detail, like, comment and reply, follow, publish, topics. */
@RunWith(RobolectricTestRunner::class)
class StrategyTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
        // Clearing the cached user makes each test start without one; tests that act as a user log
        // in afterwards.
        UserSession.cachedUserInfo = null
    }

    /**
     * Switches the bottom navigation to the strategy tab; single() fails the test unless exactly
     * one StrategyFragment is attached after the switch.
     */
    private fun strategyTab(): Pair<MainActivity, StrategyFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_strategy
        return main to main.supportFragmentManager.fragments.filterIsInstance<StrategyFragment>().single()
    }

    private fun cards(fragment: StrategyFragment): List<StrategyContent> = fragment.strategyShareAdapter.items

    /**
     * Passes the id under the strategyId extra; each call builds a new activity, which the tests
     * use to see what the server kept after a change.
     */
    private fun detail(id: Int): StrategyDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), StrategyDetailsActivity::class.java).putExtra("strategyId", id)
        return Robolectric.buildActivity(StrategyDetailsActivity::class.java, intent).setup().get()
    }

    private fun comments(activity: StrategyDetailsActivity): List<StrategyCommentBean> = activity.commentAdapter.items

    /**
     * Looked up anew on each call, so it reads the input of whichever popup window was shown last.
     */
    private fun popupEdit(): EditText =
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.et_content)

    @Test
    fun strategyTabListsByTopicAndOpensAStrategy() {
        val (main, fragment) = strategyTab()
        // Waits for cards and for topic tabs beyond the first, which the next assertion expects to
        // be 全部.
        Screens.settle { cards(fragment).isNotEmpty() && fragment.binding.tlTopic.tabCount > 1 }
        assertEquals("全部", fragment.binding.tlTopic.getTabAt(0)!!.text)
        // More than one distinct topicId shows that the unfiltered list mixes topics, so the check
        // after the tab switch is meaningful.
        assertTrue(cards(fragment).map { it.topicId }.distinct().size > 1)

        // Tab 2 is expected to map to topicId 2; the wait holds until the reloaded list has only
        // that topic, and each card's topic name must equal the tab text.
        fragment.binding.tlTopic.getTabAt(2)!!.select()
        Screens.settle { cards(fragment).isNotEmpty() && cards(fragment).all { it.topicId == 2 } }
        assertTrue(cards(fragment).all { it.topic == fragment.binding.tlTopic.getTabAt(2)!!.text })

        val id = cards(fragment)[0].id
        fragment.binding.rvShareList.getOnItemClickListener().a(fragment.binding.rvShareList, 0)
        // No detail is built here; only the started intent is checked, for its target class and a
        // strategyId equal to the first card's id.
        val started = Screens.startedBy(main)!!
        assertEquals(StrategyDetailsActivity::class.java.name, started.component?.className)
        assertEquals(id, started.getIntExtra("strategyId", -1))
    }

    @Test
    fun searchFindsStrategiesByTitle() {
        val (_, fragment) = strategyTab()
        Screens.settle { cards(fragment).isNotEmpty() }
        fragment.binding.etSearch.setText("老街")
        // Typing alone does not search; the IME search action is sent explicitly, and the view
        // model's searchIntroduction is then watched until its value is non-null.
        fragment.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = fragment.mViewModel.searchIntroduction
        Screens.settle { results.value != null }
        assertTrue(results.value!!.content.isNotEmpty())
        assertTrue(results.value!!.content.all { it.title.contains("老街") })
        // the results are offered in a popup list of titles
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The popup rows may fill in after the result arrives, so the tvName view is awaited
        // before its text is read; only the first tvName found is checked.
        Screens.settle { popup.findViewById<TextView>(R.id.tvName) != null }
        assertTrue(popup.findViewById<TextView>(R.id.tvName).text.contains("老街"))
    }

    @Test
    fun detailShowsTheStrategyAndItsComments() {
        // Strategy 1 is expected to belong to topic 1, 周末游, and to carry the comment 路线很实用！; the
        // comment label starts with 评论( ahead of its count.
        val activity = detail(1)
        Screens.settle { activity.binding.tvCusName.text.isNotEmpty() && comments(activity).isNotEmpty() }
        assertEquals("#周末游", activity.binding.tvTopic.text.toString())
        assertTrue(activity.binding.tvIntroComment.text.startsWith("评论("))
        assertTrue(comments(activity).any { it.content == "路线很实用！" })

        // the topic leads to the topic square, which lists that topic's strategies
        activity.binding.tvTopic.performClick()
        // The topic square is built from the intent the detail started; every item must have
        // topicId 1, the same topic as strategy 1.
        val square = Screens.open(Screens.startedBy(activity)!!, TopicSquareActivity::class.java)
        Screens.settle { square.adapter.items.isNotEmpty() && square.binding.tvTopicName.text == "#周末游" }
        assertTrue(square.adapter.items.all { it.topicId == 1 })
    }

    @Test
    fun likingAStrategyCountsAndCanBeUndone() {
        Screens.logIn()
        val activity = detail(3)
        Screens.settle { activity.binding.tvCusName.text.isNotEmpty() }
        // The like count is parsed as a plain integer from the label; for example, 5 before the
        // click must read 6 once isLiked turns true.
        val before = activity.binding.tvIntroLike.text.toString().toInt()
        activity.binding.ivLike.performClick()
        Screens.settle { activity.isLiked }
        assertEquals(before + 1, activity.binding.tvIntroLike.text.toString().toInt())
        // the server keeps the like
        val again = detail(3)
        Screens.settle { again.binding.tvIntroLike.text.toString() == (before + 1).toString() && again.isLiked }
        again.binding.ivLike.performClick()
        Screens.settle { !again.isLiked }
        assertEquals(before, again.binding.tvIntroLike.text.toString().toInt())
    }

    @Test
    fun commentingAndReplying() {
        Screens.logIn()
        val activity = detail(2)
        Screens.settle { activity.binding.tvCusName.text.isNotEmpty() }
        // In this screen the click on ivAuthor is what brings up the comment dialog, which is then
        // looked up under the tag tag.
        activity.binding.ivAuthor.performClick()
        Screens.settle { activity.supportFragmentManager.findFragmentByTag("tag") is CommentDialog }
        val dialog = activity.supportFragmentManager.findFragmentByTag("tag") as CommentDialog
        val input = dialog.requireView().findViewById<EditText>(R.id.et_content)
        input.setText("很好的攻略")
        // Sending is triggered by the IME send action on the dialog's input rather than by a
        // button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        Screens.settle { comments(activity).any { it.content == "很好的攻略" } }
        assertTrue(comments(activity).any { it.content == "很好的攻略" })

        // a reply to that comment
        val position = comments(activity).indexOfFirst { it.content == "很好的攻略" }
        activity.binding.rvCommentList.getOnItemClickListener().a(activity.binding.rvCommentList, position)
        popupEdit().setText("同意")
        popupEdit().onEditorAction(EditorInfo.IME_ACTION_SEND)
        // subEvaluateList may be null before any reply, hence orEmpty in the wait; the assertion
        // after it reads the list directly once the reply is there.
        Screens.settle { comments(activity)[position].subEvaluateList.orEmpty().any { it.content == "同意" } }
        assertTrue(comments(activity)[position].subEvaluateList.any { it.content == "同意" })
        // both are stored: a fresh detail lists the comment with its reply
        val again = detail(2)
        Screens.settle { comments(again).any { it.content == "很好的攻略" } }
        // A plCount of at least 1 on a freshly loaded detail shows the server stored the reply
        // along with the comment.
        assertTrue(comments(again).first { it.content == "很好的攻略" }.plCount >= 1)
    }

    @Test
    fun deletingOnesOwnComment() {
        Screens.logIn()
        val activity = detail(2)
        Screens.settle { activity.binding.tvCusName.text.isNotEmpty() && comments(activity).isNotEmpty() }
        activity.binding.ivAuthor.performClick()
        Screens.settle { activity.supportFragmentManager.findFragmentByTag("tag") is CommentDialog }
        val input = (activity.supportFragmentManager.findFragmentByTag("tag") as CommentDialog).requireView().findViewById<EditText>(R.id.et_content)
        input.setText("写错了")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        Screens.settle { comments(activity).any { it.content == "写错了" } }
        // another user's comment offers no delete; one's own asks first
        assertFalse(Screens.row(activity.binding.rvCommentList, comments(activity).indexOfFirst { it.cusId != UserSession.getCustomerId() }).performLongClick())
        assertTrue(Screens.row(activity.binding.rvCommentList, comments(activity).indexOfFirst { it.content == "写错了" }).performLongClick())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.settle { comments(activity).none { it.content == "写错了" } }
        assertFalse(comments(activity).any { it.content == "写错了" })
        // A new detail checks that the comment is gone on the server, not only from the first
        // screen's adapter.
        val again = detail(2)
        Screens.settle { comments(again).isNotEmpty() }
        assertFalse(comments(again).any { it.content == "写错了" })
    }

    @Test
    fun followingTheAuthorToggles() {
        Screens.logIn()
        val activity = detail(3)
        // The follow label must be loaded and authorId must be 3 before the state is read; the
        // second wait accepts either label because the test works from whichever state the server
        // reports.
        Screens.settle { activity.binding.tvFollow.text.isNotEmpty() && activity.authorId == 3 }
        Screens.settle { activity.binding.tvFollow.text == "+ 关注" || activity.binding.tvFollow.text == "已关注" }
        // From either starting state, the click must flip isFollowing and the label must become
        // the other one: + 关注 if it was following, 已关注 if not. A fresh detail must then see the
        // flipped state.
        val following = activity.isFollowing
        activity.binding.tvFollow.performClick()
        Screens.settle { activity.isFollowing != following }
        assertEquals(if (following) "+ 关注" else "已关注", activity.binding.tvFollow.text.toString())
        val again = detail(3)
        Screens.settle { again.isFollowing != following }
        assertEquals(!following, again.isFollowing)
    }

    @Test
    fun publishingPicturesWithATopic() {
        Screens.logIn()
        val (main, fragment) = strategyTab()
        Screens.settle { cards(fragment).isNotEmpty() }
        // stvCreate opens a popup of publish types, and layout_type_img picks pictures; the
        // publish screen is built from the intent the main activity started.
        fragment.binding.stvCreate.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<android.view.View>(R.id.layout_type_img).performClick()
        val publish = Screens.open(Screens.startedBy(main)!!, StrategyPublishActivity::class.java)

        // a topic, picked from the topic list
        publish.binding.tvTopic.performClick()
        // The topic pick is a start-for-result: the request comes from the publish activity's
        // shadow, the selection screen is built from its intent, and its result is handed back by
        // hand with code 101.
        val request = shadowOf(publish).nextStartedActivityForResult
        val select = Screens.open(request.intent, TopicSelectActivity::class.java)
        Screens.settle { select.topicAdapter.items.isNotEmpty() }
        val topics = select.findViewById<ByRecyclerView>(R.id.rv_topic)
        // Row 1 is tapped and item 1 of the adapter is read as the expected topic, so the publish
        // label must become # plus that title.
        topics.getOnItemClickListener().a(topics, 1)
        val topic = select.topicAdapter.items[1]
        assertEquals(101, shadowOf(select).resultCode)
        shadowOf(publish).receiveResult(request.intent, 101, shadowOf(select).resultIntent)
        assertEquals("#" + topic.title, publish.binding.tvTopic.text.toString())

        // a picture from the gallery and a text
        val file = File(publish.cacheDir, "pick.jpg")
        // A real 40 by 30 JPEG is written to the cache so the media listener, called directly
        // here, receives an existing file.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        StrategyMediaResultListener(publish).onResult(mutableListOf(LocalMedia().apply { path = file.absolutePath }))
        publish.binding.etPublishMsg.setText("湖边日落真美")
        assertTrue(publish.binding.btnPublish.isEnabled)
        publish.binding.btnPublish.performClick()
        // The wait uses settle with 10000 and ends when the publish screen is finishing.
        Screens.settle(10000) { publish.isFinishing }
        assertTrue(publish.isFinishing)

        // the strategy tab shows the new strategy
        Screens.settle { cards(fragment).any { it.title == "湖边日落真美" } }
        // The fragment is still attached to the main activity, so its list must now show the new
        // card with the chosen topic's id and a non-empty img.
        val mine = cards(fragment).first { it.title == "湖边日落真美" }
        assertEquals(topic.id, mine.topicId)
        assertTrue(mine.img.isNotEmpty())
    }

    @Test
    fun publishingARichTextArticle() {
        Screens.logIn()
        val (main, fragment) = strategyTab()
        Screens.settle { cards(fragment).isNotEmpty() }
        fragment.binding.stvCreate.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<android.view.View>(R.id.layout_type_text).performClick()
        val publish = Screens.open(Screens.startedBy(main)!!, StrategyPublishActivity::class.java)
        // The rich-text type hides the media area, so layoutMedia must be GONE.
        assertEquals(android.view.View.GONE, publish.binding.layoutMedia.visibility)

        // a cover from the gallery, a title and a body
        val file = File(publish.cacheDir, "cover.jpg")
        file.outputStream().use { Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        StrategyCoverSelectListener(publish).onResult(mutableListOf(LocalMedia().apply { path = file.absolutePath }))
        // The cover listener is called directly, and coverPath is awaited because it is set after
        // the pick.
        Screens.settle { publish.coverPath.isNotEmpty() }
        publish.binding.etTitle.setText("古镇一日游")
        // The body is set as HTML on the rich editor; the published card's content must equal that
        // exact markup, and its img must equal the cover path.
        publish.binding.richEditor.html = "<p>清晨的古镇</p>"
        assertTrue(publish.binding.btnPublish.isEnabled)
        publish.binding.btnPublish.performClick()
        Screens.settle(10000) { publish.isFinishing }
        assertTrue(publish.isFinishing)

        Screens.settle { cards(fragment).any { it.title == "古镇一日游" } }
        val article = cards(fragment).first { it.title == "古镇一日游" }
        assertEquals("<p>清晨的古镇</p>", article.content)
        assertEquals(publish.coverPath, article.img)
    }

    @Test
    fun commentPopupFromAListShowsTheComments() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // as the home strategy list opens it from a card's comment icon
        val popup = HomeCommentDialogFragment(2, 1, 0)
        // The popup is built with the arguments 2, 1 and 0 and shown on the main activity's
        // fragment manager; it is expected to load two comments, including 路线很实用！.
        popup.show(main.supportFragmentManager, "")
        Screens.settle { popup.isAdded && popup.commentAdapter.items.isNotEmpty() }
        assertEquals("共2条评论", popup.binding!!.tvPlCount.text.toString())
        assertTrue(popup.commentAdapter.items.any { it.content == "路线很实用！" })
        // each of two replies in a row, from a tap on the comment, raises the shown total
        Screens.logIn()
        // Logging in comes after the read-only checks; each pass taps row 0 and sends 同意, so the
        // shown total goes from 2 to 3 and then from 3 to 4.
        for (total in 3..4) {
            Screens.row(popup.binding!!.rvCommentList, 0).performClick()
            Screens.settle(300)
            // last() takes the reply dialog of this pass, since the one from the previous pass may
            // still be attached.
            val reply = main.supportFragmentManager.fragments.filterIsInstance<ReplyInputDialogFragment>().last()
            val input = reply.requireView().findViewById<EditText>(R.id.input)
            input.setText("同意")
            input.onEditorAction(EditorInfo.IME_ACTION_SEND)
            Screens.settle { popup.binding!!.tvPlCount.text.toString() == "共${total}条评论" }
            assertEquals("共${total}条评论", popup.binding!!.tvPlCount.text.toString())
        }
    }
}
