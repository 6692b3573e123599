package app.binding;

import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.hjq.bar.TitleBar;

/**
 * 功能：扫码界面
 */
public final class ScanViewBinding {

    public final RelativeLayout rootLayout;

    public final ZXingView scanView;

    public final com.hjq.bar.TitleBar titleBar;

    /**
     * titleBar comes before scanView here.
     */
    public ScanViewBinding(
            RelativeLayout holder,
            TitleBar titleBar,
            ZXingView scanView
    ) {
        // rootLayout is the holder argument.
        this.rootLayout = holder;
        this.scanView = scanView;
        this.titleBar = titleBar;
    }

}
