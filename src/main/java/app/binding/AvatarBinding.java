/*
 * Bundles final references to a row's views: a LinearLayout root, a ShapeTextView action, a
 * CircleImageView avatar, two ImageViews, a ByRecyclerView, a TabLayout and several TextViews. No
 * lookup happens here. The caller passes the views in, and other code reads them through the
 * public fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.view.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.jingbin.library.ByRecyclerView;

public final class AvatarBinding {
    public final LinearLayout root;
    public final ShapeTextView action;
    public final CircleImageView avatar;
    public final ImageView icon;
    public final ImageView badge;
    public final ByRecyclerView list;
    public final TabLayout tabs;
    public final TextView name;
    public final TextView title;
    public final TextView subtitle;
    public final TextView footer;

    /**
     * Arguments are matched by position, and several of them share the TextView or ImageView type.
     * Passing two of the same type in the wrong order still compiles and silently swaps which view
     * a field refers to.
     */
    public AvatarBinding(
            LinearLayout root,
            ShapeTextView action,
            CircleImageView avatar,
            ImageView icon,
            ImageView badge,
            ByRecyclerView list,
            TabLayout tabs,
            TextView name,
            TextView caption,
            TextView title,
            TextView subtitle,
            TextView footer) {
        this.root = root;
        this.action = action;
        this.avatar = avatar;
        this.icon = icon;
        this.badge = badge;
        this.list = list;
        this.tabs = tabs;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }
}
