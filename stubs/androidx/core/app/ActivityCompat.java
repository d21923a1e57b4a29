// Stand-in for androidx.core.app.ActivityCompat (androidx is served only by Google's Maven):
// the one member MainActivity calls, handed on to the platform.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the platform directly, whereas androidx also rejects empty permission names and
        // answers by itself below API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
