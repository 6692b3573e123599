/*
 * Turns the storage-permission result for ArticleCommentFragment into a toast. Only when all
 * requested permissions are granted does it open the media picker. A partial grant or any denial
 * only shows a message, and a permanent denial asks the user to grant storage manually.
 */
package app.bar.comment

import com.welrelor.solriro.ui.main.bar.fragment.ArticleCommentFragment
import app.permission.PermissionCallback
import com.hjq.toast.ToastUtils

class ArticleCommentPermissionListener(private val fragment: ArticleCommentFragment) :
    PermissionCallback {
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            ToastUtils.show("被永久拒绝授权，请手动授予存储空间")
        } else {
            ToastUtils.show("获取存储权限失败")
        }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            ToastUtils.show("授权成功")
            fragment.openMediaPicker()
        } else {
            ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
        }
    }
}
