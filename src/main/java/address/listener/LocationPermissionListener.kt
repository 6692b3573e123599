/*
 * Handles the result of the location permission request for ChooseAddressActivity. A full grant
 * calls startLocation on one shared LocationService, and a permanent denial opens the app's
 * permission settings. The locationdefine flag in sp_settings links the two callbacks. Every grant
 * clears it and a permanent denial sets it, so the permanent-denial toast shows only when the flag
 * is unset, such as on the first such denial after a grant.
 */
package address.listener

import app.login.LocationService
import com.welrelor.solriro.App
import com.welrelor.solriro.ui.common.ui.ChooseAddressActivity
import app.util.SpUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils

class LocationPermissionListener(val activity: ChooseAddressActivity) : OnPermissionCallback {

    override fun onGranted(permissions: List<String>, all: Boolean) {
        if (all) {
            ToastUtils.show("授权成功")

            // Double-checked creation under the class lock, so two overlapping calls build one
            // LocationService between them.
            if (LocationService.instance == null) {
                synchronized(LocationService::class) {
                    if (LocationService.instance == null) {
                        LocationService.instance = LocationService(activity)
                    }
                }
            }
            LocationService.instance!!.startLocation()
        } else {
            ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
        }
        SpUtils.put("sp_settings", App.getContext(), "locationdefine", false)
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        if (never) {
            if (!(SpUtils.get("sp_settings", App.getContext(), "locationdefine", false) as Boolean)) {
                ToastUtils.show("被永久拒绝授权，请手动授予定位权限")
            }
            SpUtils.put("sp_settings", App.getContext(), "locationdefine", true)
            //如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(activity, permissions)
        } else {
            ToastUtils.show("获取定位权限失败")
        }
    }
}
