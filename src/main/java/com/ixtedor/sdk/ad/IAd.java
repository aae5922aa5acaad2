/*
 * The common type that createAd returns; destroy ends the ad.
 */
package com.ixtedor.sdk.ad;

public interface IAd {
    void destroy();
}
