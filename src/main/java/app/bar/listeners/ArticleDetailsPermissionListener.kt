package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.ArticleDetailsActivity
import i.j.a.b
import i.j.c.j

/**
 * 文章详情权限回调监听
 */
class ArticleDetailsPermissionListener constructor(private val activity: ArticleDetailsActivity) : b {

    /**
     * never is true for a permanent denial, which the user must undo in system settings.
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
            // Voice comment opens only when every requested permission was granted.
            activity.showVoiceComment()
        } else {
            j.d("获取部分权限成功，但部分权限未正常授予")
        }
    }
}
