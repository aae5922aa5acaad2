/*
 * Splash ad type: loadAd shows the ad in a FrameLayout, and the four lifecycle methods let the
 * host activity pass on its restart, resume, stop and pause.
 */
package com.ixtedor.sdk.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.Map;

public abstract class ISplashAd extends BaseAd {
    public ISplashAd(String pid, String spaceId) {
        super(pid, spaceId);
    }

    public abstract void loadAd(Activity activity, FrameLayout adContainer, Map<String, String> params);

    public abstract void onRestart();

    public abstract void onResume();

    public abstract void onStop();

    public abstract void onPause();
}
