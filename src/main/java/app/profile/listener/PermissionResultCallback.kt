/*
 * Handles the outcome of a permission request for the profile fragment. The image picker for
 * requestType opens only when every permission is granted. Partial grants and denials just show a
 * toast.
 */
package app.profile.listener

import com.welrelor.solriro.ui.main.profile.MineFragment
import app.permission.PermissionCallback
import com.hjq.toast.ToastUtils

class PermissionResultCallback(
    private val fragment: MineFragment,
    private val requestType: Int
) : PermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        if (all) {
            ToastUtils.show("授权成功")
            fragment.pickImage(requestType)
        } else {
            ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
        }
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        // The never flag separates a permanent denial from a one-time one, and each case gets its
        // own toast.
        if (never) {
            ToastUtils.show("被永久拒绝授权，请手动授予存储空间")
        } else {
            ToastUtils.show("获取存储权限失败")
        }
    }
}
