package home

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.login.StringUtil
import app.login.GlideUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.BannerContent
import x.a.a.f.b
import x.a.a.f.c

//banner适配器
class BannerAdapter2 : c<BannerContent>(R.layout.item_banner_home) {
    override fun f(itemViewProvider: b<BannerContent>, data: BannerContent, position: Int) {
        val tv = itemViewProvider.b<TextView>(R.id.tv_name)
        tv.text = data.title
        val img = itemViewProvider.b<ImageView>(R.id.ips_img)
        if (!TextUtils.isEmpty(data.img)) {
            // img may hold several images, and only the first is shown.
            val imgs = StringUtil.splitImages(data.img)
            if (imgs.isNotEmpty())
                GlideUtils.loadImage(img, imgs[0])
        } else {
            // No picture: the view drops the one a reused row may still show.
            GlideUtils.loadImage(img, null)
        }
    }

}
