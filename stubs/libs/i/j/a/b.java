// Stand-in for XXPermissions' callback (com.hjq.permissions.OnPermissionCallback), called by the app
// under its obfuscated name i.j.a.b; no registry here serves the library.
package i.j.a;

import java.util.List;

public interface b {
    /** onGranted: all is true when every requested permission was granted. */
    void b(List<String> permissions, boolean all);

    /** onDenied: never is true when a denial is permanent. */
    void a(List<String> permissions, boolean never);
}
