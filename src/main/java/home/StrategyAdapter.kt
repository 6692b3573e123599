/*
 * Binds a StrategyContent to item_strategy: topic as title, the first of its split images, a like
 * icon chosen by isDz, and the views count.
 */
package home

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.login.GlideUtils
import app.login.StringUtil
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.StrategyContent
import x.a.a.f.b
import x.a.a.f.c

/***
 * 攻略 内容
 */
class StrategyAdapter(var context: Context) : c<StrategyContent>(R.layout.item_strategy) {
    override fun f(itemViewProvider: b<StrategyContent>, data: StrategyContent, position: Int) {
        itemViewProvider.b<TextView>(R.id.tv_title).text = data.topic
        val img = itemViewProvider.b<ImageView>(R.id.ips_img)
        // Type 1 splits img without an emptiness check; other types check first and pass an empty
        // img straight to loadImageWithDefault.
        if (data.type == 1) {
            val imgs= StringUtil.splitImages(data.img)
            if(imgs.isNotEmpty())
                GlideUtils.loadImageWithDefault(context, imgs[0], img)
        } else {
            if(!TextUtils.isEmpty(data.img)){
                val imgs= StringUtil.splitImages(data.img)
                if(imgs.isNotEmpty())
                    GlideUtils.loadImageWithDefault(context,imgs[0],img)
            }else{
                GlideUtils.loadImageWithDefault(context,"",img)
            }
        }
        val zan = itemViewProvider.b<ImageView>(R.id.img_zan)
        // An isDz of 1 picks icon_zan_b and any other value picks icon_zan; both branches set the
        // icon, so a reused row never shows the previous item's state.
        if (data.isDz== 1) {
            zan.setImageResource(R.mipmap.icon_zan_b)
        } else {
            zan.setImageResource(R.mipmap.icon_zan)
        }
        itemViewProvider.b<TextView>(R.id.tv_zan).text = data.views.toString()
    }
}
