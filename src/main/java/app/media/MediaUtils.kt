/*
 * Helpers for media picked or shown through PictureSelector, and for opening app screens. The copy
 * helpers and getFilesFromMedia resolve each LocalMedia to its cropped or plain path with
 * getMediaPath. On Android 10 and later, they copy content URIs that do not contain the given
 * package name into the app's external Pictures folder, so callers get a File. jumpToModule and
 * openBanner send a module code or banner record to an activity through ActivityStack, or launch a
 * WeChat mini program. previewImages wraps URLs as LocalMedia for a full-screen preview.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.BannerContent
import com.welrelor.solriro.ui.common.ui.DevelopActivity
import com.welrelor.solriro.ui.detail.DetailActivity
import com.welrelor.solriro.ui.main.bar.BarActivity
import com.welrelor.solriro.ui.needs.NeedsHomeActivity
import com.welrelor.solriro.ui.strategy.StrategyShareActivity
import com.welrelor.solriro.ui.tourist.MapForVenueActivity
import com.welrelor.solriro.ui.tourist.OfficialGuideActivity
import com.welrelor.solriro.ui.tourist.ScenicSpotActivity
import com.welrelor.solriro.ui.venue.CultureDetailsActivity
import com.welrelor.solriro.ui.venue.VenueSportsActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.media.widget.engine.GlideImageEngine
import app.util.SpUtils
import app.util.BundleUtils
import app.login.FileUtils
import app.navigation.ActivityStack
import java.io.File

class MediaUtils {
    companion object {
        /**
         * 获取媒体资源(图片或视频)的路径
         */
        @JvmStatic
        fun getMediaPath(localMedia: LocalMedia): String {
            // A cropped item yields its crop output: with isCut true and both fields set, cutPath
            // is returned and path is ignored.
            return if (localMedia.isCut) {
                localMedia.cutPath
            } else {
                localMedia.path
            }
        }

        /**
         * 文件转 Image
         */
        @JvmStatic
        fun copyImageToExternal(context: Context, localMedia: LocalMedia, packageName: String): File {
            val file: File
            // Below Android 10, and for an empty path, the path is wrapped in a File as is. On 10
            // and later, a content URI string is not a filesystem path. Unless it already contains
            // packageName, it is copied under getExternalFilesDir(Pictures) with a name like
            // <millis>.jpg, and the copy's File is returned instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!TextUtils.isEmpty(getMediaPath(localMedia))) {
                    if(PictureMimeType.isContent(getMediaPath(localMedia)) && !getMediaPath(localMedia).contains(packageName)) {
                        file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.jpg")
                        FileUtils.copyUriToFile(Uri.parse(getMediaPath(localMedia)), file.absolutePath)
                    } else {
                        file = File(getMediaPath(localMedia))
                    }
                } else {
                    file = File(getMediaPath(localMedia))
                }
            } else {
                file = File(getMediaPath(localMedia))
            }
            return file
        }

        /**
         * 文件转 Video
         */
        @JvmStatic
        fun copyVideoToExternal(context: Context, localMedia: LocalMedia, packageName: String): File {
            val file: File
            // Makes the same decision as copyImageToExternal, but the copy gets a .mp4 name and
            // still goes into the Pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!TextUtils.isEmpty(getMediaPath(localMedia))) {
                    if(PictureMimeType.isContent(getMediaPath(localMedia)) && !getMediaPath(localMedia).contains(packageName)) {
                        file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.mp4")
                        FileUtils.copyUriToFile(Uri.parse(getMediaPath(localMedia)), file.absolutePath)
                    } else {
                        file = File(getMediaPath(localMedia))
                    }
                } else {
                    file = File(getMediaPath(localMedia))
                }
            } else {
                file = File(getMediaPath(localMedia))
            }
            return file
        }

        @JvmStatic
        fun getFilesFromMedia(context: Context, mList: List<LocalMedia>, packageName: String): ArrayList<File> {
            // Returns a new list with one File per input, in input order; an empty input gives an
            // empty list.
            val files = ArrayList<File>()
            for (localMedia in mList) {
                val file: File
                val uri = getMediaPath(localMedia)
                // The copy helper's nested checks are folded into one condition here. Every copied
                // item gets a .jpg name, whatever its media type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(uri) && PictureMimeType.isContent(uri) && !getMediaPath(localMedia).contains(packageName)) {
                        file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.jpg")
                        FileUtils.copyUriToFile(Uri.parse(getMediaPath(localMedia)), file.absolutePath)
                    } else {
                        file = File(getMediaPath(localMedia))
                    }
                files.add(file)
            }
            return files
        }

        /**
         * 根据模块编码跳转到对应页面
         */
        @JvmStatic
        fun jumpToModule(code : String) {
            // Matching is exact and case-sensitive. Any unlisted code opens DevelopActivity, as
            // several listed codes also do.
            when(code) {
                "cultureOrder" -> { // 文化订单
                    ActivityStack.startActivity(NeedsHomeActivity::class.java)
                }
                "museum" -> {  // 博物馆
                    try {
                        // The museum, culture and library codes share this pattern: the venue id
                        // is read from the sp_settings store with default 0. If the stored value
                        // is not a Number, the cast throws, the catch only prints the trace, and
                        // no screen opens.
                        val museumId = (SpUtils.get("sp_settings", App.getContext(), "museumId", 0) as Number).toInt()
                        ActivityStack.startActivity(CultureDetailsActivity::class.java, BundleUtils.toMap(
                            Pair("venueId", museumId)))
                    } catch (e:Exception) {
                        e.printStackTrace()
                    }
                }
                "culture" -> {  // 文化馆
                    try {
                        val cultureId = (SpUtils.get("sp_settings", App.getContext(), "cultureId", 0) as Number).toInt()
                        ActivityStack.startActivity(CultureDetailsActivity::class.java, BundleUtils.toMap(
                            Pair("venueId", cultureId)))
                    } catch (e:Exception) {
                        e.printStackTrace()
                    }
                }
                "library" -> {  // 图书馆
                    try {
                        val libraryId = (SpUtils.get("sp_settings", App.getContext(), "libraryId", 0) as Number).toInt()
                        ActivityStack.startActivity(CultureDetailsActivity::class.java, BundleUtils.toMap(
                            Pair("venueId", libraryId)))
                    } catch (e:Exception) {
                        e.printStackTrace()
                    }
                }
                "onlineBook" -> {   // 在线图书
                    // Opens the web page screen with a fixed title and a fixed address.
                    ActivityStack.startActivity(DetailActivity::class.java,
                        mapOf(
                            "webTitle" to "在线图书",
                            "webUrl" to "https://h5.app.example/h5/listen/"
                        ))
                }
                "sportOrder" -> {   // 运动定场
                    ActivityStack.startActivity(VenueSportsActivity::class.java)
                }
                "forum" -> {    // 论坛
                    ActivityStack.startActivity(BarActivity::class.java)
                }
                "searchWc" -> {    // 找WC
                    ActivityStack.startActivity(DevelopActivity::class.java)

                }
                "introduction" -> { // 导览
                    ActivityStack.startActivity(StrategyShareActivity::class.java)

                }
                "onLineMap" -> {    // 在线地图
                    // The map screen receives mapCategory 1 in its bundle.
                    ActivityStack.startActivity(MapForVenueActivity::class.java, BundleUtils.toMap(
                        Pair("mapCategory", 1)))

                }
                "sportLive" ->  {    // 运动直播
                    ActivityStack.startActivity(DevelopActivity::class.java)
                }
                "officialGuide" -> { //  官方导览
                    ActivityStack.startActivity(OfficialGuideActivity::class.java)
                }
                "cultureShop" ->  {    // 文化商城
                    ActivityStack.startActivity(DevelopActivity::class.java)
                }
                "searchPart" ->  {    // 找搭子
                    ActivityStack.startActivity(DevelopActivity::class.java)
                }
                "venueOrder" ->  {    // 场馆预约
                    ActivityStack.startActivity(ScenicSpotActivity::class.java)
                }
                "sportActivity" -> {  // 运动活动
                    ActivityStack.startActivity(DevelopActivity::class.java)
                }
                else -> {
                    ActivityStack.startActivity(DevelopActivity::class.java)
                }
            }
        }

        @JvmStatic
        fun previewImages(context : Activity, position : Int, imageUrls : List<String>?) {
            // A null or empty list does nothing. position is passed to the preview without being
            // checked against the list size.
            if(!imageUrls.isNullOrEmpty()){
                val localMedias: MutableList<LocalMedia> = ArrayList(imageUrls.size)
                for(url in imageUrls){
                    // Each URL becomes a LocalMedia with only path set.
                    val localMedia = LocalMedia().apply { path = url }
                    localMedias.add(localMedia)
                }
                val selectionModel = PictureSelector.create(context).themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(true)
                // 懒加载共享的图片引擎实例
                if (GlideImageEngine.instance == null) {
                    // This is double-checked locking. The inner check stops two threads that both
                    // saw null from each creating an engine, so after the first call every preview
                    // reuses one instance.
                    synchronized(GlideImageEngine::class.java) {
                        if (GlideImageEngine.instance == null) {
                            GlideImageEngine.instance = GlideImageEngine()
                        }
                    }
                }
                selectionModel.imageEngine(GlideImageEngine.instance).openExternalPreview(position, localMedias)
            }
        }

        @JvmStatic
        fun openBanner(context: Context, bannerContent: BannerContent) {

            // Only types 0 and 1 are handled; other types, and banners with empty content, are
            // ignored.
            when (bannerContent.type) {
                0 -> {  // 链接
                    if (!android.text.TextUtils.isEmpty(bannerContent.content)) {
                        // Type 0 treats content as a web address and opens it in DetailActivity
                        // with an empty title.
                        app.navigation.ActivityStack.startActivity(DetailActivity::class.java,
                            mapOf("webTitle" to "", "webUrl" to bannerContent.content))
                    }
                }
                1 -> {   // 微信
                    if (!android.text.TextUtils.isEmpty(bannerContent.content)) {
                        // Type 1 treats content as the mini program's original id, which is sent
                        // as the request's userName.
                        val originalId = bannerContent.content
                        // path is always empty, so the check below never sets req.path.
                        val path = ""

                        val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
                        val req = WXLaunchMiniProgram.Req()
                        // The !! cannot throw here, because TextUtils.isEmpty already returned
                        // true for null content and skipped this block.
                        req.userName = originalId!!
                        if (!android.text.TextUtils.isEmpty(path)) {
                            req.path = path
                        }
                        // 0 is the WeChat SDK's release mini program type.
                        req.miniprogramType = 0
                        api.sendReq(req)
                    }
                }
            }
        }
    }
}
