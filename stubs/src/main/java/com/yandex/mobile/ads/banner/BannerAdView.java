/*
 * Stand-in for the Yandex Mobile Ads SDK, whose ad server can't be reached from here: only the
 * members that the app calls. The banner takes its place in the layout and stays empty, since no
 * ad is ever loaded.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends FrameLayout {

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** There is no ad server here, so nothing is loaded and the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
