/* Stand-in for the ad network's SDK, which no registry serves. */
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {
    public static OnAuSplashAdListener listener;

    public void loadSplashAd(Activity activity, ViewGroup container, String posId, OnAuSplashAdListener listener) {
        AdUnionSplash.listener = listener;
        AdUnionSDK.answer("posId", posId, () -> {
            container.addView(AdUnionSDK.placeholder(activity, Color.MAGENTA, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onSplashExposure();
        }, listener::onSplashLoadFailed);
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onPause() {
    }
}
