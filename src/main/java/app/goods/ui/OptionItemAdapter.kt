/*
 * Nested adapter for the items of one option. It picks a holder by the item's isPic: 1 gives an
 * image-and-name layout, and anything else gives a text-only one. Both holders mark a row selected
 * when its position equals selectedIndex. OptionClickListener sets selectedIndex and then calls
 * notifyDataSetChanged, so at most one item per list is highlighted.
 */
package app.goods.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.GoodsOptionItem

import app.ext.dp2px

import app.login.GlideUtils

import x.a.a.f.a
import x.a.a.f.b

class OptionItemAdapter(val context: Context) : a<GoodsOptionItem, b<GoodsOptionItem>>() {

    /**
     * -1 matches no position, so nothing is highlighted until the first tap.
     */
    var selectedIndex = -1
    override fun getItemViewType(position: Int): Int {

        // The item's isPic is returned unchanged as the view type. onCreateViewHolder only
        // separates 1 from every other value.
        val optionItem = b_3?.get(position)
        return optionItem!!.isPic
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): b<GoodsOptionItem> {
        // For example, isPic 0 and isPic 2 both get TextHolder with item_text_item.
        return if (1 == viewType) ImageHolder(
            parent,
            R.layout.item_img_item
        ) else TextHolder(
            parent,
            R.layout.item_text_item
        )
    }

    //纯文本内容
    inner class TextHolder(viewGroup: ViewGroup, layoutId: Int) :
        b<GoodsOptionItem>(viewGroup, layoutId) {
        /**
         * The text and isSelected are reapplied on every bind, so a recycled view drops a
         * highlight left from an earlier position.
         */
        override fun c(holder: b<GoodsOptionItem>, bean: GoodsOptionItem, position: Int) {
            if (holder is TextHolder) {
                (holder.b(R.id.tv_name) as TextView).also {
                    //设置文字内容
                    it.text = bean.name
                    //设置是否被选择
                    it.isSelected = (position == selectedIndex)
                }
            }
        }
    }

    //图片内容
    inner class ImageHolder(viewGroup: ViewGroup, layoutId: Int) :
        b<GoodsOptionItem>(viewGroup, layoutId) {
        /**
         * The image is loaded with a 5dp corner radius converted to pixels. Selection shows
         * through the name view's isSelected, not the image.
         */
        override fun c(holder: b<GoodsOptionItem>, bean: GoodsOptionItem, position: Int) {
            if (holder is ImageHolder) {
                (holder.b(R.id.tv_name) as TextView).let {
                    //设置文字内容
                    it.text = bean.name

                    (holder.b(R.id.iv_cover) as ImageView).also { imgvId ->
                        GlideUtils.loadRoundedImage(
                            this@OptionItemAdapter.context,
                            bean.img,
                            imgvId,
                            dp2px(5.0f).toInt()
                        )
                    }
                    //设置是否被选择
                    it.isSelected = (position == selectedIndex)
                }
            }
        }
    }
}
