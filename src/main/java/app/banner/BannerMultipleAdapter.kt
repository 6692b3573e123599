/*
 * Feeds a banner that mixes pictures and videos, picking each row's kind from the item's viewType:
 * 2 builds a VideoHolder, and 1 or any other value builds an ImageHolder. For videos it binds a
 * cover and, when a url exists, a play-button VideoClickListener that reaches back to this adapter
 * for its context.
 */
package app.banner

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.ImageHolder
import app.holder.VideoHolder
import app.login.GlideUtils
import app.login.StringUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.BannerMultiple
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class BannerMultipleAdapter(val context: Context, mDatas: List<BannerMultiple>) :
    BannerAdapter<BannerMultiple, RecyclerView.ViewHolder>(mDatas) {
    override fun getItemViewType(position: Int): Int {
        // The banner loops, so the adapter position is first mapped back to an index into the data
        // list.
        val databeans: BannerMultiple = getData(getRealPosition(position))
        return databeans.viewType
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder,
        data: BannerMultiple,
        position: Int,
        size: Int
    ) {
        // Switching on the holder's own type keeps the cast in each branch matched to what
        // onCreateHolder built; a type other than 1 or 2 gets an ImageHolder but no binding here.
        when (holder.itemViewType) {
            1 -> {
                GlideUtils.loadImage((holder as ImageHolder).image, data.imageUrl)
            }
            2 -> {
                val videoHolder = holder as VideoHolder
                val imageUrl = data.imageUrl
                if (imageUrl != null && imageUrl.isNotEmpty()) {
                    // Only the first piece returned by StringUtil.splitImages is used as the
                    // cover.
                    val imageUrls = StringUtil.splitImages(imageUrl)
                    //设置封面
                    GlideUtils.loadImageWithDefault(
                        context,
                        imageUrls[0], videoHolder.cover
                    )
                    videoHolder.playButton.setOnClickListener(
                        VideoClickListener(
                            this,
                            videoHolder,
                            data
                        )
                    )
                } else {
                    // 处理 imageUrl 为 null 或空的情况
                    val requestOptions = RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_video)
                        .error(R.mipmap.ic_video)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    // Without a url the cover shows the ic_load resource, with ic_video as
                    // placeholder and error image, and the play button gets no listener in this
                    // branch.
                    videoHolder.cover.let {
                        Glide.with(context).load(R.mipmap.ic_load).apply(requestOptions).into(it)
                    }
                }
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2 -> {
                val videoView = BannerUtils.getView(parent, R.layout.banner_video)
                return VideoHolder(context, videoView)
            }
            1 -> {
                val imgView = BannerUtils.getView(parent, R.layout.banner_image)
                return ImageHolder(imgView)
            }
            else -> {
                val imgView = BannerUtils.getView(parent, R.layout.banner_image)
                return ImageHolder(imgView)
            }
        }
    }
}
