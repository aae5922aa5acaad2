/*
 * Holds the pid and the space id that every concrete ad type shares.
 */
package com.ixtedor.sdk.ad;

public abstract class BaseAd implements IAd {
    protected final String pid;
    protected final String spaceId;

    public BaseAd(String pid, String spaceId) {
        this.pid = pid;
        this.spaceId = spaceId;
    }
}
