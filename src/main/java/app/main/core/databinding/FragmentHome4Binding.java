/*
 * Gives the home fragment access to its down-arrow and location icons, three tab texts with their
 * underline views, and the ViewPager2. The constructor finds each view by id below the view that
 * inflate returns.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.solriro.R;

/** Views of res/layout/fragment_home4.xml: the three home tabs with their underlines, and the pager. */
public final class FragmentHome4Binding {

    public final View root;
    public final ImageView ivDownArrow;
    public final ImageView ivLocation;
    public final TextView tvTabFirst;
    public final TextView tvTabSecond;
    public final TextView tvTabThird;
    public final View viewTabFirst;
    public final View viewTabSecond;
    public final View viewTabThird;
    public final ViewPager2 viewPager;

    private FragmentHome4Binding(View root) {
        this.root = root;
        ivDownArrow = root.findViewById(R.id.ivDownArrow);
        ivLocation = root.findViewById(R.id.ivLocation);
        tvTabFirst = root.findViewById(R.id.tvTabFirst);
        tvTabSecond = root.findViewById(R.id.tvTabSecond);
        tvTabThird = root.findViewById(R.id.tvTabThird);
        viewTabFirst = root.findViewById(R.id.viewTabFirst);
        viewTabSecond = root.findViewById(R.id.viewTabSecond);
        viewTabThird = root.findViewById(R.id.viewTabThird);
        viewPager = root.findViewById(R.id.viewPager);
    }

    /**
     * Passes attachToParent straight to the inflater. With true, inflate returns parent itself, so
     * root is the container and ids are searched in all of it. With false, root is the layout's
     * own top element, still sized by params built from parent.
     */
    public static FragmentHome4Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentHome4Binding(inflater.inflate(R.layout.fragment_home4, parent, attachToParent));
    }
}
