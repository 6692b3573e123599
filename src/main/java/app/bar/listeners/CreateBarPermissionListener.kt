package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.CreateBarActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils

/**
 * Turns the storage-permission result for CreateBarActivity into a toast. Only when all requested
 * permissions are granted does it open the album picker. A partial grant or any denial only shows
 * a message.
 */
class CreateBarPermissionListener(private val activity: CreateBarActivity) : OnPermissionCallback {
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
            activity.pickImageFromAlbum()
        } else {
            ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
        }
    }
}
