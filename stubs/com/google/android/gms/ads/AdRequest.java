// Stand-in for the ad service's AdRequest (play-services is served only by Google's Maven):
// a plain request with its Builder; the ad service itself is not rebuilt.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            // Builds an empty request; the real Builder also takes keywords and extras.
            return new AdRequest();
        }
    }
}
