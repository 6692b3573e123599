// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions), called by the app under its
// obfuscated name i.j.a.f; no registry here serves the library. The work is done by the stand-in
// com.hjq.permissions.XXPermissions: this is the same request under the obfuscated member names.
package i.j.a;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public final class f {

    private final XXPermissions request;

    public f(Context context) {
        request = XXPermissions.with(context);
    }

    /** permission. */
    public f c(String... permissions) {
        request.permission(permissions);
        return this;
    }

    /** request. */
    public void d(b callback) {
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                callback.b(permissions, all);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                callback.a(permissions, never);
            }
        });
    }

    /** isGranted. */
    public static boolean a(Context context, String... permissions) {
        return XXPermissions.isGranted(context, permissions);
    }

    /** isGranted. */
    public static boolean b(Context context, String[] permissions) {
        return XXPermissions.isGranted(context, permissions);
    }

    /** startPermissionActivity. */
    public static void e(Context context, List<String> permissions) {
        XXPermissions.startPermissionActivity(context, permissions);
    }
}
