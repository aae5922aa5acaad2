/*
 * Adapts an AdUnion banner, which delivers its view through a callback, to the shared banner
 * interface. loadAd requests the banner for posId and, when the view arrives, adds it to the
 * caller's container and reports a show. The other events go to the AdSDK singleton. The view is
 * kept in bannerView so destroy and hide can detach it from whatever parent it has then. The
 * AdUnionBanner object itself is not kept.
 */
package com.ixtedor.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixtedor.sdk.ad.IBannerAd;
import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.listener.OnAuBannerAdListener;

import java.util.Map;

public class M4399UnionBannerAd extends IBannerAd {
    private View bannerView;

    public M4399UnionBannerAd(String pid, String mSpaceId) {
        super(pid, mSpaceId);
    }

    @Override
    public void loadAd(Activity activity, final ViewGroup container, Map<String, String> params) {
        String bannerPosId = params.get("posId");
        AdUnionBanner adUnionBanner = new AdUnionBanner();
        adUnionBanner.loadBanner(activity, bannerPosId, new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View v) {
                // A view that already has a parent cannot be added elsewhere, so it is first
                // detached from its previous parent.
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                bannerView = v;
                container.addView(v);
                // The banner is visible as soon as it loads, so a show is reported here rather
                // than a ready event.
                AdSDK.getInstance().adShow(M4399UnionBannerAd.this);
            }

            @Override
            public void onBannerFailed(String msg) {
                AdSDK.getInstance().adFailed(M4399UnionBannerAd.this, msg);
            }

            @Override
            public void onBannerClicked() {
                AdSDK.getInstance().adClicked(M4399UnionBannerAd.this);
            }

            @Override
            public void onBannerClosed() {
                AdSDK.getInstance().adClosed(M4399UnionBannerAd.this);
            }
        });
        AdSDK.getInstance().adLoad(this);
    }

    @Override
    public void destroy() {
        // Only detaches the view; bannerView is kept, so a later destroy finds it with no parent
        // and does nothing.
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
    }

    @Override
    public void hide() {
        destroy();
    }
}
