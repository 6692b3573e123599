/*
 * Binds one product comment per row: commenter name, avatar, an optional time, the text body and
 * an image grid. The img field holds several images in one string. StringUtil.splitImages turns
 * that string into a list for NineGridTestLayout, and the grid is hidden when img is empty.
 */
package app.goods.ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.NineGridTestLayout
import com.welrelor.solriro.model.bean.GoodsComment

import app.login.GlideUtils
import app.login.StringUtil

import x.a.a.f.b
import x.a.a.f.c

class GoodsCommentAdapter(val context: Context) :
    c<GoodsComment>(R.layout.item_goods_content) {
    override fun f(
        holder: b<GoodsComment>,
        bean: GoodsComment,
        position: Int
    ) {
        val tvTitle = holder.b(R.id.tv_comment_name) as TextView
        tvTitle.setText(bean.cusName)
        val ivPhoto = holder.b(R.id.iv_photo) as ImageView
        GlideUtils.loadImage(
            context,
            bean.photo,
            ivPhoto
        )
        // TextUtils.isEmpty treats null and "" alike, so either one skips writing the time.
        if (!TextUtils.isEmpty(bean.createTime)) {
            holder.d(R.id.tv_time, bean.createTime)
        }
        val tvContent = holder.b(R.id.tv_content) as TextView
        tvContent.setText(bean.content)

        val viewById =
            holder.b(R.id.ninelayout) as NineGridTestLayout
        // Visibility is set in both branches, so a recycled row never shows the grid from the
        // comment bound before it.
        if (!TextUtils.isEmpty(bean.img)) {
            viewById.setVisibility(View.VISIBLE)
            val imgList: List<String> =
                StringUtil.splitImages(bean.img)
            viewById.setIsShowAll(true) // 设置显示所有图片
            viewById.setUrlList(imgList)
        } else viewById.setVisibility(View.GONE)

    }
}
