/*
 * Adapts the 4399 ad union SDK to the shared BaseAdSDK contract. It declares four supported ad
 * types and starts the SDK with the appId taken from the params map. It relays the SDK's success
 * or failure callback to the given listener. createAd builds the matching ad wrapper from the
 * inherited pid and the given space id.
 */
package com.ixtedor.sdk;

import android.app.Activity;

import com.ixtedor.sdk.ad.BaseAd;
import com.ixtedor.sdk.ad.IAd;
import com.ixtedor.sdk.base.BaseAdSDK;
import com.ixtedor.sdk.base.ISDKListener;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuInitListener;

import java.util.Map;

public class M4399UnionSDK extends BaseAdSDK {

    @Override
    public AdSDK.AdType[] getSupportAdType() {
        return new AdSDK.AdType[]{AdSDK.AdType.INTERSTITIAL, AdSDK.AdType.BANNER, AdSDK.AdType.VIDEO, AdSDK.AdType.SPLASH};
    }

    @Override
    public void init(Activity context, Map<String, String> params, final ISDKListener listener) {
        //初始化应用，参数appId为应用id
        String appId = params.get("appId");
        // The listener is called back asynchronously from the SDK, so init returns before the
        // outcome is known.
        AdUnionSDK.init(context, appId, new OnAuInitListener() {
            @Override
            public void onSucceed() {
                listener.onSuccess();
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(msg);
            }
        });
    }

    @Override
    public IAd createAd(AdSDK.AdType adType, String spaceId) {
        BaseAd ad;
        switch (adType) {
            case INTERSTITIAL:
                ad = new M4399InterstitialAd(pid,spaceId);
                break;
            case VIDEO:
                ad = new M4399UnionVideoAd(pid,spaceId);
                break;
            case SPLASH:
                ad = new M4399UnionSplashAd(pid,spaceId);
                break;
            case BANNER:
                ad = new M4399UnionBannerAd(pid,spaceId);
                break;
            // Any type outside the four listed in getSupportAdType returns null, so callers must
            // check the result.
            default:
                ad = null;
                break;
        }
        return ad;
    }
}
