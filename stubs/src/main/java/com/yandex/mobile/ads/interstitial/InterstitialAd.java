/*
 * Stand-in for the Yandex Mobile Ads SDK, whose ad server can't be reached from here: only the
 * members that the app calls. No ad server answers, so an interstitial is never loaded and never
 * shown.
 */
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
