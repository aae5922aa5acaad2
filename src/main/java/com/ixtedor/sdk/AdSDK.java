/*
 * Singleton front for one ad network: AdSDKApplication registers a BaseAdSDK at app start, and the
 * game's init and createAd calls go straight to that network. The adLoad to playCompleted methods
 * relay each ad event to the listener from setListener. register must come before init or
 * createAd, since both use the registered network without a null check.
 */
package com.ixtedor.sdk;

import android.app.Activity;

import com.ixtedor.sdk.ad.IAd;
import com.ixtedor.sdk.base.BaseAdSDK;
import com.ixtedor.sdk.base.IAdListener;
import com.ixtedor.sdk.base.ISDKListener;

import java.util.Arrays;
import java.util.Map;

/**
 * The game's entry to ads: holds the registered network and hands its ad events on to the
 * game's listener.
 */
public class AdSDK {
    public enum AdType {INTERSTITIAL, BANNER, VIDEO, SPLASH}

    /**
     * Created eagerly, so every caller shares one registered network and one listener.
     */
    private static final AdSDK instance = new AdSDK();

    private BaseAdSDK adSDK;
    private IAdListener listener;

    public static AdSDK getInstance() {
        return instance;
    }

    /**
     * Package-private, so only code in com.ixtedor.sdk, such as AdSDKApplication, can register; a
     * second call replaces the first network.
     */
    void register(BaseAdSDK adSDK) {
        this.adSDK = adSDK;
    }

    public void setListener(IAdListener listener) {
        this.listener = listener;
    }

    public void init(Activity context, Map<String, String> params, ISDKListener listener) {
        adSDK.init(context, params, listener);
    }

    /**
     * The network's ad for this type, or null when the network does not support it.
     */
    public IAd createAd(AdType adType, String spaceId) {
        // For example, a network listing only BANNER gives null for VIDEO and its createAd is
        // never called, so callers must check before casting.
        if (!Arrays.asList(adSDK.getSupportAdType()).contains(adType)) {
            return null;
        }
        return adSDK.createAd(adType, spaceId);
    }

    public void adLoad(IAd ad) {
        // Events that arrive before setListener, or after it is set to null, are dropped, not
        // queued.
        if (listener != null) listener.onAdLoad(ad);
    }

    public void adReady(IAd ad) {
        if (listener != null) listener.onAdReady(ad);
    }

    public void adShow(IAd ad) {
        if (listener != null) listener.onAdShow(ad);
    }

    public void adClicked(IAd ad) {
        if (listener != null) listener.onAdClicked(ad);
    }

    public void adClosed(IAd ad) {
        if (listener != null) listener.onAdClosed(ad);
    }

    public void adFailed(IAd ad, String msg) {
        if (listener != null) listener.onAdFailed(ad, msg);
    }

    public void playStarted(IAd ad) {
        if (listener != null) listener.onPlayStarted(ad);
    }

    public void playCompleted(IAd ad) {
        if (listener != null) listener.onPlayCompleted(ad);
    }
}
