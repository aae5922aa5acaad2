/*
 * Installs MultiDex before the base application attaches its context.
 */
package com.ixtedor.sdk;

import android.content.Context;
import android.support.multidex.MultiDex;

public class M4399UnionApplication extends AdSDKApplication {

    @Override
    protected void attachBaseContext(Context base) {
        MultiDex.install(base);
        super.attachBaseContext(base);
    }
}
