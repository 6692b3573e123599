/*
 * Answers the storage permission request on the publish screen with a toast for each outcome, and
 * opens the media picker only when every requested permission is granted.
 */
package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.ArticlePublishActivity
import app.permission.PermissionCallback
import com.hjq.toast.ToastUtils

/**
 * 编写发布权限回调监听
 */
class ArticlePublishPermissionCallback constructor(private val activity: ArticlePublishActivity) : PermissionCallback {

    override fun onDenied(permissions: List<String>, never: Boolean) {
        // never means the permission was denied for good, so the user is told to grant storage
        // access manually.
        if (never) {
            ToastUtils.show("被永久拒绝授权，请手动授予存储空间")
        } else {
            ToastUtils.show("获取存储权限失败")
        }
    }

    override fun onGranted(permissions: List<String>, all: Boolean) {
        if (all) {
            ToastUtils.show("授权成功")
            activity.pickMedia()
        } else {
            // A partial grant only shows a toast and does not open the picker.
            ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
        }
    }
}
