// Stand-in for the Google Mobile Ads (AdMob) SDK, which can't be reached here: a request for one ad.
// Every ad here is a test ad, so test devices change nothing.
package com.google.android.gms.ads;

public class AdRequest {

    /** Error code of a request that can't be served, as with an empty ad unit id. */
    static final int INVALID_REQUEST = 1;

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
