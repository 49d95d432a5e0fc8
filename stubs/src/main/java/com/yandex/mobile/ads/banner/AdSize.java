/*
 * Stand-in for the Yandex Mobile Ads SDK, whose ad server can't be reached from here: only the
 * members that the app calls.
 */
package com.yandex.mobile.ads.banner;

/** A banner's size; the empty banner of this stand-in takes none of it. */
public final class AdSize {

    private AdSize() {
    }

    public static AdSize stickySize(int width) {
        return new AdSize();
    }
}
