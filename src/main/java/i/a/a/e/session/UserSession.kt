/*
 * Reads the current user from the sp_user_info preferences as JSON, caching the parsed object.
 */
package i.a.a.e.session

import app.util.SpUtils
import app.login.GsonHolder
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.UserInfo

/** 当前用户信息的缓存与本地读取。 */
object UserSession {

    fun getUserInfo(): UserInfo? {
        cachedUserInfo?.let { return it }
        try {
            val json = SpUtils.get("sp_user_info", App.getContext(), "userInfo", "") as String
            if (json.isNotEmpty()) {
                return GsonHolder.gson.fromJson(json, UserInfo::class.java).also { cachedUserInfo = it }
            }
        } catch (e: Exception) {
            cachedUserInfo = null
            SpUtils.clear("sp_user_info", App.getContext())
        } finally {
            return cachedUserInfo
        }
    }

    /** 当前用户的 customer id，无用户信息时为 0。 */
    fun getCustomerId(): Int {
        // With no cache this loads through getUserInfo; when nothing is stored the result is 0.
        val info = cachedUserInfo ?: return if (getUserInfo() != null) {
            getUserInfo()!!.customer.id
        } else {
            0
        }
        return info.customer!!.id
    }

    var cachedUserInfo: UserInfo? = null
}
