/*
 * Shows a bottom popup of publish options that closes on an outside tap. The note, publish and
 * video entries each start StrategyPublishActivity with a different cusId and then dismiss; one
 * handler class serves all three, told apart by index. The scan entry opens ScanActivity at once
 * when the camera permission is already held. Otherwise it asks for the permission and lets the
 * permission callback decide whether to open the scanner.
 */
package com.welrelor.solriro.common.widget.pop

import android.Manifest
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.navigation.ActivityStack
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.main.home.scan.ScanActivity
import com.welrelor.solriro.ui.strategy.StrategyPublishActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import razerdp.basepopup.BasePopupWindow

class HomePublishPopWindow(activity: Activity) : BasePopupWindow(activity) {

    private lateinit var noteLayout: LinearLayout
    private lateinit var publishButton: TextView
    private lateinit var videoLayout: LinearLayout
    private lateinit var scanLayout: LinearLayout

    init {
        setContentView(R.layout.home_pop_publish)
        setOutSideTouchable(true)
        setOutSideDismiss(true)
        setPopupGravity(Gravity.BOTTOM)
        noteLayout = findViewById(R.id.layout_note)
        publishButton = findViewById(R.id.btn_publish)
        videoLayout = findViewById(R.id.layout_video)
        scanLayout = findViewById(R.id.layout_scan)


        // Index and cusId are different numbers: note sends 3, publish sends 1 and video sends 2.
        noteLayout.setOnClickListener(HomePublishClickHandler(0, this))
        publishButton.setOnClickListener(HomePublishClickHandler(1, this))
        videoLayout.setOnClickListener(HomePublishClickHandler(2, this))
        scanLayout.setOnClickListener {
            // When the camera permission is already held, no request is made and the scanner opens
            // straight away.
            if (XXPermissions.isGranted(activity,Manifest.permission.CAMERA)){
                ActivityStack.startActivity(ScanActivity::class.java)
            }else{
                // The result arrives later through the callback, so the scanner may open after
                // this popup is gone.
                val request = XXPermissions.with(activity)
                request.permission(Manifest.permission.CAMERA)
                request.request(object : OnPermissionCallback {
                     // On either message path, the scanner is not opened.
                     override fun onDenied(permissions: MutableList<String>, multiRequest: Boolean) {

                         // The flag picks which of two messages is shown.
                         if (multiRequest)ToastUtils.show("被永久拒绝授权，请手动授予相机权限")
                         else ToastUtils.show("获取相机权限失败")
                     }

                     override fun onGranted(permissions: MutableList<String>, multiRequest: Boolean) {
                         // The scanner opens only when the flag is true; a false flag just shows
                         // a message.
                         if (multiRequest){
                             ActivityStack.startActivity(ScanActivity::class.java)
                         }else{
                             ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
                         }
                     }

                 })
            }
            // Runs on both paths, right after starting the scanner or the permission request,
            // without waiting for the result.
            dismiss()
        }
    }

    /**
     * Each branch starts the activity before dismissing and passes the cusId extra in a map to
     * ActivityStack.startActivity.
     */
    class HomePublishClickHandler(private val index: Int, private val owner: HomePublishPopWindow) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    ActivityStack.startActivity(
                        StrategyPublishActivity::class.java,
                        mapOf(
                            "cusId" to 3
                        )
                    )
                    owner.dismiss()
                }
                1 -> {
                    ActivityStack.startActivity(
                        StrategyPublishActivity::class.java,
                        mapOf(
                            "cusId" to 1
                        )
                    )
                    owner.dismiss()
                }
                2 -> {
                    ActivityStack.startActivity(
                        StrategyPublishActivity::class.java,
                        mapOf(
                            "cusId" to 2
                        )
                    )
                    owner.dismiss()
                }
                else -> throw NullPointerException()
            }
        }

    }
}
