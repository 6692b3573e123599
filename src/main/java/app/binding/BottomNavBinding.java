/*
 * Holds the views of the bottom navigation layout. inflate builds the view tree from
 * R.layout.bottom_nav with no parent, looks up the navigation view and the container by id, and
 * passes them with the LinearLayout root to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import com.welrelor.solriro.R;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 功能：底部导航栏布局
 */
public final class BottomNavBinding {

    public final LinearLayout rootLayout;

    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;

    /**
     * The container is the third argument, after the navigation view, and inflate passes the view
     * found under R.id.container there.
     */
    public BottomNavBinding(
            LinearLayout rootView,
            com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView,
            FrameLayout containerLayout
    ) {
        this.rootLayout = rootView;
        this.bottomNavigation = bottomNavigationView;
    }

    public static BottomNavBinding inflate(LayoutInflater inflater) {
        // With a null parent and a false attach flag, inflate returns the inflated root itself, so
        // the LinearLayout cast below applies to the layout's top view.
        View root = inflater.inflate(R.layout.bottom_nav, null, false);
        return new BottomNavBinding(
                (LinearLayout) root,
                (com.google.android.material.bottomnavigation.BottomNavigationView) root.findViewById(R.id.bottom_navigation),
                (FrameLayout) root.findViewById(R.id.container));
    }
}
