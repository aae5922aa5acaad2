/*
 * Banner ad type: loadAd gets the container the banner is shown in, and hide takes it away again.
 */
package com.ixtedor.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

public abstract class IBannerAd extends BaseAd {
    public IBannerAd(String pid, String spaceId) {
        super(pid, spaceId);
    }

    public abstract void loadAd(Activity activity, ViewGroup container, Map<String, String> params);

    public abstract void hide();
}
