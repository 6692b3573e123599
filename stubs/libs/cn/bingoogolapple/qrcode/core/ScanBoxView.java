// Stand-in for BGAQRCode's ScanBoxView (cn.bingoogolapple.qrcode.core), which no registry here serves:
// drawn over the camera preview, it dims everything but a centred square frame with marked corners
// and shows the tip text under the frame.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

public class ScanBoxView extends View {

    private final Paint mask = new Paint();
    private final Paint corner = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint text = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private String tipText = "将二维码/条码放入框内，即可自动扫描";

    /**
     * Colours, stroke widths and text size are fixed here, unlike BGAQRCode's ScanBoxView, which
     * takes them from the qrcv_ layout attributes.
     */
    public ScanBoxView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mask.setColor(0x99000000);
        corner.setColor(Color.WHITE);
        corner.setStyle(Paint.Style.STROKE);
        corner.setStrokeWidth(3 * density);
        border.setColor(0x88FFFFFF);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(density);
        text.setColor(Color.WHITE);
        text.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText == null ? "" : tipText;
        invalidate();
    }

    /** The frame, in this view's coordinates. */
    public Rect getFramingRect() {
        return frame;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int side = Math.min(w, h) * 2 / 3;
        int left = (w - side) / 2;
        int top = Math.max(0, (h - side) / 2 - h / 10);
        frame.set(left, top, left + side, top + side);
    }

    /**
     * Only the mask, border, corners and tip are drawn, unlike BGAQRCode's ScanBoxView, which also
     * moves a scan line across the frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, frame.top, mask);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mask);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, mask);
        canvas.drawRect(0, frame.bottom, w, h, mask);
        canvas.drawRect(frame, border);
        float len = frame.width() / 10f;
        float l = frame.left, t = frame.top, r = frame.right, b = frame.bottom;
        canvas.drawLine(l, t, l + len, t, corner);
        canvas.drawLine(l, t, l, t + len, corner);
        canvas.drawLine(r, t, r - len, t, corner);
        canvas.drawLine(r, t, r, t + len, corner);
        canvas.drawLine(l, b, l + len, b, corner);
        canvas.drawLine(l, b, l, b - len, corner);
        canvas.drawLine(r, b, r - len, b, corner);
        canvas.drawLine(r, b, r, b - len, corner);
        if (!tipText.isEmpty()) {
            StaticLayout layout = new StaticLayout(tipText, text, Math.max(1, frame.width()),
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(frame.left, frame.bottom + 16 * getResources().getDisplayMetrics().density);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
