/*
 * Test listener for both AdSDK's ad events and a network's init answer. Each callback goes through
 * add, which appends a short event name to log, adds the ad to ads when there is one and, with
 * print set, prints a line naming the ad's class, or init.
 */
package com.ixtedor.sdk;

import com.ixtedor.sdk.ad.IAd;
import com.ixtedor.sdk.base.IAdListener;
import com.ixtedor.sdk.base.ISDKListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's side: records each event that AdSDK hands on, and prints it when asked to.
 */
public class AdEvents implements IAdListener, ISDKListener {
    public final List<String> log = new ArrayList<>();
    public final List<IAd> ads = new ArrayList<>();
    public boolean print;

    private void add(IAd ad, String event) {
        // Init answers carry no ad, so ads holds fewer entries than log; for example, after ok
        // then load, log has two entries and ads has one.
        if (ad != null) ads.add(ad);
        log.add(event);
        if (print) System.out.println((ad == null ? "init" : ad.getClass().getSimpleName()) + ": " + event);
    }

    @Override public void onSuccess() { add(null, "ok"); }
    @Override public void onFailed(String msg) { add(null, "failed: " + msg); }
    @Override public void onAdLoad(IAd ad) { add(ad, "load"); }
    @Override public void onAdReady(IAd ad) { add(ad, "ready"); }
    @Override public void onAdShow(IAd ad) { add(ad, "show"); }
    @Override public void onAdClicked(IAd ad) { add(ad, "clicked"); }
    @Override public void onAdClosed(IAd ad) { add(ad, "closed"); }
    @Override public void onAdFailed(IAd ad, String msg) { add(ad, "failed: " + msg); }
    @Override public void onPlayStarted(IAd ad) { add(ad, "play started"); }
    @Override public void onPlayCompleted(IAd ad) { add(ad, "play completed"); }
}
