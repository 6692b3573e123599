/*
 * Fills a venue row laid out by item_venue_one_with_tag from a VenueOneContent. It shows the name,
 * the first image with 5dp rounded corners, the sales count, the address, the star score and the
 * lowest price. The signs string is split on whitespace, and each piece becomes an inflated
 * item_flow_tag_main TextView through a new TagAdapter. An empty or null signs value hides the
 * flow layout instead.
 */
package app.venue.binder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.login.GlideUtils
import app.login.StringUtil
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.VenueOneContent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import app.ext.dp2px
import x.a.a.f.b
import x.a.a.f.c

class VenueOneTagBinder(val context: Context) : c<VenueOneContent>(R.layout.item_venue_one_with_tag){

    override fun f(holder: b<VenueOneContent>, item: VenueOneContent, position: Int) {
        //场馆标题
        val content = holder.b(R.id.main_item_vt_contentTv) as TextView
        content.text = item.name

        val picIv = holder.b(R.id.main_item_vot_picIv) as ImageView
        if (!TextUtils.isEmpty(item.img)) {
            val picList = StringUtil.splitImages(item.img)
            if (!picList.isEmpty()) {
                GlideUtils.loadRoundedImage(
                    context,
                    picList[0],
                    picIv,
                    dp2px(5f).toInt()
                )
            }
        }
        val countTv = holder.b(R.id.main_item_vt_countTv) as TextView
        // A count of zero or below shows 0人消费, so a negative number is never displayed.
        if (item.sellCount > 0) {
            countTv.text = "${item.sellCount}人消费"
        } else {
            countTv.text = "0人消费"
        }
        //场馆地址
        val addressTv = holder.b(R.id.main_item_vt_addressTv) as TextView
        addressTv.text = item.address
        //场馆评分
        val scoreTv = holder.b(R.id.main_item_vt_scoreTv) as TextView
        // star is shown as it is with 分 appended, for example 4.5 becomes 4.5分.
        scoreTv.text = "${item.star}分"
        //场馆价格
        val priceTv = holder.b(R.id.main_item_vt_priceTv) as TextView
        // A null or empty miniPrice shows 0; any other value is shown as the raw string, without
        // formatting.
        if (item.miniPrice.isNullOrEmpty()){
            priceTv.text = "0"
        }else{
            priceTv.text = item.miniPrice
        }

        val flowLayout = holder.b(R.id.main_item_vt_flow) as TagFlowLayout
        //标签
        val sign = item.signs
        if (TextUtils.isEmpty(sign)) {
            // Setting GONE here, and VISIBLE below, resets a reused row from an earlier bind.
            flowLayout.visibility = View.GONE
        } else {
            val mInflater = LayoutInflater.from(context)
            // The !! holds because isEmpty was false just above; runs of whitespace separate tags,
            // so "wifi  parking" gives two tags.
            val taglist = Regex("\\s+").split(sign!!, 0).toTypedArray()
            if (taglist.isNotEmpty()) {
                flowLayout.visibility = View.VISIBLE
                // A new adapter is built on every bind and replaces any tags shown earlier in this
                // layout.
                val adapter: TagAdapter<String> = object : TagAdapter<String>(taglist) {
                    override fun getView(parent: FlowLayout, position: Int, s: String): View {
                        val tv = mInflater.inflate(R.layout.item_flow_tag_main, parent, false) as TextView
                        // taglist[position] is the same value as the s argument, since the adapter
                        // was built from taglist.
                        tv.text = taglist[position]
                        return tv
                    }
                }
                flowLayout.adapter = adapter
            }
        }
    }
}
