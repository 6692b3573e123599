/*
 * Routes a click on a home menu item by menuInfo.type. Type 0 opens DetailActivity as a web page,
 * and type 1 launches a WeChat mini program. Any other value is matched against fixed content
 * codes and names to pick a screen.
 */
package app.home.listener

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.model.bean.MenuInfo
import com.welrelor.solriro.ui.common.ui.DevelopActivity
import com.welrelor.solriro.ui.detail.DetailActivity
import com.welrelor.solriro.ui.tourist.ScenicSpotActivity
import com.welrelor.solriro.ui.venue.VenueCultureActivity
import com.welrelor.solriro.ui.venue.VenueSportsActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 首页的点击事件监听
 */
class MenuClickListener(
    val delegate: MenuItemDelegate,
    val menuInfo: MenuInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Types 0 and 1 read their target from description: a page address for the web view, or
        // the mini program's user name. Other types run a series of independent ifs, not a chain.
        // An item matching more than one, such as content zxts with name 电影院, starts two
        // activities, and one matching none does nothing.
        when (menuInfo.type) {
            // 在线跳转
            0 -> {
                ActivityStack.startActivity(DetailActivity::class.java, mapOf("webTitle" to menuInfo.name, "webUrl" to menuInfo.description))
            }
            // 跳转小程序
            1 -> {
                // requireContext throws if the delegate's fragment is no longer attached.
                val context: Context = delegate.fragment.requireContext()
                val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
                val req = WXLaunchMiniProgram.Req()
                req.userName = menuInfo.description
                val path: String? = ""
                if (!TextUtils.isEmpty(path)) req.path = path
                // Always requests the release build of the mini program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                // sendReq hands the request to the WeChat app; its return value is not checked
                // here.
                api.sendReq(req)
            }
            else -> {
                // tag 跳转在线听书
                if (menuInfo.content == "zxts") {
                    ActivityStack.startActivity(DetailActivity::class.java, mapOf("webTitle" to "在线图书", "webUrl" to "https://h5.example/h5/listen/"))
                }
                // tag 在研功能
                if (menuInfo.name == "电影院") {
                    // Items named 电影院, 文明实践, 休闲娱乐 or 酒店预定 are matched by name, not content, and
                    // all open DevelopActivity.
                    ActivityStack.startActivity(DevelopActivity::class.java)
                }
                // tag 跳转旅游景点
                if (menuInfo.content == "jdyw") {
                    ActivityStack.startActivity(ScenicSpotActivity::class.java)
                }
                // tag 在研功能
                if (menuInfo.name == "文明实践") {
                    ActivityStack.startActivity(DevelopActivity::class.java)
                }
                // tag 在研功能
                if (menuInfo.name == "休闲娱乐") {
                    ActivityStack.startActivity(DevelopActivity::class.java)
                }
                // tag 在研功能
                if (menuInfo.name == "酒店预定") {
                    ActivityStack.startActivity(DevelopActivity::class.java)
                }
                // tag 跳转体育场馆
                if (menuInfo.content == "tyjs") {
                    ActivityStack.startActivity(VenueSportsActivity::class.java)
                }
                // tag 跳转文化场馆
                if (menuInfo.content == "cgyd") {
                    ActivityStack.startActivity(VenueCultureActivity::class.java)
                }
            }
        }
    }
}
