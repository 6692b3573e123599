/*
 * Reports the result of the storage permission request from CommentDialog.pickImage with a toast.
 * Only when every requested permission is granted does it call pickImage on the dialog again;
 * partial grants and denials, permanent or not, stop there.
 */
package app.strategy.listener

import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils

class PermissionCallback(val dialog: CommentDialog) : OnPermissionCallback {

    override fun onDenied(permissions: List<String>, permanentlyDenied: Boolean) {
        if (permanentlyDenied) {
            ToastUtils.show("被永久拒绝授权，请手动授予存储空间")
        } else {
            ToastUtils.show("获取存储权限失败")
        }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            ToastUtils.show("授权成功")
            dialog.pickImage() // 选择相册
        } else {
            ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
        }
    }
}
