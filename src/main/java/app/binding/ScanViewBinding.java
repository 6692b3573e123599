/*
 * Binds a scan layout: a RelativeLayout root with a TitleBar and a ZXingView scanner, created by
 * inflate without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;

/**
 * 功能：扫码界面
 */
public final class ScanViewBinding {

    public final RelativeLayout rootLayout;

    public final ZXingView scanView;

    public final com.hjq.bar.TitleBar titleBar;

    /**
     * The title bar comes before the scanner in the argument list, and inflate passes them in that
     * order.
     */
    public ScanViewBinding(
            RelativeLayout holder,
            TitleBar titleBar,
            ZXingView scanView
    ) {
        this.rootLayout = holder;
        this.scanView = scanView;
        this.titleBar = titleBar;
    }

    /** Inflates res/layout/scan_view.xml. */
    public static ScanViewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.scan_view, null, false);
        // The ids here are camel case, titleBar and scanView, unlike the title_bar id that several
        // other bindings look up. The generic findViewById infers both view types from the
        // constructor.
        return new ScanViewBinding((RelativeLayout) root, root.findViewById(R.id.titleBar), root.findViewById(R.id.scanView));
    }

}
