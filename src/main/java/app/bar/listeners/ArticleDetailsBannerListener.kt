/*
 * Opens a full-screen preview of the article's banner images when one is tapped, starting at the
 * tapped image.
 */
package app.bar.listeners

import app.media.MediaUtils
import com.welrelor.solriro.ui.main.bar.ArticleDetailsActivity
import com.youth.banner.listener.OnBannerListener

/**
 * 文章详情顶部Banner点击监听
 */
class ArticleDetailsBannerListener constructor(
    private val activity: ArticleDetailsActivity,
    private val bannerList: List<String>
) : OnBannerListener<Any> {

    /**
     * The clicked data is ignored; the position is used as the start index into bannerList, which
     * is passed whole so the preview can page through every banner.
     */
    override fun OnBannerClick(data: Any, position: Int) {
        MediaUtils.previewImages(activity, position, bannerList)
    }
}
