/*
 * Shows a banner of images: onCreateHolder inflates the banner_image layout into an ImageHolder,
 * and onBindView hands that holder's image view and the item's img to GlideUtils.loadImage with
 * ic_load as the third argument.
 */
package app.banner

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.ImageHolder
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.BannerContent
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import app.login.GlideUtils

class BannerContentAdapter(mDatas: List<BannerContent>) :
    BannerAdapter<BannerContent, RecyclerView.ViewHolder>(mDatas) {
    override fun onBindView(
        holder: RecyclerView.ViewHolder,
        data: BannerContent,
        position: Int,
        size: Int
    ) {
        // The cast holds because onCreateHolder only ever builds ImageHolder.
        val img = holder as ImageHolder;
        GlideUtils.loadImage(
            img.image, data.img, R.mipmap.ic_load
        )
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imgView = BannerUtils.getView(parent, R.layout.banner_image)
        return ImageHolder(imgView)
    }
}
