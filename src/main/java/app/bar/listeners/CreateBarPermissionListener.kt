package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.CreateBarActivity
import i.j.a.b
import i.j.c.j

class CreateBarPermissionListener(private val activity: CreateBarActivity) : b {
    override fun a(permissions: List<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            j.d("被永久拒绝授权，请手动授予存储空间")
        } else {
            j.d("获取存储权限失败")
        }
    }

    override fun b(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            j.d("授权成功")
            // The album opens only when every requested permission is granted; partial grants stop
            // here.
            activity.pickImageFromAlbum()
        } else {
            j.d("获取部分权限成功，但部分权限未正常授予")
        }
    }
}
