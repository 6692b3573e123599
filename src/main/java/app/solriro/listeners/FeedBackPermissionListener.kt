/*
 * Reports the storage permission result on the feedback screen with a toast, and only a full grant
 * goes on to open the activity's image picker.
 */
package app.solriro.listeners

import app.permission.PermissionCallback
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.ui.settings.FeedBackActivity

class FeedBackPermissionListener(val activity: FeedBackActivity) : PermissionCallback {
    override fun onDenied(permissions: List<String?>, neverAskAgain: Boolean) {
        // A permanent refusal gets the message asking the user to grant storage manually.
        if (neverAskAgain) {
            ToastUtils.show("被永久拒绝授权，请手动授予存储空间")
        } else {
            ToastUtils.show("获取存储权限失败")
        }
    }

    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
        if (allGranted) {
            ToastUtils.show("授权成功")
            activity.pickImages(activity)
        } else {
            ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
        }
    }
}
