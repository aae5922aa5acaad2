/*
 * Adapts an AdUnion interstitial to the shared interstitial interface. loadAd reads posId from
 * params and builds the AdUnionInterstitial with a listener. That listener forwards load, failure,
 * click and close events to the AdSDK singleton, and loadAd itself then reports that loading
 * began. show displays the ad and reports a show only after loadAd has created it. destroy drops
 * the reference, so later show calls do nothing.
 */
package com.ixtedor.sdk;

import android.app.Activity;

import com.ixtedor.sdk.ad.IInterstitialAd;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

import java.util.Map;

public class M4399InterstitialAd extends IInterstitialAd {
    private AdUnionInterstitial adUnionInterstitial;

    public M4399InterstitialAd(String pid, String mSpaceId) {
        super(pid, mSpaceId);
    }

    @Override
    public void loadAd(Activity context, Map<String, String> params) {
        String interstitialPosId = params.get("posId");
        adUnionInterstitial = new AdUnionInterstitial(context, interstitialPosId, new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                AdSDK.getInstance().adReady(M4399InterstitialAd.this);
            }

            @Override
            public void onInterstitialLoadFailed(String msg) {
                AdSDK.getInstance().adFailed(M4399InterstitialAd.this, msg);
            }

            @Override
            public void onInterstitialClicked() {
                AdSDK.getInstance().adClicked(M4399InterstitialAd.this);
            }

            @Override
            public void onInterstitialClosed() {
                AdSDK.getInstance().adClosed(M4399InterstitialAd.this);
            }
        });
        // Loading is reported as soon as the request is made, before any listener callback
        // arrives.
        AdSDK.getInstance().adLoad(this);
    }

    @Override
    public void destroy() {
        adUnionInterstitial = null;
    }

    @Override
    public void show() {
        // Guards against show before loadAd or after destroy.
        if (adUnionInterstitial != null) {
            adUnionInterstitial.show();
            AdSDK.getInstance().adShow(this);
        }
    }
}
