package com.welrelor.solriro

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.util.download.DownloadService
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The app update: MainActivity finds a newer version in the dictionary and hands its address to
 * DownloadService, which queues it with the DownloadManager; when the download completes the
 * install asks for the permission to install unknown apps, and once it is granted opens the
 * package installer on the download. Robolectric's DownloadManager only
 * queues, so the test plays its part: it fetches the queued address into the queued destination
 * and sends the completion broadcast.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
    }

    @Test
    fun aNewerVersionIsDownloadedAndOffersTheInstall() {
        // an older install than the dictionary's sys_android_version 1.0.0
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9.0"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var start: Intent? = null
        Screens.settle { start = shadowOf(app).nextStartedService ?: start; start?.component?.className == DownloadService::class.java.name }
        assertEquals(DownloadService::class.java.name, start!!.component?.className)
        val url = start!!.getStringExtra("download_url")!!
        assertTrue(url, url.endsWith("files/app/solriro.apk"))

        Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1)
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val id = manager.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(shadowOf(manager).getRequest(id))
        assertEquals(url, request.uri.toString())
        // the download manager's part: fetch the package to the destination, then report it done
        val apk = File(request.destination.path!!)
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { apk.writeBytes(it.body!!.bytes()) }
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))

        // the install first asks for the permission to install unknown apps
        Screens.settle { shadowOf(app).latestPopupWindow?.contentView?.findViewById<TextView>(R.id.tv_confirm) != null }
        val prompt = shadowOf(app).latestPopupWindow?.contentView
        assertTrue(prompt?.findViewById<TextView>(R.id.tv_title)?.text?.contains("未知来源") == true)
        prompt!!.findViewById<TextView>(R.id.tv_confirm).performClick()
        val settings = Screens.startedBy(main)!!
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)

        // granted there, the app comes back and opens the package installer on the download
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null)
        val install = Screens.startedBy(main)!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.welrelor.solriro.fileprovider/wlb/wlb.apk", install.dataString)
        assertTrue(apk.length() > 0)
    }
}
