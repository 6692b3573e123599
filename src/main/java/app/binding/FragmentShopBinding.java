/*
 * Inflates layout/fragment_shop.xml and finds its banner, search box, order icon, empty view and
 * goods list once, in the private constructor that only inflate reaches.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.welrelor.solriro.R;
import com.youth.banner.Banner;

import me.jingbin.library.ByRecyclerView;

/**
 * Views of the shop tab (layout/fragment_shop.xml): banner, search box, "my orders" icon, the
 * goods grid and the empty view shown in its place.
 */
public final class FragmentShopBinding {
    public final View root;
    public final Banner banner;
    public final EditText etSearch;
    public final ImageView ivOrder;
    public final View layoutEmpty;
    public final ByRecyclerView rvGoods;

    private FragmentShopBinding(View root) {
        this.root = root;
        this.banner = root.findViewById(R.id.banner);
        this.etSearch = root.findViewById(R.id.et_search);
        this.ivOrder = root.findViewById(R.id.iv_order);
        this.layoutEmpty = root.findViewById(R.id.layout_empty);
        this.rvGoods = root.findViewById(R.id.rv_goods);
    }

    /**
     * attachToParent goes straight to LayoutInflater.inflate, which returns parent itself when it
     * is true. In that case root is the parent, and every lookup searches the parent's whole tree.
     */
    public static FragmentShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentShopBinding(inflater.inflate(R.layout.fragment_shop, parent, attachToParent));
    }
}
