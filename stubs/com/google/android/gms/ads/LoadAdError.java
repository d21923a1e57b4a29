// Stand-in for the ad service's LoadAdError (play-services is served only by Google's Maven).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
