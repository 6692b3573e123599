/*
 * Holds the views of the culture square layout, looked up once by their camel-case ids in the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;
import com.youth.banner.Banner;

import me.jingbin.library.ByRecyclerView;

/** Views of res/layout/activity_culture_sqare.xml: the culture square's banner, menu grid and news. */
public final class ActivityCultureSqareBinding {

    public final View root;
    public final TitleBar titleBar;
    public final Banner banner;
    public final ByRecyclerView rvMenu;
    public final ByRecyclerView rvNewsList;

    private ActivityCultureSqareBinding(View root) {
        this.root = root;
        titleBar = root.findViewById(R.id.titleBar);
        banner = root.findViewById(R.id.banner);
        rvMenu = root.findViewById(R.id.rvMenu);
        rvNewsList = root.findViewById(R.id.rvNewsList);
    }

    /**
     * The only way to build this binding. The layout is inflated without a parent, so its root
     * carries no parent layout parameters until a container adds it.
     */
    public static ActivityCultureSqareBinding inflate(LayoutInflater inflater) {
        return new ActivityCultureSqareBinding(inflater.inflate(R.layout.activity_culture_sqare, null, false));
    }
}
