// Stand-in for the support library's ContextCompat (android.support.v4.content); the support-v4
// r7 jar on the classpath predates it. Only the permission check is used.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    /**
     * PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), as the platform answers.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
