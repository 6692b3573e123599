package app.strategy.listener

import com.welrelor.solriro.ui.strategy.StrategyPublishActivity

class StoragePermissionRetryCallback(val activity: StrategyPublishActivity) :
    i.j.a.b {
    /**
     * The picker opens only when every permission was granted. A partial grant only shows a
     * message.
     */
    override fun b(permissions: MutableList<String>, all: Boolean) {
        if (all) {
            i.j.c.j.d("授权成功")
            StrategyPublishActivity.openMediaPicker(activity)
        } else {
            i.j.c.j.d("获取部分权限成功，但部分权限未正常授予")
        }
    }

    /**
     * never marks a permanent denial, which asks the user to grant storage manually.
     */
    override fun a(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            i.j.c.j.d("被永久拒绝授权，请手动授予存储空间")
        } else {
            i.j.c.j.d("获取存储权限失败")
        }
    }
}
