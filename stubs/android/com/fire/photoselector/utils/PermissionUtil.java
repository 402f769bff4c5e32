// Replacement (stubs/) of photoselector's PermissionUtil, which no registry serves: only the members the app calls.
package com.fire.photoselector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/** Runtime permissions, checked and asked for through the framework. */
public class PermissionUtil {

    /** True when every one of the permissions is granted. */
    public static boolean hasPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions; the answer reaches the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        activity.requestPermissions(permissions, requestCode);
    }
}
