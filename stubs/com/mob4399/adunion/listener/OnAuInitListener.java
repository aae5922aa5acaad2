/* Stand-in for a listener of the ad network's SDK, with the callbacks the adapters use. */
package com.mob4399.adunion.listener;

public interface OnAuInitListener {
    void onSucceed();

    void onFailed(String msg);
}
