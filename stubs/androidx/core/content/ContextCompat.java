// Stand-in for androidx.core.content.ContextCompat (androidx is served only by Google's Maven):
// the one member MainActivity calls, handed on to the platform.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        // Passes every permission straight to the platform, whereas androidx treats the
        // notification permission specially below API 33.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
