package app.shop.goods

import com.welrelor.solriro.ui.shop.GoodsOrderEvaluateActivity
import i.j.a.b
import i.j.c.j

/**
 * 存储权限回调
 */
internal class StoragePermissionCallback(private val activity: GoodsOrderEvaluateActivity) : b {
    override fun a(permissions: List<String>, neverAskAgain: Boolean) {
        if (neverAskAgain) {
            j.d("被永久拒绝授权，请手动授予存储空间")
        } else {
            j.d("获取存储权限失败")
        }
    }

    override fun b(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            j.d("授权成功")
            activity.openGallery3()
        } else {
            j.d("获取部分权限成功，但部分权限未正常授予")
        }
    }
}
