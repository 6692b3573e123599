package app.permission;

import java.util.List;

/**
 * Told by PermissionHelper.request which of the asked permissions were granted and which denied.
 */
public interface PermissionCallback {

    /** all: every asked permission was granted; otherwise only those listed were. */
    void onGranted(List<String> permissions, boolean all);

    /** never: a denial is permanent, so only the system settings can still grant it. */
    void onDenied(List<String> permissions, boolean never);
}
