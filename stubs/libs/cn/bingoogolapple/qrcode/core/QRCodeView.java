// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core), which no registry here serves.
// Shows the back camera's preview under a ScanBoxView and, while spotting, decodes preview frames on a
// background thread (processData, done by the subclass) until one holds a code, which it reports to
// its delegate; it also tells the delegate when the scene turns too dark. The app calls its members
// by their obfuscated names: h() startCamera, f() startSpot, j() stopCamera, field c the scan box,
// d the delegate, e whether spotting is on; the Delegate is b: e(result), c() camera error, g(dark).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public abstract class QRCodeView extends RelativeLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** Delegate. */
    public interface b {
        /** onScanQRCodeSuccess. */
        void e(String result);

        /** onScanQRCodeOpenCameraError. */
        void c();

        /** onCameraAmbientBrightnessChanged. */
        void g(boolean isDark);
    }

    /** The scan box drawn over the preview (mScanBoxView). */
    public ScanBoxView c;
    /** The delegate (mDelegate). */
    public b d;
    /** Whether frames are being decoded (mSpotAble). */
    public boolean e;

    private final SurfaceView preview;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService decoder = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "qrcode-decode");
        thread.setDaemon(true);
        return thread;
    });
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    private boolean surfaceReady;
    private boolean decoding;
    private Boolean dark;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        c = new ScanBoxView(context);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(b delegate) {
        d = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return c;
    }

    /** Decodes one preview frame (NV21, width x height); null when it holds no code. */
    protected abstract String processData(byte[] data, int width, int height);

    /** startCamera: opens the back camera and shows its preview. */
    public void h() {
        if (camera != null) return;
        try {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
            camera = Camera.open(id);
            Camera.getCameraInfo(id, info);
            camera.setDisplayOrientation(displayOrientation(info));
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = previewSize(parameters.getSupportedPreviewSizes());
            if (size != null) parameters.setPreviewSize(size.width, size.height);
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            Camera.Size used = camera.getParameters().getPreviewSize();
            previewWidth = used.width;
            previewHeight = used.height;
            if (surfaceReady) startPreview();
        } catch (Exception ex) {
            releaseCamera();
            if (d != null) d.c();
        }
    }

    /** startSpot: decodes frames until one holds a code. */
    public void f() {
        e = true;
        h();
        requestFrame();
    }

    /** stopCamera: stops spotting and the preview and frees the camera. */
    public void j() {
        e = false;
        releaseCamera();
    }

    private void requestFrame() {
        if (camera != null && e && !decoding) camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (!e || camera == null || data == null) return;
        int width = previewWidth, height = previewHeight;
        reportBrightness(data, width, height);
        decoding = true;
        decoder.execute(() -> {
            String result = null;
            try {
                result = processData(data, width, height);
            } catch (RuntimeException ignored) {
            }
            String found = result;
            main.post(() -> {
                decoding = false;
                if (!e) return;
                if (found != null && !found.isEmpty()) {
                    e = false;
                    if (d != null) d.e(found);
                } else {
                    requestFrame();
                }
            });
        });
    }

    private void reportBrightness(byte[] data, int width, int height) {
        long sum = 0;
        int count = 0;
        int pixels = width * height;
        for (int i = 0; i < pixels && i < data.length; i += 64) {
            sum += data[i] & 0xFF;
            count++;
        }
        boolean isDark = count > 0 && sum / count < 60;
        if (dark == null || dark != isDark) {
            dark = isDark;
            if (d != null) d.g(isDark);
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            requestFrame();
        } catch (Exception ex) {
            releaseCamera();
            if (d != null) d.c();
        }
    }

    private void releaseCamera() {
        if (camera == null) return;
        try {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException ignored) {
        }
        camera.release();
        camera = null;
    }

    private int displayOrientation(Camera.CameraInfo info) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        int degrees = rotation * 90;
        return (info.orientation - degrees + 360) % 360;
    }

    private static Camera.Size previewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) return null;
        for (Camera.Size s : sizes) {
            if ((long) s.width * s.height > 1920L * 1080L) continue;
            if (best == null || (long) s.width * s.height > (long) best.width * best.height) best = s;
        }
        return best;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        j();
        super.onDetachedFromWindow();
    }
}
