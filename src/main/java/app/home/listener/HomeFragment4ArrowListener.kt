/*
 * Handles confirm on HomeFragment4's arrow popup. Unless coarse and fine location are both
 * granted, it requests them with HomeFragment4LocationPermission as the callback. If they already
 * are, it clears locationdefine and starts the fragment's location service.
 */
package app.home.listener

import android.Manifest
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.common.widget.pop.ArrowPopWindow
import com.welrelor.solriro.ui.main.home.HomeFragment4
import com.hjq.permissions.XXPermissions

/**
 * 【HomeFragment4】箭头监听
 */
class HomeFragment4ArrowListener(
    val fragment: HomeFragment4
) : ArrowPopWindow.ConfirmClickListener {
    override fun onConfirm() {
        // 申请定位权限
        if (!XXPermissions.isGranted(fragment.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 动态弹出权限申请界面
            with(XXPermissions.with(fragment.requireActivity())) {
                permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                // The popup stays open here; the callback dismisses it after a full grant.
                request(HomeFragment4LocationPermission(fragment))
            }
        } else {
            // 将sp_settings中的locationdefine标记重置为false
            SpUtils.put("sp_settings", App.getContext(), "locationdefine", false)
            // 初始化定位监听
            fragment.initLocationService()
        }
    }
}
