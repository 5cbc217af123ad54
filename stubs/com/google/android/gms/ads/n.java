// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain placeholder
// that lets the app's ad code run. Every load succeeds at once on the caller's (main) thread.
package com.google.android.gms.ads;

import android.content.Context;

/** The SDK's entry point: a(context) starts it, b(configuration) sets how requests are made. */
public class n {
    public static void a(Context context) {
    }

    public static void b(q requestConfiguration) {
    }
}
