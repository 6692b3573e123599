package app.ui.venue

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.login.StringUtil
import app.ext.dp2px
import app.login.GlideUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.VoicePlayBean
import x.a.a.f.b
import x.a.a.f.c

internal class VoicePlayAdapter : c<VoicePlayBean>(R.layout.item_voice_guide) {

    override fun f(holder: b<VoicePlayBean>, bean: VoicePlayBean, position: Int) {
        val tv_brief_des = holder.b<TextView>(R.id.tv_brief_des)
        tv_brief_des.text = bean.name
        val imageView = holder.b<ImageView>(R.id.iv_icon)

        // Only the first entry of img is loaded, with the same corner settings as the venue icon.
        // An empty img clears the picture.
        if (!TextUtils.isEmpty(bean.img)) {
            val images = StringUtil.splitImages(bean.img)
            if (!images.isEmpty()) {
                GlideUtils.loadImage(imageView, images[0], 0, 0, 0, false, dp2px(5f))
            }
        } else {
            // No picture: the view drops the one a reused row may still show.
            GlideUtils.loadImage(imageView, null)
        }
    }
}
