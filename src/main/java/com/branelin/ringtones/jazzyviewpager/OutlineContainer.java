/*
 * A plain FrameLayout with only the one-argument constructor, so it is built in code and cannot be
 * inflated from a layout.
 */
package com.branelin.ringtones.jazzyviewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame around a page: its first child is the page itself.
 */
public class OutlineContainer extends FrameLayout {

    public OutlineContainer(Context context) {
        super(context);
    }
}
