/* Stand-in for the ad network's SDK, which no registry serves. */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {
    public static OnAuInterstitialAdListener listener;

    public AdUnionInterstitial(Activity activity, String posId, OnAuInterstitialAdListener listener) {
        AdUnionInterstitial.listener = listener;
        AdUnionSDK.answer("posId", posId, listener::onInterstitialLoaded, listener::onInterstitialLoadFailed);
    }

    public void show() {
        // The network shows its own screen; the person closes it through the listener.
    }
}
