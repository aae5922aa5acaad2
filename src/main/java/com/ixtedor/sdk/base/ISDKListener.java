package com.ixtedor.sdk.base;

/**
 * Answer of an ad network's init.
 */
public interface ISDKListener {
    void onSuccess();

    void onFailed(String msg);
}
