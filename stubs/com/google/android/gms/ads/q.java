// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain placeholder
// that lets the app's ad code run. Every load succeeds at once on the caller's (main) thread.
package com.google.android.gms.ads;

import java.util.List;

/** A request configuration; its builder a takes the test devices' ids (b) and builds it (a). */
public class q {
    public static class a {
        public a b(List<String> testDeviceIds) {
            return this;
        }

        public q a() {
            return new q();
        }
    }
}
