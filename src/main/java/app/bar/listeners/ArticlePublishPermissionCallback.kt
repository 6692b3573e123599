package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.ArticlePublishActivity
import i.j.a.b
import i.j.c.j

/**
 * 编写发布权限回调监听
 */
class ArticlePublishPermissionCallback constructor(private val activity: ArticlePublishActivity) :
    b {

    /**
     * never marks a permanent denial, which needs a manual grant in settings.
     */
    override fun a(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            j.d("被永久拒绝授权，请手动授予存储空间")
        } else {
            j.d("获取存储权限失败")
        }
    }

    override fun b(permissions: MutableList<String>, all: Boolean) {
        if (all) {
            j.d("授权成功")
            // Picking proceeds only when all permissions were granted.
            activity.pickMedia()
        } else {
            j.d("获取部分权限成功，但部分权限未正常授予")
        }
    }
}
