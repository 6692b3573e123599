/*
 * Gives the place order screen typed access to the room and venue details, the distance, the
 * chosen time and room, the person count with its reduce and increase controls, the companion and
 * customer lists, and the submit text. All three ways in end in the private constructor, which
 * looks up each view by id below root.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.hjq.bar.TitleBar;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_place_order.xml, found once by id.
 */
public final class ActivityPlaceOrderBinding {
    /**
     * A plain View, so the layout's top element is never cast.
     */
    public final View root;
    public final TitleBar titleBar;
    public final ImageView ivLogo;
    public final TextView tvRoomName;
    public final TextView tvVenueAddress;
    public final TextView tvDistance;
    public final TextView tvDisplayTime;
    public final TextView tvDisplayRoom;
    public final TextView tvReduce;
    public final TextView tvPerson;
    public final TextView tvIncrease;
    public final TextView tvPersonCount;
    public final ByRecyclerView rvAccompanying;
    public final ByRecyclerView rvAddCustomer;
    public final TextView btnSubmit;

    /**
     * Each field's type is matched against findViewById's generic return type. A view of another
     * class throws ClassCastException, and a missing id gives null.
     */
    private ActivityPlaceOrderBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.ivLogo = root.findViewById(R.id.iv_logo);
        this.tvRoomName = root.findViewById(R.id.tv_room_name);
        this.tvVenueAddress = root.findViewById(R.id.tv_venue_address);
        this.tvDistance = root.findViewById(R.id.tv_distance);
        this.tvDisplayTime = root.findViewById(R.id.tv_display_time);
        this.tvDisplayRoom = root.findViewById(R.id.tv_display_room);
        this.tvReduce = root.findViewById(R.id.tv_reduce);
        this.tvPerson = root.findViewById(R.id.tv_person);
        this.tvIncrease = root.findViewById(R.id.tv_increase);
        this.tvPersonCount = root.findViewById(R.id.tv_person_count);
        this.rvAccompanying = root.findViewById(R.id.rv_accompanying);
        this.rvAddCustomer = root.findViewById(R.id.rv_add_customer);
        this.btnSubmit = root.findViewById(R.id.btn_submit);
    }

    public static ActivityPlaceOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since parent.addView is called on it.
     * With a parent given, root gets layout params from it even before it is added.
     */
    public static ActivityPlaceOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_place_order, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivityPlaceOrderBinding(root);
    }

    /**
     * Wraps a view inflated elsewhere; any of these ids it lacks leaves the matching field null.
     */
    public static ActivityPlaceOrderBinding bind(View root) {
        return new ActivityPlaceOrderBinding(root);
    }
}
