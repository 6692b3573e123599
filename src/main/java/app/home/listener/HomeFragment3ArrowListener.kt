/*
 * Handles confirm on HomeFragment3's arrow popup. Unless both coarse and fine location are already
 * granted, it asks for them and lets HomeFragment3LocationPermission handle the answer. Otherwise
 * it clears the locationdefine flag and starts the fragment's location helper directly.
 */
package app.home.listener

import android.Manifest
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.common.widget.pop.ArrowPopWindow
import com.welrelor.solriro.ui.main.home.HomeFragment3
import com.hjq.permissions.XXPermissions

/**
 * 【HomeFragment3】箭头监听
 */
class HomeFragment3ArrowListener(
    val fragment: HomeFragment3
) : ArrowPopWindow.ConfirmClickListener {
    override fun onConfirm() {
        // 申请定位权限
        if (!XXPermissions.isGranted(fragment.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 动态弹出权限申请界面
            with(XXPermissions.with(fragment.requireActivity())) {
                permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                // The result arrives later through this callback, which may dismiss the popup and
                // start the helper.
                request(HomeFragment3LocationPermission(fragment))
            }
        } else {
            // 将sp_settings中的locationdefine标记重置为false
            SpUtils.put("sp_settings", App.getContext(), "locationdefine", false)
            fragment.initLocationHelper()
        }
    }
}
