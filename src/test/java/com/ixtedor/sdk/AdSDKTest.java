/*
 * Robolectric tests of the ad path as a game uses it: AdSDK is registered at app start, and each
 * ad type is created, loaded and shown, with AdEvents collecting the events. Network answers are
 * posted to the main looper, so tests call idle before checking later events. Clicks and closes,
 * which only the person at the screen makes, are driven through the static listener each network
 * class keeps.
 */
package com.ixtedor.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ixtedor.sdk.ad.IBannerAd;
import com.ixtedor.sdk.ad.IInterstitialAd;
import com.ixtedor.sdk.ad.ISplashAd;
import com.ixtedor.sdk.ad.IVideoAd;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.AdUnionVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdSDKTest {
    /**
     * AdSDK is one instance shared by all tests, so setUp points its listener at this test's own
     * AdEvents each time.
     */
    private final AdSDK adSDK = AdSDK.getInstance();
    private final AdEvents events = new AdEvents();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        adSDK.setListener(events);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
    }

    private static Map<String, String> params(String key, String value) {
        return Collections.singletonMap(key, value);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartRegistersTheNetworkForEachType() {
        // Relies on the manifest's application class, which Robolectric builds, having registered
        // the network before any test runs.
        assertTrue(RuntimeEnvironment.getApplication() instanceof M4399UnionApplication);
        assertTrue(adSDK.createAd(AdSDK.AdType.INTERSTITIAL, "1") instanceof M4399InterstitialAd);
        assertTrue(adSDK.createAd(AdSDK.AdType.BANNER, "2") instanceof M4399UnionBannerAd);
        assertTrue(adSDK.createAd(AdSDK.AdType.VIDEO, "3") instanceof M4399UnionVideoAd);
        assertTrue(adSDK.createAd(AdSDK.AdType.SPLASH, "4") instanceof M4399UnionSplashAd);
    }

    @Test
    public void initAnswersThroughItsListener() {
        // Both answers arrive only after idle, in call order: the given appId gives ok, and the
        // empty one gives the failure message.
        adSDK.init(activity, params("appId", "1001"), events);
        adSDK.init(activity, params("appId", ""), events);
        idle();
        assertEquals(asList("ok", "failed: appId is empty"), events.log);
    }

    @Test
    public void interstitialReportsLoadReadyShowAndNothingAfterDestroy() {
        IInterstitialAd ad = (IInterstitialAd) adSDK.createAd(AdSDK.AdType.INTERSTITIAL, "1");
        ad.loadAd(activity, params("posId", "p1"));
        // load is reported at once by loadAd; ready only comes after idle.
        assertEquals(asList("load"), events.log);
        idle();
        ad.show();
        // Stands in for the person's click, through the listener the network class kept.
        AdUnionInterstitial.listener.onInterstitialClicked();
        assertEquals(asList("load", "ready", "show", "clicked"), events.log);
        // Every one of the four events carries this same ad object.
        assertEquals(Collections.nCopies(4, ad), events.ads);

        events.log.clear();
        ad.destroy();
        // After destroy, show adds nothing to the log, while a new loadAd still reports load and,
        // with an empty posId, the failure.
        ad.show();
        ad.loadAd(activity, params("posId", ""));
        idle();
        assertEquals(asList("load", "failed: posId is empty"), events.log);
    }

    @Test
    public void bannerShowsInTheContainerUntilHidden() {
        IBannerAd ad = (IBannerAd) adSDK.createAd(AdSDK.AdType.BANNER, "2");
        ad.loadAd(activity, container, params("posId", "p2"));
        idle();
        // The banner view reaches the container only after idle, and load then show are the only
        // events.
        assertEquals(1, container.getChildCount());
        assertEquals(asList("load", "show"), events.log);
        ad.hide();
        // hide takes the view out again without waiting for the looper.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void videoReportsPlayStartedAndCompletedBeforeClosed() {
        IVideoAd ad = (IVideoAd) adSDK.createAd(AdSDK.AdType.VIDEO, "3");
        ad.loadAd(activity, params("posId", "p3"));
        idle();
        // The order is checked only after the simulated close, so play started and play completed
        // must come before closed.
        ad.play();
        AdUnionVideo.listener.onVideoAdClosed();
        assertEquals(asList("load", "ready", "show", "play started", "play completed", "closed"), events.log);
    }

    @Test
    public void splashShowsOnExposureAndClosesWhenDismissed() {
        ISplashAd ad = (ISplashAd) adSDK.createAd(AdSDK.AdType.SPLASH, "4");
        ad.loadAd(activity, container, params("posId", "p4"));
        idle();
        assertEquals(1, container.getChildCount());
        // Dismissal is simulated through the splash listener; no ready is expected, as the splash
        // reports show on exposure.
        AdUnionSplash.listener.onSplashDismissed();
        assertEquals(asList("load", "show", "closed"), events.log);
    }
}
