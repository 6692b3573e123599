/*
 * Answers the storage permission request with a toast: a permanent denial asks the user to grant
 * it by hand, and only a full grant opens the media picker, while a partial grant stops at a
 * message.
 */
package ui.order.listener

import com.welrelor.solriro.ui.order.OrderEvaluateActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils

class StoragePermissionCallback(val activity: OrderEvaluateActivity) : OnPermissionCallback {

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
            activity.openMediaPicker(activity)
        } else {
            ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
        }
    }
}
