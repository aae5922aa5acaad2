package com.ixtedor.sdk.base;

import com.ixtedor.sdk.ad.IAd;

/**
 * The game's listener for the ad events that AdSDK hands on.
 */
public interface IAdListener {
    void onAdLoad(IAd ad);

    void onAdReady(IAd ad);

    void onAdShow(IAd ad);

    void onAdClicked(IAd ad);

    void onAdClosed(IAd ad);

    void onAdFailed(IAd ad, String msg);

    void onPlayStarted(IAd ad);

    void onPlayCompleted(IAd ad);
}
