/*
 * Receives the result of HomeFragment3's location permission request. A full grant starts the
 * location helper and closes the arrow popup, and any grant result clears locationdefine. A
 * permanent denial shows its toast only while locationdefine is false, then sets the flag and
 * opens the app's permission settings. So the toast appears once, until a later grant result
 * clears the flag.
 */
package app.home.listener

import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.ui.main.home.HomeFragment3
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils

/**
 * 【HomeFragment3】位置权限的监听
 */
class HomeFragment3LocationPermission(
    val fragment: HomeFragment3
) : OnPermissionCallback {
    // 权限授予回调
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            ToastUtils.show("授权成功")
            // 更新UI
            fragment.initLocationHelper()
            // 判断如果fragment的弹出式窗口isShowing()，为真调用dismiss关闭它；为假就什么也不做
            if (fragment.arrowPopWindow.isShowing) fragment.arrowPopWindow.dismiss()
        } else {
            ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
        }
        // 将sp_settings中的locationdefine标记重置为false
        SpUtils.put("sp_settings", App.getContext(), "locationdefine", false)
    }

    // 权限拒绝回调
    override fun onDenied(permissions: List<String>, isPermanent: Boolean) {
        // A non-permanent denial leaves locationdefine unchanged.
        if (isPermanent) {
            // 如果之前没有提示过，就显示提示信息
            if (!(SpUtils.get("sp_settings", App.getContext(), "locationdefine", false) as Boolean))
                ToastUtils.show("被永久拒绝授权，请手动授予定位权限")
            // 记录已提示过
            SpUtils.put("sp_settings", App.getContext(), "locationdefine", true)
            // 跳转到该app权限设置
            XXPermissions.startPermissionActivity(fragment.context, permissions)
        } else {
            ToastUtils.show("获取定位权限失败")
        }
    }
}
