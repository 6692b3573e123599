/*
 * Tests feedback submission with an attached image, and the complaint list together with its
 * details screen. The feedback test writes a real PNG to the cache directory and hands it to the
 * screen through the listener that a picker result would use, then submits the form. The complaint
 * test reads the rows straight out of the list's adapter, opens one through the item-click
 * listener, checks the details screen, and then switches tabs to check the status filter.
 */
package com.welrelor.solriro.mine

import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ActivityStack
import app.solriro.listeners.FeedBackSelectResultListener
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.ComplainBean
import com.welrelor.solriro.ui.settings.FeedBackActivity
import com.welrelor.solriro.ui.settings.complain.ComplainDetailsActivity
import com.welrelor.solriro.ui.settings.complain.ComplainListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Feedback with a picked image, and the user's complaints (list by status, then one's details). */
@RunWith(RobolectricTestRunner::class)
class FeedbackAndComplaintTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
        Screens.logIn()
    }

    @Test
    fun feedbackWithAnImageIsUploadedAndSent() {
        val screen = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // what the gallery hands back: one picked image
        val image = File(screen.cacheDir, "picked.png")
        // Writes a small valid PNG so the upload has real image bytes; PNG is lossless, so the
        // quality of 100 has no effect.
        image.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val media = LocalMedia().apply { path = image.absolutePath; realPath = image.absolutePath; mimeType = "image/png" }
        // Delivers the picked image through the result listener, so the image row appears without
        // any gallery being opened.
        FeedBackSelectResultListener(screen).onResult(listOf(media))
        // Exactly one row must follow from one picked image.
        assertEquals(1, screen.adapter.items.size)

        screen.findViewById<EditText>(R.id.et_feed_msg).setText("希望增加夜间开放时段")
        screen.findViewById<EditText>(R.id.et_name).setText("小明")
        screen.findViewById<EditText>(R.id.et_phone).setText("13800000001")
        screen.findViewById<View>(R.id.btn_commit).performClick()
        // The screen finishes only after the upload and the send, so finishing is the signal to
        // wait for.
        Screens.settle { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
    }

    @Suppress("UNCHECKED_CAST")
    private fun complaints(list: RecyclerView) = (list.adapter as x.a.a.f.a<ComplainBean, *>).items

    @Test
    fun complaintsListByStatusAndOpenTheirDetails() {
        val screen = Robolectric.buildActivity(ComplainListActivity::class.java).setup().get()
        val list = screen.binding.rvComplainList
        // Waits for the first tab's list to load before any row is looked up.
        Screens.settle { complaints(list).isNotEmpty() }
        // first tab: processed ones
        assertTrue(complaints(list).any { it.code == "TS202404150001" })
        val index = complaints(list).indexOfFirst { it.code == "TS202404150001" }
        // Calls the list's item-click listener with the row's index instead of tapping a laid-out
        // row.
        list.getOnItemClickListener().a(list, index)
        // Builds the details activity from the intent the list screen started.
        val details = Screens.open(Screens.startedBy(screen)!!, ComplainDetailsActivity::class.java)
        assertEquals("编号:TS202404150001", details.findViewById<android.widget.TextView>(R.id.tv_number).text.toString())
        assertEquals("投诉对象:全民健身中心", details.findViewById<android.widget.TextView>(R.id.tv_complain_object).text.toString())
        assertTrue(details.findViewById<android.widget.TextView>(R.id.tv_remark).text.toString().contains("已联系场馆处理"))

        // second tab: pending ones only
        screen.binding.tabLayout.getTabAt(1)!!.select()
        // The list reloads after the tab change, so the test waits until the processed complaint
        // has left it.
        Screens.settle { complaints(list).none { it.code == "TS202404150001" } }
        assertTrue(complaints(list).none { it.code == "TS202404150001" })
    }
}
