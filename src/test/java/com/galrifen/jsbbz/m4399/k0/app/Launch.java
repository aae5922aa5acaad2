/*
 * A manual run, not an assertion test. It bundles the archives named by the archives system
 * property when given, starts StartActivity, and prints the unpacked files and the next activity.
 * It then builds SplashActivity from the hand-over intent and makes the game's ad calls through
 * AdSDK, with AdEvents printing each event. appId and posId come from system properties and
 * default to empty.
 */
package com.galrifen.jsbbz.m4399.k0.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.eagle.mixsdk.sdk.SplashActivity;
import com.ixtedor.sdk.AdEvents;
import com.ixtedor.sdk.AdSDK;
import com.ixtedor.sdk.ad.IBannerAd;
import com.ixtedor.sdk.ad.IInterstitialAd;
import com.ixtedor.sdk.ad.ISplashAd;
import com.ixtedor.sdk.ad.IVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Starts the app as the host would: mvn -B test -Dtest=Launch -Darchives=DIR -DappId=ID -DposId=ID
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        String archives = System.getProperty("archives");
        if (archives != null) {
            Host.bundle(new File(archives));
        }
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = Host.nextStartedActivity();
        // Lists the two unpack folders only when archives were bundled, since otherwise nothing
        // was unpacked.
        for (String path : archives == null ? new String[0]
                : new String[]{start.getPath("$$Da/$$pack/"), start.getPath("$$Sd/")}) {
            System.out.println("unpacked to " + path + ":");
            try (Stream<Path> files = Files.walk(new File(path).toPath())) {
                files.filter(Files::isRegularFile).forEach(file -> System.out.println("  " + file));
            }
        }
        System.out.println("next activity: " + next.getComponent().getClassName());

        // The game's calls, as in the README.
        Activity game = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        FrameLayout container = new FrameLayout(game);
        // All four ads share this one posId; the space ids 1 to 4 passed to createAd only tell
        // them apart.
        Map<String, String> params = Collections.singletonMap("posId", System.getProperty("posId", ""));
        AdEvents events = new AdEvents();
        // With print set, AdEvents echoes each event to standard output as it arrives.
        events.print = true;
        AdSDK adSDK = AdSDK.getInstance();
        // Set before init and the loads, because AdSDK drops events while no listener is set.
        adSDK.setListener(events);
        adSDK.init(game, Collections.singletonMap("appId", System.getProperty("appId", "")), events);
        // The casts rely on createAd returning the matching type; an unsupported type gives null,
        // and the next call on it throws.
        IInterstitialAd interstitial = (IInterstitialAd) adSDK.createAd(AdSDK.AdType.INTERSTITIAL, "1");
        interstitial.loadAd(game, params);
        IVideoAd video = (IVideoAd) adSDK.createAd(AdSDK.AdType.VIDEO, "2");
        video.loadAd(game, params);
        ((IBannerAd) adSDK.createAd(AdSDK.AdType.BANNER, "3")).loadAd(game, container, params);
        ((ISplashAd) adSDK.createAd(AdSDK.AdType.SPLASH, "4")).loadAd(game, container, params);
        // Runs what is queued on the main looper, so load answers posted there arrive before show
        // and play.
        shadowOf(Looper.getMainLooper()).idle();
        interstitial.show();
        video.play();
    }
}
