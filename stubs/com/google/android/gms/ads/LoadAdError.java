// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain placeholder
// that lets the app's ad code run. Every load succeeds at once on the caller's (main) thread.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    /** The error's message. */
    public String c() {
        return message;
    }
}
