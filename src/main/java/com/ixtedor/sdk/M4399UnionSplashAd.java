/*
 * Wraps the AdUnion splash ad, which draws into a container the caller supplies. loadAd reads
 * posId, starts loading into adContainer, and forwards exposure, dismissal, failure and click
 * callbacks to the AdSDK singleton. It reports loading to AdSDK as soon as the request is made.
 * The lifecycle methods pass the activity's pause, resume, stop, restart and destroy calls on to
 * the splash object. Each one first checks that loadAd has created it, so calling them earlier
 * does nothing. Unlike the other adapters, destroy keeps the reference.
 */
package com.ixtedor.sdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ixtedor.sdk.ad.ISplashAd;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuSplashAdListener;

import java.util.Map;

/**
 * 开屏
 */
public class M4399UnionSplashAd extends ISplashAd {
    private AdUnionSplash adUnionSplash;

    public M4399UnionSplashAd(String pid, String mSpaceId) {
        super(pid, mSpaceId);
    }

    @Override
    public void loadAd(Activity activity, FrameLayout adContainer, Map<String, String> params) {
        String posId = params.get("posId");
         adUnionSplash = new AdUnionSplash();
        adUnionSplash.loadSplashAd(activity, adContainer, posId, new OnAuSplashAdListener() {
            @Override
            public void onSplashExposure() {
                // Exposure is the moment the splash is on screen, so it is reported as the show.
                AdSDK.getInstance().adShow(M4399UnionSplashAd.this);
            }

            @Override
            public void onSplashDismissed() {
                // Dismissal is reported as a close.
                AdSDK.getInstance().adClosed(M4399UnionSplashAd.this);
            }

            @Override
            public void onSplashLoadFailed(String errorMsg) {
                AdSDK.getInstance().adFailed(M4399UnionSplashAd.this, errorMsg);
            }

            @Override
            public void onSplashClicked() {
                AdSDK.getInstance().adClicked(M4399UnionSplashAd.this);
            }
        });
        AdSDK.getInstance().adLoad(this);
    }

    @Override
    public void destroy() {
        // destroy forwards to the splash object but leaves adUnionSplash set, so the other
        // lifecycle calls still reach it afterwards.
        if (adUnionSplash != null) {
            adUnionSplash.onDestroy();
        }
    }

    @Override
    public void onRestart() {
        if (adUnionSplash != null) {
            adUnionSplash.onRestart();
        }
    }

    @Override
    public void onResume() {
        if (adUnionSplash != null) {
            adUnionSplash.onResume();
        }
    }

    @Override
    public void onStop() {
        if (adUnionSplash != null) {
            adUnionSplash.onStop();
        }
    }

    @Override
    public void onPause() {
        if (adUnionSplash != null) {
            adUnionSplash.onPause();
        }
    }
}
