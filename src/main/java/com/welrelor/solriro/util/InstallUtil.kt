/*
 * Starts installing a downloaded APK from MainActivity. On API 26 and above, installProcess first
 * checks whether the app may request package installs. If it may not, it shows a BaseTipsPopWindow
 * whose confirm button opens the unknown-sources settings page for this package, and then it
 * returns. The caller must call it again after the user grants access. Otherwise it runs a shell
 * chmod on the file and passes a FileProvider content URI to the system installer with
 * ACTION_VIEW.
 */
package com.welrelor.solriro.util

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.content.FileProvider
import com.welrelor.solriro.common.widget.pop.BaseTipsPopWindow
import com.welrelor.solriro.ui.main.MainActivity
import java.io.File

object InstallUtil {


        fun installProcess(activity:MainActivity,apk:String) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val b = activity.packageManager.canRequestPackageInstalls()
                if (!b) {
                    val basePopWindow = BaseTipsPopWindow(mContext = activity, cancelText = "取消", confirmText = "确定", titleText = "安装应用需要打开未知来源权限，请去设置中开启权限", cancelCallback = null,
                        confirmCallback = {
                            //跳转至"安装未知APP"授权界面
                            val packageURI = Uri.parse("package:" + activity.packageName);
                            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                packageURI);
                            activity.startActivityForResult(intent, 10086);
                        })
                    basePopWindow.showPopupWindow()
                    // Nothing is installed in this call; the settings screen reports back through
                    // MainActivity's onActivityResult with the request code given above.
                    return
                }
            }

            try {
                val command = "chmod 777 $apk"
                val runtime = Runtime.getRuntime()
                runtime.exec(command)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val filePath = apk
                val i = Intent(Intent.ACTION_VIEW)
                val file = File(filePath)
                // Flags are assigned first and the read grant is added afterwards; swapping the
                // order would overwrite the grant, and the installer could not read the content
                // URI.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The authority must match the app's declared provider and the file must sit under
                // one of its configured paths, otherwise getUriForFile throws and the catch below
                // logs it.
                val apkUri = FileProvider.getUriForFile(activity, "com.welrelor.solriro.fileprovider", file)
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                i.setDataAndType(
                    apkUri,
                    "application/vnd.android.package-archive"
                )
                activity.startActivity(i)
            } catch (e: Exception) {
                Log.e(
                    ContentValues.TAG,
                    "安装失败"
                )
                e.printStackTrace()
            }
        }

}
