/* Stand-in for the ad network's SDK, which no registry serves. */
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {
    public static OnAuBannerAdListener listener;

    public void loadBanner(Activity activity, String posId, OnAuBannerAdListener listener) {
        AdUnionBanner.listener = listener;
        AdUnionSDK.answer("posId", posId,
                () -> listener.onBannerLoaded(AdUnionSDK.placeholder(activity, Color.BLUE, 150)),
                listener::onBannerFailed);
    }
}
