/*
 * Binds the goods detail layout. It holds an image banner with a circle indicator; name,
 * description, price, old price and sales texts; tabs with a ViewPager2; a goods list; and collect
 * and go buttons. Only inflate is offered: it inflates without a parent and passes the root to the
 * private constructor, which finds each view by id once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welrelor.solriro.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import me.jingbin.library.ByRecyclerView;

/**
 * Views of the goods detail screen (layout/activity_goods_details.xml).
 */
public final class ActivityGoodsDetailsBinding {
    public final View root;
    public final Banner banner;
    /**
     * CircleIndicator comes from the same banner library as Banner, and its id must name a view of
     * that class.
     */
    public final CircleIndicator indicator;
    public final ImageView ivBack;
    public final TextView tvName;
    public final TextView tvDesc;
    public final TextView tvPrice;
    public final TextView tvOldPrice;
    public final TextView tvSells;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final ByRecyclerView rvGoods;
    /**
     * BtnCollect and ivCollect are separate views with separate ids, one a Button and one an
     * ImageView.
     */
    public final Button btnCollect;
    public final ImageView ivCollect;
    public final Button btnGo;

    /**
     * A missing id leaves its field null instead of failing at construction.
     */
    private ActivityGoodsDetailsBinding(View root) {
        this.root = root;
        banner = root.findViewById(R.id.banner);
        indicator = root.findViewById(R.id.indicator);
        ivBack = root.findViewById(R.id.iv_back);
        tvName = root.findViewById(R.id.tv_name);
        tvDesc = root.findViewById(R.id.tv_desc);
        tvPrice = root.findViewById(R.id.tv_price);
        tvOldPrice = root.findViewById(R.id.tv_old_price);
        tvSells = root.findViewById(R.id.tv_sells);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        rvGoods = root.findViewById(R.id.rv_goods);
        btnCollect = root.findViewById(R.id.btn_collect);
        ivCollect = root.findViewById(R.id.iv_collect);
        btnGo = root.findViewById(R.id.btn_go);
    }

    public static ActivityGoodsDetailsBinding inflate(LayoutInflater inflater) {
        return new ActivityGoodsDetailsBinding(inflater.inflate(R.layout.activity_goods_details, null, false));
    }
}
