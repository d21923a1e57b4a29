// Stand-in for the ad service's banner AdView (play-services is served only by Google's Maven):
// a plain view that takes the request and shows nothing; the ad service is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private boolean mLoading;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // Only sets a flag, which then stays true; the real view requests an ad and stops loading
        // when the request ends.
        mLoading = true;
    }

    public boolean isLoading() {
        return mLoading;
    }
}
