/*
 * Shows the text as a short toast, so it must be called from a thread with a Looper.
 */
package com.branelin.ringtones.jazzyviewpager;

import android.content.Context;
import android.widget.Toast;

public class Util {

    public static void makeToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
