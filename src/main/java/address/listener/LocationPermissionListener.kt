package address.listener

import app.login.LocationService
import com.welrelor.solriro.App
import com.welrelor.solriro.ui.common.ui.ChooseAddressActivity
import common.ext.SpUtils
import i.j.a.b
import i.j.c.j

class LocationPermissionListener(val activity: ChooseAddressActivity) : b {

    override fun b(permissions: MutableList<String>, all: Boolean) {
        if (all) {
            j.d("授权成功")

            // Double-checked creation keeps one shared LocationService even if callbacks race.
            if (LocationService.instance == null) {
                synchronized(LocationService::class) {
                    if (LocationService.instance == null) {
                        LocationService.instance = LocationService(activity)
                    }
                }
            }
            LocationService.instance!!.startLocation()
        } else {
            j.d("获取部分权限成功，但部分权限未正常授予")
        }
        // Clearing the flag lets the next permanent denial show its hint again.
        SpUtils.putValue("sp_settings", App.getContext(), "locationdefine", false)
    }

    override fun a(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            // The flag makes the hint appear once per run of permanent denials.
            if (!SpUtils.getValue("sp_settings", App.getContext(), "locationdefine", false)) {
                j.d("被永久拒绝授权，请手动授予定位权限")
            }
            SpUtils.putValue("sp_settings", App.getContext(), "locationdefine", true)
            //如果是被永久拒绝就跳转到应用权限系统设置页面
            activity.startActivityForResult(SpUtils.getPermissionIntent(activity, permissions), 1025)
        } else {
            j.d("获取定位权限失败")
        }
    }
}
