// Stand-in for the ad service's AdError (play-services is served only by Google's Maven).
package com.google.android.gms.ads;

/**
 * Empty here, whereas the real AdError carries a code, a message and a domain.
 */
public class AdError {
}
