/*
 * Answers the storage permission request on the article details screen with a toast for each
 * outcome, and opens voice comment input only when every requested permission is granted.
 */
package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.ArticleDetailsActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils

/**
 * 文章详情权限回调监听
 */
class ArticleDetailsPermissionListener constructor(private val activity: ArticleDetailsActivity) : OnPermissionCallback {

    override fun onDenied(permissions: List<String>, never: Boolean) {
        // never marks a permanent denial, so the user is told to grant storage access manually.
        if (never) {
            ToastUtils.show("被永久拒绝授权，请手动授予存储空间")
        } else {
            ToastUtils.show("获取存储权限失败")
        }
    }

    override fun onGranted(permissions: List<String>, all: Boolean) {
        if (all) {
            ToastUtils.show("授权成功")
            ArticleDetailsActivity.showVoiceComment(activity)
        } else {
            // On a partial grant the user is only notified, and voice comment input stays closed.
            ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
        }
    }
}
