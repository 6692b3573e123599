/*
 * Binds one followed-user row per FollowContent. The holder gets the name and slogan with their
 * view ids. The avatar is loaded into the cover view. The follow button takes its selected state
 * and label from the item's cancelFollow flag.
 */
package app.ui.list.adapter

import android.content.Context
import android.widget.ImageView

import com.hjq.shape.view.ShapeButton
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.FollowContent

import app.login.GlideUtils

class FollowAdapter(val context: Context) : x.a.a.f.c<FollowContent>(R.layout.item_follow_layout) {
    override fun f(holder: x.a.a.f.b<FollowContent>, item: FollowContent, position: Int) {
        holder.d(R.id.tv_follow_name, item.cusName)
        holder.d(R.id.tv_slogan, item.slogan)
        val coverView = holder.b(R.id.iv_venue_img) as ImageView
        // A null or empty photo shows the default avatar, and the load replaces any earlier one on
        // this recycled view.
        GlideUtils.loadImage(context, item.photo, coverView)
        holder.a(R.id.btn_follow)
        val followButton = holder.b(R.id.btn_follow) as ShapeButton
        // Both branches set both the selected state and the text, so a recycled button never keeps
        // the previous item's look. cancelFollow true gives a selected button labelled with
        // R.string.follow. False gives an unselected one labelled with R.string.cancel_follow.
        if (item.cancelFollow) {
            followButton.isSelected = true
            followButton.text = context.getString(R.string.follow)
        } else {
            followButton.isSelected = false
            followButton.text = context.getString(R.string.cancel_follow)
        }
    }
}
