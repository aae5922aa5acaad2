/* Stand-in for a listener of the ad network's SDK, with the callbacks the adapters use. */
package com.mob4399.adunion.listener;

import android.view.View;

public interface OnAuBannerAdListener {
    void onBannerLoaded(View v);

    void onBannerFailed(String msg);

    void onBannerClicked();

    void onBannerClosed();
}
