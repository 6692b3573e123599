package com.welrelor.solriro

import android.app.Application
import android.content.Context
import app.login.CrashHandler
import app.login.WxApiHolder
import com.hjq.toast.ToastUtils
import com.igexin.sdk.PushManager
import com.welrelor.solriro.common.service.DemoIntentService
import com.welrelor.solriro.common.service.MyGTPushService
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zlw.main.recorderlib.RecordManager

/**
 * The application: keeps the application context for the helpers that read preferences, start
 * activities or load resources outside an activity.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        ToastUtils.init(this)
        // Getui push: its service runs as MyGTPushService, and DemoIntentService stores the client id it reports.
        PushManager.getInstance().initialize(this, MyGTPushService::class.java)
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService::class.java)
        // The recorder (RecorderButton) starts its service in this application.
        RecordManager.getInstance().init(this, false)
        WxApiHolder.api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false).apply { registerApp("WX_APP_ID_PLACEHOLDER") }
        // An uncaught exception is written to a crash log before the platform's own handler gets it.
        Thread.getDefaultUncaughtExceptionHandler()?.let { platform ->
            CrashHandler.instance = CrashHandler().apply {
                context = this@App
                defaultHandler = platform
                Thread.setDefaultUncaughtExceptionHandler(this)
            }
        }
    }

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun getContext(): Context = instance
    }
}
