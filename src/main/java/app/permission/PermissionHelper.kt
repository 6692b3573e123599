/*
 * Collects permission names through chained permission() calls. request() then hands the whole
 * list to XXPermissions and passes both of its results unchanged to a PermissionCallback.
 * hasPermissions only checks the current state and never prompts.
 */
package app.permission

import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Runtime permissions: collect them with permission(), then request() asks the user for those not
 * yet granted and reports to the PermissionCallback.
 */
class PermissionHelper(private val context: Context) {

    /**
     * Lives as long as the helper and is never cleared, so a second request() asks again for
     * everything added before. Duplicates are kept as given.
     */
    private val permissions = ArrayList<String>()

    fun permission(permission: String): PermissionHelper {
        permissions.add(permission)
        return this
    }

    fun request(callback: PermissionCallback) {
        XXPermissions.with(context)
            .permission(*permissions.toTypedArray())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    callback.onGranted(permissions, all)
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    callback.onDenied(permissions, never)
                }
            })
    }

    companion object {
        @JvmStatic
        fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
            XXPermissions.isGranted(context, *permissions)
    }
}
