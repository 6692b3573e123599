/*
 * Binds one strategy card: title, author, cover, avatar, video badge, like icon and count, and
 * address. Video items take a snapshot frame as their cover. Image items load their first image,
 * resized to about half the screen width, into an AutoHeightImageTarget.
 */
package app.strategy.listener

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.login.GlideUtils
import app.login.StringUtil
import app.ui.AutoHeightImageTarget
import com.bumptech.glide.Glide
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.StrategyContent
import app.ext.dp2px
import x.a.a.f.b
import x.a.a.f.c

/**
 * 旅游攻略
 */
class StrategyContentAdapter(var context: Context) : c<StrategyContent>(
    R.layout.item_strategy_content
) {

    override fun f(
        helper: b<StrategyContent>,
        data: StrategyContent,
        position: Int
    ) {
        val strategyContent = data
        (helper.b(R.id.tvTitle) as TextView).text = strategyContent.title
        (helper.b(R.id.tv_cus_name) as TextView).text = strategyContent.cusName
        val ivPhoto = helper.b(R.id.iv_cover) as ImageView
        // type 1 is treated as video both for the cover here and for the badge below; any other
        // type loads images.
        if (strategyContent.type == 1) {
            // 视频
            val url = StringBuffer(strategyContent.img).append("?x-oss-process=video/snapshot,t_10000,m_fast,w_800,f_png").toString()
            GlideUtils.loadImageWithDefault(context, url, ivPhoto)
        } else {
            val urlList = StringUtil.splitImages(strategyContent.img)
            val displayMetrics =
                context.resources.displayMetrics
            // Half the screen width minus dp2px(20): on a 1080 px screen where dp2px(20) is 60,
            // the resize width is 540 - 60 = 480.
            val widthPixels = displayMetrics.widthPixels / 2 - dp2px(20).toInt()
            // 图片宽度
            Glide.with(context).asBitmap().load(
                StringBuffer(urlList[0]).append("?x-oss-process=image/resize,w_$widthPixels")
                    .toString()
            ).into(AutoHeightImageTarget(ivPhoto))
        }
        val ivAvatar = helper.b(R.id.iv_avatar) as ImageView
        // A null or empty photo shows the default avatar, and the load replaces any earlier one on
        // this recycled view.
        GlideUtils.loadImage(
            context,
            strategyContent.photo,
            ivAvatar
        )

        val videoIcon = helper.b(R.id.iv_video) as ImageView
        if (strategyContent.type == 1) {
            videoIcon.visibility = View.VISIBLE
        } else {
            videoIcon.visibility = View.GONE
        }

        val dzIcon = helper.b(R.id.ivDz) as ImageView
        // Only isDz 1 shows the checked icon, and this list uses icon_like_normal for every other
        // value.
        if (strategyContent.isDz == 1) {
            dzIcon.setImageResource(R.drawable.bottom_like_icon_checked)
        } else {
            dzIcon.setImageResource(R.drawable.icon_like_normal)
        }

        (helper.b(R.id.tv_dzCount) as TextView).text = strategyContent.dzCount.toString()

        (helper.b(R.id.tvAddress) as TextView).text = strategyContent.address

        helper.a(R.id.ll_dz)
    }

}
