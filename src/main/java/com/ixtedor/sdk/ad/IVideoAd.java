/*
 * Video ad type: loadAd fetches the video with the given params, and play starts it once it is
 * loaded.
 */
package com.ixtedor.sdk.ad;

import android.app.Activity;

import java.util.Map;

public abstract class IVideoAd extends BaseAd {
    public IVideoAd(String pid, String spaceId) {
        super(pid, spaceId);
    }

    public abstract void loadAd(Activity context, Map<String, String> params);

    public abstract void play();
}
