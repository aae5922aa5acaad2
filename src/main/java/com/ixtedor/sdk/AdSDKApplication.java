/*
 * At app start, reads ad_sdk_class and ad_sdk_pid from the manifest meta-data, builds that class
 * through its no-argument constructor, gives it the pid and registers it with AdSDK.
 */
package com.ixtedor.sdk;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ixtedor.sdk.base.BaseAdSDK;

/**
 * Creates the ad network that the manifest's meta-data names and registers it with AdSDK.
 */
public class AdSDKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Bundle metaData = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            BaseAdSDK adSDK = (BaseAdSDK) Class.forName(metaData.getString("ad_sdk_class"))
                    .getDeclaredConstructor().newInstance();
            adSDK.setPid(metaData.getString("ad_sdk_pid"));
            AdSDK.getInstance().register(adSDK);
        } catch (Exception e) {
            // A missing key, an unknown class or one that is not a BaseAdSDK stops the app start.
            throw new RuntimeException(e);
        }
    }
}
