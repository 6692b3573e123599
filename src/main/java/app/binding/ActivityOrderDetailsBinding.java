/*
 * Gathers the order detail screen's views into final fields, looked up by id once from a freshly
 * inflated tree. Inflating is the only way to get an instance, because the constructor is private
 * and there is no bind method. No parent is passed, so the layout root gets no layout params from
 * a container and is not attached to anything here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;
import me.jingbin.library.ByRecyclerView;

/**
 * Views of the ticket/venue order detail (layout/activity_order_details.xml).
 */
public final class ActivityOrderDetailsBinding {
    public final View root;
    /**
     * Typed as TitleBar, so callers reach this field through TitleBar methods.
     */
    public final TitleBar ivBack;
    public final ImageView ivLogo;
    public final TextView tvVenueName;
    public final TextView tvStatus;
    public final ImageView ivVenueImg;
    public final TextView tvWorkTime;
    public final TextView tvContactsPhone;
    public final TextView tvAddress;
    public final ImageView ivVoucherToggle;
    public final ImageView ivVoucherArrow;
    /**
     * Typed as a plain View, so only View members such as visibility can be used on it without a
     * cast.
     */
    public final View layoutVoucher;
    public final TextView tvNowQrCode;
    public final ImageView ivQrCode;
    public final ByRecyclerView rvQrList;
    public final TextView tvOrderNo;
    public final TextView tvCustomerName;
    public final TextView tvUNo;
    public final TextView tvPhone;
    public final TextView tvReserveMsg;
    public final TextView tvMoney;
    public final TextView tvCreateOrderTime;
    public final TextView tvPayType;
    public final TextView tvPayTime;
    public final TextView tvPayStream;
    public final TextView tvCancelOrder;
    public final TextView tvDeleteOrder;
    public final TextView tvEvaluateOrder;
    public final TextView tvPayOrder;

    /**
     * Each findViewById result goes into a typed field. A view of another class under that id
     * throws ClassCastException here, while an id absent from the tree leaves the field null with
     * no error.
     */
    private ActivityOrderDetailsBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        ivLogo = root.findViewById(R.id.iv_logo);
        tvVenueName = root.findViewById(R.id.tv_venue_name);
        tvStatus = root.findViewById(R.id.tv_status);
        ivVenueImg = root.findViewById(R.id.iv_venue_img);
        tvWorkTime = root.findViewById(R.id.tv_work_time);
        tvContactsPhone = root.findViewById(R.id.tv_contacts_phone);
        tvAddress = root.findViewById(R.id.tv_address);
        ivVoucherToggle = root.findViewById(R.id.iv_voucher_toggle);
        ivVoucherArrow = root.findViewById(R.id.iv_voucher_arrow);
        layoutVoucher = root.findViewById(R.id.layout_voucher);
        tvNowQrCode = root.findViewById(R.id.tv_now_qr_code);
        ivQrCode = root.findViewById(R.id.iv_qr_code);
        rvQrList = root.findViewById(R.id.rv_qr_list);
        tvOrderNo = root.findViewById(R.id.tv_order_no);
        tvCustomerName = root.findViewById(R.id.tv_customer_name);
        tvUNo = root.findViewById(R.id.tv_u_no);
        tvPhone = root.findViewById(R.id.tv_phone);
        tvReserveMsg = root.findViewById(R.id.tv_reserve_msg);
        tvMoney = root.findViewById(R.id.tv_money);
        tvCreateOrderTime = root.findViewById(R.id.tv_create_order_time);
        tvPayType = root.findViewById(R.id.tv_pay_type);
        tvPayTime = root.findViewById(R.id.tv_pay_time);
        tvPayStream = root.findViewById(R.id.tv_pay_stream);
        tvCancelOrder = root.findViewById(R.id.tv_cancel_order);
        tvDeleteOrder = root.findViewById(R.id.tv_delete_order);
        tvEvaluateOrder = root.findViewById(R.id.tv_evaluate_order);
        tvPayOrder = root.findViewById(R.id.tv_pay_order);
    }

    public static ActivityOrderDetailsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, then hands the root straight to the
        // constructor.
        return new ActivityOrderDetailsBinding(inflater.inflate(R.layout.activity_order_details, null, false));
    }
}
