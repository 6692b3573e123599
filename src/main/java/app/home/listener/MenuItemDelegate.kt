/*
 * Supplies the page menu with item_menu_layout rows for MenuInfo entries. Each view holder finds
 * its icon and name views once in initView, then bindItem fills them from the item. It also
 * attaches a MenuClickListener that carries this delegate, so a click can reach HomeFragment's
 * context.
 */
package app.home.listener

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.paging.PageMenuViewHolder
import app.paging.PageMenuViewHolderCreator
import coil.load
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.MenuInfo
import com.welrelor.solriro.ui.main.home.HomeFragment

/**
 * 首页菜单项的 [PageMenuViewHolder] 创建器
 */
class MenuItemDelegate(
    val fragment: HomeFragment
) : PageMenuViewHolderCreator<MenuInfo> {
    override fun getLayoutId(): Int {
        return R.layout.item_menu_layout
    }

    override fun createViewHolder(itemView: View): PageMenuViewHolder<MenuInfo> {
        // item!! throws if the pager passes a null item.
        return object : PageMenuViewHolder<MenuInfo>(itemView) {
            /**
             * These lateinit views are set by initView; reading them before that throws
             * UninitializedPropertyAccessException.
             */
            private lateinit var entranceNameTextView: TextView
            private lateinit var entranceIconImageView: ImageView

            override fun initView(itemView: View) {
                entranceIconImageView = itemView.findViewById(R.id.entrance_image)
                entranceNameTextView = itemView.findViewById(R.id.entrance_name)
            }

            override fun bindItem(holder: RecyclerView.ViewHolder, item: MenuInfo?, position: Int) {
                entranceNameTextView.text = item!!.name
                entranceIconImageView.let {
                    val icon = item.res
                    it.load(icon)
                }
                // A fresh listener is set on every bind, so a recycled row always routes clicks
                // for the item it now shows.
                holder.itemView.setOnClickListener(MenuClickListener(this@MenuItemDelegate, item))
            }
        }
    }
}
