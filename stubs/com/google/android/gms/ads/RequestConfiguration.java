// Stand-in for the Google Mobile Ads SDK, whose API no registry here serves: a plain placeholder
// that lets the app's ad code run. Every load succeeds at once on the caller's (main) thread.
package com.google.android.gms.ads;

import java.util.List;

/** A request configuration; its builder takes the test devices' ids. */
public class RequestConfiguration {
    public static class Builder {
        /**
         * The ids are dropped, so the built configuration holds none.
         */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
