/*
 * Stand-in for the Yandex Mobile Ads SDK, whose ad server can't be reached from here: only the
 * members that the app calls.
 */
package com.yandex.mobile.ads.common;

/** A request for an ad; the app sets nothing on it. */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
