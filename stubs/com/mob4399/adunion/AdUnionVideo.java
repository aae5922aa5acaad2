/* Stand-in for the ad network's SDK, which no registry serves. */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuVideoAdListener;

public class AdUnionVideo {
    public static OnAuVideoAdListener listener;
    private final OnAuVideoAdListener videoListener;
    private boolean loaded;

    public AdUnionVideo(Activity activity, String posId, OnAuVideoAdListener listener) {
        AdUnionVideo.listener = videoListener = listener;
        AdUnionSDK.answer("posId", posId, () -> {
            loaded = true;
            listener.onVideoAdLoaded();
        }, listener::onVideoAdFailed);
    }

    public void show() {
        if (loaded) {
            videoListener.onVideoAdShow();
        }
    }
}
