/*
 * Reacts to a finished order action by showing a toast for kind 0 or 1, then resetting the
 * activity to page 1 and reloading its orders; the observed value itself is ignored.
 */
package com.welrelor.solriro.ui.order

import androidx.lifecycle.Observer
import com.hjq.toast.ToastUtils

class ActionResultObserver<T>(
    val kind: Int,
    val activity: OrderListActivity
) : Observer<T?> {
    override fun onChanged(t: T?) {
        // Any other kind throws once a value arrives.
        when (this.kind) {
            0 -> {
                ToastUtils.show("取消成功")
                activity.curPage = 1
                activity.loadOrders()
            }

            1 -> {
                ToastUtils.show("删除成功")
                activity.curPage = 1
                activity.loadOrders()
            }

            else -> throw NullPointerException()
        }
    }
}
