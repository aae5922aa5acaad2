/*
 * Adapts an AdUnion rewarded video to the shared video interface. loadAd reads posId and creates
 * the AdUnionVideo with a listener that forwards its events to the AdSDK singleton. A show event
 * reports both a show and the start of playback, and a close reports playback completed before the
 * close. play displays the video only when loadAd has created it and destroy has not cleared it.
 */
package com.ixtedor.sdk;

import android.app.Activity;

import com.ixtedor.sdk.ad.IVideoAd;
import com.mob4399.adunion.AdUnionVideo;
import com.mob4399.adunion.listener.OnAuVideoAdListener;

import java.util.Map;

public class M4399UnionVideoAd extends IVideoAd {
    private AdUnionVideo videoAd;

    public M4399UnionVideoAd(String pid, String mSpaceId) {
        super(pid, mSpaceId);
    }

    @Override
    public void loadAd(Activity context, Map<String, String> params) {
        final String videoPosId = params.get("posId");

        videoAd = new AdUnionVideo(context, videoPosId, new OnAuVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                AdSDK.getInstance().adReady(M4399UnionVideoAd.this);
            }

            @Override
            public void onVideoAdShow() {
                AdSDK.getInstance().adShow(M4399UnionVideoAd.this);
                // Show and play start are reported together, in that order, on one callback.
                AdSDK.getInstance().playStarted(M4399UnionVideoAd.this);
            }

            @Override
            public void onVideoAdFailed(String msg) {
                AdSDK.getInstance().adFailed(M4399UnionVideoAd.this, msg);
            }

            @Override
            public void onVideoAdClicked() {
                AdSDK.getInstance().adClicked(M4399UnionVideoAd.this);
            }

            @Override
            public void onVideoAdClosed() {
                // Every close is reported as completed playback first, with no check on whether
                // the video was watched to the end.
                AdSDK.getInstance().playCompleted(M4399UnionVideoAd.this);
                AdSDK.getInstance().adClosed(M4399UnionVideoAd.this);
            }
        });
        AdSDK.getInstance().adLoad(this);
    }

    @Override
    public void destroy() {
        videoAd = null;
    }

    @Override
    public void play() {
        // Without a loaded ad, play does nothing and reports nothing.
        if (videoAd != null) {
            videoAd.show();
        }
    }
}
