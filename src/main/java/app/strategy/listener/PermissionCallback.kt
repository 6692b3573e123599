package app.strategy.listener

import i.j.a.b
import i.j.c.j

/**
 * Handles the storage request from CommentDialog.pickImage. Only a full grant reopens the picker;
 * any denial just shows a message.
 */
class PermissionCallback(val dialog: CommentDialog) : b {

    override fun a(permissions: List<String>, permanentlyDenied: Boolean) {
        if (permanentlyDenied) {
            j.d("被永久拒绝授权，请手动授予存储空间")
        } else {
            j.d("获取存储权限失败")
        }
    }

    override fun b(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            j.d("授权成功")
            dialog.pickImage() // 选择相册
        } else {
            j.d("获取部分权限成功，但部分权限未正常授予")
        }
    }
}
