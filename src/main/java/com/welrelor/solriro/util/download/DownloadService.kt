/*
 * Downloads an update APK through the system DownloadManager and reports where the file landed. A
 * start command or a bind carrying a "download_url" extra calls startDownload. startDownload
 * enqueues the request, registers a DownloadObserver on the downloads provider and registers a
 * DownloadReceiver for completion. Each observer change schedules progressRunnable on a
 * single-thread executor, which queries bytes and status every two seconds and sends them as
 * handler messages. On completion the receiver stops that polling, saves the file path in shared
 * preferences and posts a FilePathHolder on EventBus. onDestroy unregisters the stored receiver
 * and observer.
 */
package com.welrelor.solriro.util.download

import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import app.data.EventBus
import app.data.FilePathHolder
import app.util.SpUtils
import com.welrelor.solriro.App
import app.log.util.LogUtils
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class DownloadService : Service() {

    companion object {
        val TAG: String = DownloadService::class.java.simpleName
    }

    // 创建一个scheduledexecutorservice单线程，用于后续启动定时任务
    private var executor: ScheduledExecutorService?=null
    private var downloadManager: DownloadManager? = null
    /**
     * Main-looper handler that also serves as DownloadObserver's callback handler, so onChange
     * runs on the main thread; the receiver clears its queued messages when the download
     * completes.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
    /**
     * Id returned by enqueue; it stays 0 until a download is queued, and the receiver ignores
     * completion broadcasts for any other id.
     */
    private var downloadId:Long=0
    private var downloadUrl: String? = null
    private var binder: DownloadBinder? = null
    private var    downloadReceiver:BroadcastReceiver?=null
    /**
     * 开启定时任务，实时获取下载进度
     * 2秒请求一次数据
     */
    private val progressRunnable = Runnable {
        // Runs on the executor thread and hands the result to the main thread as message what=1,
        // with arg1 = bytes so far, arg2 = total bytes and obj = the status boxed as an Int.
        val bytesAndStatus = getBytesAndStatus(downloadId)
        handler.sendMessage(
            handler.obtainMessage(
                1,
                bytesAndStatus[0],
                bytesAndStatus[1],
                bytesAndStatus[2]
            )
        )
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private fun startDownload(url: String?) {
        // 删除旧文件，重新下载
        val path = File(applicationContext.getExternalFilesDir("Wlb"), "wlb.apk")
        if (path.exists())
            path.delete()
        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // 注册观察器，监听下载内容变化
        downloadObserver = DownloadObserver()
        // Registered without descendants; constructing the observer also creates the executor that
        // onChange schedules on.
        downloadObserver?.let {
            contentResolver.registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, it)
        }
        downloadManager?.let {

            //配置下载环境
            val uri = Uri.parse(url)
            val appName="文旅宝"
            //创建请求
            val request = DownloadManager.Request(uri).apply {
                setTitle(appName)
                setDescription("更新包下载中...")
                setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    allowScanningByMediaScanner()
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                }
                setAllowedOverRoaming(false)
                setVisibleInDownloadsUi(true)

                //设置文件存放目录
                setDestinationInExternalFilesDir(applicationContext, "wlb", "wlb.apk")

            }

            // enqueue returns at once with the id that getBytesAndStatus and the receiver match
            // against; the file goes to wlb/wlb.apk in the app's external files dir, which is
            // where the receiver later looks.
            downloadId = downloadManager!!.enqueue(request)
            val filter=IntentFilter().apply {
                addAction( DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                addAction( DownloadManager.ACTION_NOTIFICATION_CLICKED)
            }
            // Registered for completion and notification-click broadcasts, but onReceive acts only
            // on completion.
            downloadReceiver= DownloadReceiver()
            registerReceiver(downloadReceiver,filter)
        }
    }

    private fun getBytesAndStatus(downloadId: Long): IntArray {
        // Index 0 holds bytes so far, 1 holds the total and 2 the status; with no matching row the
        // defaults -1, -1, 0 come back unchanged. For example, 1048576 of 4194304 bytes while
        // running gives [1048576, 4194304, STATUS_RUNNING].
        val bytesAndStatus = intArrayOf(-1, -1, 0)
        val query = DownloadManager.Query().setFilterById(downloadId)
        var c: Cursor? = null
        try {
            // downloadManager is only set in startDownload, so this must not run before a download
            // has been started.
            c = downloadManager!!.query(query)
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] =
                    c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                bytesAndStatus[1] =
                    c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws.
            c?.close()
        }
        return bytesAndStatus
    }


    override fun onBind(intent: Intent): IBinder? {
        // Binding also starts a download; DownloadBinder declares no methods, so binding only
        // starts the service and keeps it alive.
        downloadUrl = intent.getStringExtra("download_url")
        LogUtils.log("Apk下载路径传递成功：$downloadUrl")
        startDownload(downloadUrl)
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        binder = DownloadBinder()
         // The comparison is strictly greater than O, so on API 26 itself no channel is created
         // and startForeground is not called.
         if (Build.VERSION.SDK_INT>Build.VERSION_CODES.O){
             val notificationChannel = NotificationChannel(
                 channelId, channelName,
                 NotificationManager.IMPORTANCE_LOW
             )
             (getSystemService(NOTIFICATION_SERVICE) as (NotificationManager)).createNotificationChannel(
                 notificationChannel
             )
             // The channel has to exist before this notification is posted to channelId.
             val notification = NotificationCompat.Builder(this, channelId)
                 .setSmallIcon(android.R.drawable.stat_sys_download)
                 .setAutoCancel(true)
                 .setOngoing(true)
                 .setCategory(NotificationCompat.CATEGORY_SERVICE)
                 .setPriority(NotificationCompat.PRIORITY_MAX)
                 .build()
             startForeground(201, notification)
         }

    }

    override fun onDestroy() {
        super.onDestroy()
        downloadReceiver?.let {
            unregisterReceiver(downloadReceiver)
            downloadReceiver=null
        }
        // This removes the observer registered by startDownload; after that, no further change
        // callbacks schedule polling.
        downloadObserver?.let {
            contentResolver.unregisterContentObserver(downloadObserver!!)
        }

         LogUtils.log(TAG,"下载任务服务销毁")
    }

    /**
     * Initialized when the object is constructed, so it is already set when onCreate reads it,
     * even though it is declared further down.
     */
    val channelId="com.welrelor.solriro.updateVersionApp"
    private val channelName = "版本更新"

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Exceptions from startDownload, such as enqueue rejecting a URL that is not http or
        // https, are printed instead of crashing the service.
        try {
            val extras =intent?.extras
            extras?.let {
                // A missing or empty URL starts nothing.
                val downloadUrl = extras.getString("download_url", "")
                if (!TextUtils.isEmpty(downloadUrl)) {
                    startDownload(downloadUrl)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    // 内部类用于监听下载完成后结束任务
    inner class DownloadReceiver:BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            val longExtra = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            when( intent.action) {
                // The broadcast id must equal this service's download id and must not be the -1
                // default; for example, a completion for id 57 is ignored while downloadId is 42.
                DownloadManager.ACTION_DOWNLOAD_COMPLETE->if (downloadId == longExtra && longExtra != -1L && downloadManager != null) {
                    val installApkFileUri = downloadManager!!.getUriForDownloadedFile(downloadId)
                    // Stops the two-second polling and drops any queued progress messages before
                    // the file is handled.
                    executor?.let {
                        if (!it.isShutdown)
                        it.shutdown()
                    }
                    handler.removeCallbacksAndMessages(null)
                    installApkFileUri?.let {
                        LogUtils.log("广播监听下载完成，APK存储路径为 ：" + installApkFileUri.path)

                        //            把文件发出去
                        val externalFilesDir =
                            applicationContext.getExternalFilesDir("wlb")
                        // Checks the file at the enqueue destination rather than the returned URI;
                        // its path is stored under download.path in sp_settings and, when the URI
                        // has a path, posted on EventBus.
                        var downloadApkFile = File(externalFilesDir, "wlb.apk")
                        if (downloadApkFile.exists()) {
                            val length = downloadApkFile.length().toString()
                            LogUtils.log("" + length)
                            val absolutePath = downloadApkFile.absolutePath
                            SpUtils.put(
                                "sp_settings",
                                App.getContext(),
                                "download.path",
                                absolutePath
                            )
                            if (!TextUtils.isEmpty(installApkFileUri.path))
                                EventBus.post(FilePathHolder(absolutePath))
                        }
                    }
                }
            }
        }
    }

    // 观察器，用于监视下载进度
    private var downloadObserver:DownloadObserver?=null
    inner class DownloadObserver : ContentObserver(handler) {
        init {
            // Each new observer creates a fresh single-thread executor and replaces the one held
            // in the field.
            executor = Executors.newSingleThreadScheduledExecutor()
        }

        override fun onChange(selfChange: Boolean) {
            executor?.let {
                if (!it.isShutdown)
                    // Schedules the poll immediately and then every 2 seconds; once the receiver
                    // shuts the executor down, later changes schedule nothing.
                    it.scheduleAtFixedRate(progressRunnable, 0, 2, TimeUnit.SECONDS)
            }
        }

    }

    // 绑定服务用的Binder
    inner class DownloadBinder : Binder()
}
