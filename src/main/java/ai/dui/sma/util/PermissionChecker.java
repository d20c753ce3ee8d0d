package ai.dui.sma.util;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * Whether the app holds a permission.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean hasPermission(Application app, String permission) {
        return app.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
