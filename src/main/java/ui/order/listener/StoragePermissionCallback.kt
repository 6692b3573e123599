package ui.order.listener

import com.welrelor.solriro.ui.order.OrderEvaluateActivity
import i.j.a.b
import i.j.c.j

class StoragePermissionCallback(val activity: OrderEvaluateActivity) : b {

    override fun a(permissions: List<String>, doNotAskAgain: Boolean) {
        // Only the message differs between a permanent and a one-time denial; the media picker
        // opens only after every permission is granted.
        if (doNotAskAgain) {
            j.d("被永久拒绝授权，请手动授予存储空间")
        } else {
            j.d("获取存储权限失败")
        }
    }

    override fun b(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            j.d("授权成功")
            OrderEvaluateActivity.openMediaPicker(activity)
        } else {
            j.d("获取部分权限成功，但部分权限未正常授予")
        }
    }
}
