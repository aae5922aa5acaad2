package com.ixtedor.sdk.base;

import android.app.Activity;

import com.ixtedor.sdk.AdSDK;
import com.ixtedor.sdk.ad.IAd;

import java.util.Map;

/**
 * One ad network, as AdSDK registers it.
 */
public abstract class BaseAdSDK {
    /**
     * The id the framework gives this network when it registers it; passed on to each ad.
     */
    protected String pid;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public abstract AdSDK.AdType[] getSupportAdType();

    public abstract void init(Activity context, Map<String, String> params, ISDKListener listener);

    public abstract IAd createAd(AdSDK.AdType adType, String spaceId);
}
