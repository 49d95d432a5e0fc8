/*
 * Stand-in for the Yandex Mobile Ads SDK, whose ad server can't be reached from here: only the
 * members that the app calls.
 */
package com.yandex.mobile.ads.banner;

/** A banner's size; a sticky banner spans the given width. */
public final class AdSize {

    public final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize stickySize(int width) {
        return new AdSize(width);
    }
}
