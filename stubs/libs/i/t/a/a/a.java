// Stand-in for Tiny's compress tasks (obfuscated i.t.a.a.*); no registry here serves the library.
// The shared work of every task: decode the source at a reduced sample size, turn it upright by its
// EXIF orientation, scale it so its longest side fits the options, write it as JPEG into the cache
// folder "tiny" and report the written files.
package i.t.a.a;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.zxy.tiny.Tiny;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.Callable;

public abstract class a implements Callable<i.t.a.c.a> {

    private final Tiny.c options;
    private final boolean withBitmap;

    protected a(Tiny.c options, boolean withBitmap) {
        this.options = options == null ? new Tiny.c() : options;
        this.withBitmap = withBitmap;
    }

    /** The sources of this task, each decoded to a full-size-or-smaller bitmap. */
    protected abstract Bitmap[] decode() throws Exception;

    @Override
    public i.t.a.c.a call() throws Exception {
        Bitmap[] bitmaps = decode();
        String[] outfiles = new String[bitmaps.length];
        boolean success = bitmaps.length > 0;
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] == null) {
                success = false;
                continue;
            }
            bitmaps[i] = scale(bitmaps[i]);
            try {
                outfiles[i] = write(bitmaps[i]);
            } catch (IOException e) {
                if (bitmaps.length == 1) throw e;
                success = false;
            }
            if (!withBitmap) bitmaps[i] = null;
        }
        return new i.t.a.c.a(success, outfiles, withBitmap ? bitmaps : null);
    }

    // ---- decoding ----

    protected Bitmap decodeFile(File file) throws IOException {
        if (file == null || !file.isFile()) throw new IOException("no such image file: " + file);
        BitmapFactory.Options o = bounds();
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        sample(o);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        return bitmap == null ? null : upright(bitmap, new ExifInterface(file.getAbsolutePath()));
    }

    protected Bitmap decodeBytes(byte[] bytes) throws IOException {
        if (bytes == null) return null;
        BitmapFactory.Options o = bounds();
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
        sample(o);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
        return bitmap == null ? null : upright(bitmap, new ExifInterface(new ByteArrayInputStream(bytes)));
    }

    protected Bitmap decodeStream(InputStream in) throws IOException {
        if (in == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        try {
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } finally {
            in.close();
        }
        return decodeBytes(out.toByteArray());
    }

    protected Bitmap decodeUri(Uri uri) throws IOException {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) return decodeFile(new File(uri.getPath()));
        return decodeStream(application().getContentResolver().openInputStream(uri));
    }

    protected Bitmap decodeResource(int id) {
        Resources res = application().getResources();
        BitmapFactory.Options o = bounds();
        BitmapFactory.decodeResource(res, id, o);
        sample(o);
        return BitmapFactory.decodeResource(res, id, o);
    }

    protected Bitmap copy(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled() ? null : bitmap.copy(i.t.a.d.c.a(options.a), false);
    }

    private static Application application() {
        Application app = Tiny.getInstance().getApplication();
        if (app == null) throw new IllegalStateException("Tiny.getInstance().init(application) was not called");
        return app;
    }

    private BitmapFactory.Options bounds() {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        return o;
    }

    private void sample(BitmapFactory.Options o) {
        int longest = Math.max(o.outWidth, o.outHeight);
        int sample = 1;
        while (longest / (sample * 2) >= options.maxSize) sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        o.inPreferredConfig = i.t.a.d.c.a(options.a);
    }

    private static Bitmap upright(Bitmap bitmap, ExifInterface exif) {
        int degrees = exif.getRotationDegrees();
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) bitmap.recycle();
        return rotated;
    }

    // ---- writing ----

    private Bitmap scale(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= options.maxSize) return bitmap;
        float f = options.maxSize / (float) longest;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * f)),
                Math.max(1, Math.round(bitmap.getHeight() * f)), true);
        if (scaled != bitmap) bitmap.recycle();
        return scaled;
    }

    private String write(Bitmap bitmap) throws IOException {
        Application app = Tiny.getInstance().getApplication();
        File dir = new File(app != null ? app.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "tiny");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, "tiny-" + UUID.randomUUID() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream)) {
                throw new IOException("cannot write " + out);
            }
        }
        return out.getAbsolutePath();
    }
}
