/*
 * Lists collected venues in one row layout, with two presentations picked by displayMode. Mode 4
 * shows a description and a price. Any other mode shows the star rating, location icon and
 * address. The caller fills items and sets itemClickListener. Each bind attaches a
 * VenueCollectClickListener that reports the row's position back through that listener. The cover
 * always gets a rounded image load with 5 dp corners, using the first split image when one exists.
 */
package app.ui.list.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.login.StringUtil

import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.RatingBar
import com.welrelor.solriro.model.bean.VenueCollectContent

import app.ext.dp2px
import app.login.GlideUtils

/**
 * T is generic, but every bind casts the item to VenueCollectContent. Items of any other type
 * throw a ClassCastException when bound.
 */
class VenueCollectAdapter<T>(mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context = mContext
    var items: MutableList<T> = mutableListOf()
    var itemClickListener: OnItemClickListener? = null

    /**
     * Value 4 selects the title-and-price layout; every other value, including the default 1,
     * selects the rating-and-address one.
     */
    var displayMode: Int = 1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val data = items[position] as VenueCollectContent
        holder.titleView.text = data.veuneName

        if (!TextUtils.isEmpty(data.img)) {
            val imgList = StringUtil.splitImages(data.img)
            // Only the first image of the split list is used as the cover.
            if (imgList.isNotEmpty()) {
                GlideUtils.loadRoundedImage(context, imgList[0], holder.coverView, dp2px(5f).toInt())
            }
        } else {
            // No picture: the placeholder replaces the one a reused row may still show.
            GlideUtils.loadRoundedImage(context, null, holder.coverView, dp2px(5f).toInt())
        }

        // mode 4 shows title and price instead of rating and address
        if (displayMode == 4) {
            holder.addressLayout.visibility = View.GONE
            holder.ratingBar.visibility = View.GONE
            holder.locationIcon.visibility = View.GONE
            holder.descView.visibility = View.VISIBLE
            holder.priceView.visibility = View.VISIBLE
            holder.descView.text = data.title
            holder.priceView.text = "￥${data.price}"

        } else {
            holder.ratingBar.visibility = View.VISIBLE
            // An empty address hides the whole address layout, while the rating stays visible.
            if (TextUtils.isEmpty(data.address)) {
                holder.addressLayout.visibility = View.GONE
            } else {
                holder.addressLayout.visibility = View.VISIBLE
                holder.addressView.text = data.address
            }
            holder.ratingBar.setSelectedNumber(data.star)
            holder.ratingBar.setMotion(false)
            holder.locationIcon.visibility = View.VISIBLE
            holder.descView.visibility = View.GONE
            holder.priceView.visibility = View.GONE

        }

        // The position captured here is the one passed to itemClickListener when the row is
        // tapped.
        holder.rootLayout.setOnClickListener(VenueCollectClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_venue_collect, parent, false)
        return ViewHolder(view)
    }

    /**
     * Views are looked up once when the holder is created and reused on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.tv_title)
        var coverView: ImageView = itemView.findViewById(R.id.iv_cover)
        var ratingBar: RatingBar = itemView.findViewById(R.id.ratingbar)
        var addressView: TextView = itemView.findViewById(R.id.tv_address)
        val rootLayout: ViewGroup = itemView.findViewById(R.id.layout_root)
        var locationIcon: ImageView = itemView.findViewById(R.id.iv_loc)
        var descView: TextView = itemView.findViewById(R.id.tv_desc)
        var priceView: TextView = itemView.findViewById(R.id.tv_price)
        var addressLayout: LinearLayout = itemView.findViewById(R.id.layout_address)
    }

    /**
     * Receives the tapped view and the row position given at bind time.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
