/*
 * Reacts to the storage permission result on the publish screen. It opens the media picker only
 * when every requested permission was granted. Otherwise it shows a toast, with separate messages
 * for a partial grant, a denial and a permanent denial.
 */
package app.strategy.listener

import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.ui.strategy.StrategyPublishActivity

class StoragePermissionCallback(val activity: StrategyPublishActivity) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (all) {
            ToastUtils.show("授权成功")
            StrategyPublishActivity.openMediaPicker(activity)
        } else {
            ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            ToastUtils.show("被永久拒绝授权，请手动授予存储空间")
        } else {
            ToastUtils.show("获取存储权限失败")
        }
    }
}
