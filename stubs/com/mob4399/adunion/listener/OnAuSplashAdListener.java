/* Stand-in for a listener of the ad network's SDK, with the callbacks the adapters use. */
package com.mob4399.adunion.listener;

public interface OnAuSplashAdListener {
    void onSplashExposure();

    void onSplashDismissed();

    void onSplashLoadFailed(String errorMsg);

    void onSplashClicked();
}
