/*
 * A partial grant does not open the gallery; it shows a toast instead. A denial shows one of two
 * toasts, chosen by whether the refusal is permanent, so the user learns when storage must be
 * granted by hand.
 */
package app.ui.complain.listener

import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.ui.settings.complain.AddComplainActivity

/**
 * 投诉选图前的存储权限结果：全部授予才打开图库。
 */
class PermissionListener(private val activity: AddComplainActivity) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        if (all) {
            activity.openGallery2()
        } else {
            ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
        }
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        ToastUtils.show(if (never) "被永久拒绝授权，请手动授予存储空间" else "获取存储权限失败")
    }
}
