package app.home.listener

import app.navigation.ActivityStack
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.ui.main.home.HomeFragment2
import com.welrelor.solriro.ui.main.home.area.SelectAreaActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils

/**
 * 【HomeFragment2】位置权限的监听
 */
class HomeFragment2LocationPermission(
    val fragment: HomeFragment2
) : OnPermissionCallback {
    // 权限授予回调
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // The area picker opens and the popup closes only when every requested permission is
        // granted. A partial grant only shows a toast.
        if (allGranted) {
            ToastUtils.show("授权成功")
            fragment.initLocationService()
            // 跳转到SelectAreaActivity
            ActivityStack.startActivity(SelectAreaActivity::class.java)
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
        // The message shows only while locationdefine is false, then the flag becomes true until a
        // grant callback clears it. The settings screen opens on every permanent denial.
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
