/*
 * Binds the ticket confirmation screen: the venue, ticket and price texts, a time list, a contacts
 * list with its add text, and the total and submit texts. These nine child views are looked up
 * once in the private constructor, which is reached by inflating the layout or by calling bind on
 * an existing tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.hjq.bar.TitleBar;
import me.jingbin.library.ByRecyclerView;

import com.welrelor.solriro.R;

/**
 * Views of layout/activity_ticket_confirm.xml, found once by id.
 */
public final class ActivityTicketConfirmBinding {
    public final View root;
    public final TitleBar titleBar;
    public final TextView tvVenueName;
    public final TextView tvTicketName;
    public final TextView tvPrice;
    public final ByRecyclerView rvTime;
    public final TextView tvAddContacts;
    public final ByRecyclerView rvContacts;
    public final TextView tvTotal;
    public final TextView tvSubmit;

    /**
     * A view absent from the tree leaves its field null without any error, so a binding made with
     * bind may hold null fields.
     */
    private ActivityTicketConfirmBinding(View root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.tvVenueName = root.findViewById(R.id.tv_venue_name);
        this.tvTicketName = root.findViewById(R.id.tv_ticket_name);
        this.tvPrice = root.findViewById(R.id.tv_price);
        this.rvTime = root.findViewById(R.id.rv_time);
        this.tvAddContacts = root.findViewById(R.id.tv_add_contacts);
        this.rvContacts = root.findViewById(R.id.rv_contacts);
        this.tvTotal = root.findViewById(R.id.tv_total);
        this.tvSubmit = root.findViewById(R.id.tv_submit);
    }

    public static ActivityTicketConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTicketConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ticket_confirm, parent, false);
        // attachToRoot is always false in the call above, so this addView is the only place the
        // root joins parent, and only when the flag is true.
        if (attachToParent) parent.addView(root);
        return new ActivityTicketConfirmBinding(root);
    }

    public static ActivityTicketConfirmBinding bind(View root) {
        return new ActivityTicketConfirmBinding(root);
    }
}
