// Stand-in for the Google Mobile Ads SDK, whose API no registry here serves: a plain placeholder
// that lets the app's ad code run. Every load succeeds at once on the caller's (main) thread.
package com.google.android.gms.ads.nativead;

/** A loaded native ad, with nothing in it but its place. */
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
