/*
 * Robolectric tests of the M4399Ad plugin and its ad classes as the host sees them: init waiting
 * for privacy consent, the getters' argument checks, splash, native and reward video flows with
 * their listener calls and analytics events, error codes, and the personalization switch. setUp
 * clears the AdSdkCore singleton and M4399Ad.sInit, initializes ZeusSDK with the configured app id
 * and no consent, and builds a fresh activity with a FrameLayout container. Analytics events are
 * read back from the lines logged under ZeusAdsAnalytics, each beginning with the event name.
 */
package com.zeus.ads.m4399;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.elvatix.adunion.core.AdSdkCore;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.core.impl.ZeusSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testing.Recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.Recorder.idle;
import static testing.Recorder.logs;

@RunWith(RobolectricTestRunner.class)
public class M4399AdTest {
    private final Recorder rec = new Recorder();
    private final Map<String, String> params = new HashMap<>();
    private Application app;
    private Activity activity;
    private FrameLayout container;
    private M4399Ad ad;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Recorder.setStatic(AdSdkCore.class, "sInstance", null);
        // sInit is static, so it is reset with the singleton or an earlier test's init would carry
        // over.
        M4399Ad.sInit = false;
        app = RuntimeEnvironment.getApplication();
        params.put("adAppId", "m4399-demo");
        ZeusSDK.getInstance().init(app, params, false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        ad = new M4399Ad();
    }

    private void agreeAndInit() {
        // Consent is given before init so the ad union starts at once.
        ZeusSDK.getInstance().setAgreePrivacyPolicy(true);
        ad.init(app, params);
    }

    @Test
    public void initWaitsForPrivacyConsentAndSetsSInitOnlyOnSuccess() {
        // Without consent init leaves the ad union unstarted; onPrivacyPolicyAgree after consent
        // starts it.
        ad.init(app, params);
        assertNull(AdSdkCore.getInstance());
        ZeusSDK.getInstance().setAgreePrivacyPolicy(true);
        ad.onPrivacyPolicyAgree();
        assertNotNull(AdSdkCore.getInstance());
        assertTrue(M4399Ad.sInit);

        M4399Ad.sInit = false;
        // An app id with no config leaves sInit false.
        params.put("adAppId", "no-such-app");
        new M4399Ad().init(app, params);
        assertFalse(M4399Ad.sInit);
    }

    @Test
    public void gettersNeedAnActivityAndAPosId() {
        // Each getter returns null for a missing activity or posId, while banner, interstitial and
        // full-screen video return their own classes.
        assertNull(ad.getSplashAd(null, "splash_gdt", "", "", "launch"));
        assertNull(ad.getNativeAd(activity, ""));
        assertNull(ad.getRewardVideoAd(activity, null));
        assertTrue(ad.getBannerAd(activity, "banner") instanceof M4399BannerAd);
        assertTrue(ad.getInterstitialAd(activity, "interstitial") instanceof M4399InterstitialAd);
        assertTrue(ad.getFullScreenVideoAd(activity, "full") instanceof M4399FullScreenVideoAd);
    }

    @Test
    public void splashAskedBeforeInitInitsTheAdUnionThenShowsWithItsEvents() {
        // Init without consent leaves the ad union unstarted, yet showing a splash starts it, as
        // the next assert checks.
        ad.init(app, params);
        ISplashAd splash = ad.getSplashAd(activity, "splash_kuaishou", "title", "desc", "launch");
        splash.setAdListener(rec.of(ISplashAdListener.class));
        splash.show(activity, container, 0, "launch");
        assertNotNull(AdSdkCore.getInstance());
        idle(0);
        container.getChildAt(0).performClick();
        idle(5000);
        assertEquals(Arrays.asList("onAdLoaded", "onAdShow", "onAdClick", "onAdClose"), rec.names());
        // Argument 1 of onAdClick is the scene given to show.
        assertEquals("launch", rec.arg("onAdClick", 1));
        // All four events carry the posId and scene; close records none.
        assertEquals(Arrays.asList(
                "sdk_request_ad adType=SPLASH adPlat=M4399_AD adPosId=splash_kuaishou scene=launch msg=null",
                "sdk_request_ad_success adType=SPLASH adPlat=M4399_AD adPosId=splash_kuaishou scene=launch msg=null",
                "show_ad adType=SPLASH adPlat=M4399_AD adPosId=splash_kuaishou scene=launch msg=null",
                "click_ad adType=SPLASH adPlat=M4399_AD adPosId=splash_kuaishou scene=launch msg=null"),
                logs("ZeusAdsAnalytics"));
    }

    @Test
    public void splashErrorsAreMinusOneLocallyAndMinusTwoFromTheSdk() {
        // Built directly with an app id that has no config, so show fails locally with -1 before
        // any load.
        M4399SplashAd failedInit = new M4399SplashAd("splash_gdt", "no-such-app");
        failedInit.setAdListener(rec.of(ISplashAdListener.class));
        failedInit.show(activity, container, 0, "launch");
        assertEquals(Arrays.asList(-1, "m4399 ad sdk init failed"), Arrays.asList(rec.arg("onAdError", 0), rec.arg("onAdError", 1)));

        agreeAndInit();
        rec.clear();
        ISplashAd noContainer = ad.getSplashAd(activity, "splash_gdt", "", "", "launch");
        noContainer.setAdListener(rec.of(ISplashAdListener.class));
        // A null container is also a local -1 error.
        noContainer.show(activity, null, 0, "launch");
        assertEquals(-1, rec.arg("onAdError", 0));

        ISplashAd noFill = ad.getSplashAd(activity, "splash_nofill", "", "", "launch");
        noFill.setAdListener(rec.of(ISplashAdListener.class));
        noFill.show(activity, container, 0, "launch");
        idle(0);
        // An SDK no-fill becomes -2 with the SDK's message, which also fills the failure event's
        // msg.
        assertEquals(Arrays.asList(-2, "Splash ad error: no ad fill"), Arrays.asList(rec.arg("onAdError", 0), rec.arg("onAdError", 1)));
        assertTrue(logs("ZeusAdsAnalytics").contains(
                "sdk_request_ad_failed adType=SPLASH adPlat=M4399_AD adPosId=splash_nofill scene=launch msg=Splash ad error: no ad fill"));
    }

    @Test
    public void nativeAdShowsInTheContainerWithItsEvents() {
        agreeAndInit();
        INativeAd nativeAd = ad.getNativeAd(activity, "native_gdt");
        nativeAd.setAdListener(rec.of(INativeAdListener.class));
        nativeAd.show(container, "home");
        idle(0);
        View adView = container.getChildAt(0);
        // A click gives onAdClick and a long click closes the ad, which empties the container.
        adView.performClick();
        adView.performLongClick();
        assertEquals(Arrays.asList("onAdLoaded", "onAdShow", "onAdClick", "onAdClose"), rec.names());
        assertEquals(0, container.getChildCount());
        // The request event comes first and close records none, so four events match the four
        // callbacks.
        assertEquals(Arrays.asList("sdk_request_ad", "sdk_request_ad_success", "show_ad", "click_ad"), eventNames());
        nativeAd.destroy();

        rec.clear();
        INativeAd unknown = ad.getNativeAd(activity, "native_unknown");
        unknown.setAdListener(rec.of(INativeAdListener.class));
        unknown.show(container, "home");
        idle(0);
        // An unknown posId gets to the SDK and returns as -2, unlike the local -1 errors.
        assertEquals(Arrays.asList(-2, "Can not load ad,please check the posId is correct"),
                Arrays.asList(rec.arg("onAdError", 0), rec.arg("onAdError", 1)));
    }

    @Test
    public void rewardVideoLoadsShowsAndRewardsWithItsEvents() {
        agreeAndInit();
        IRewardVideoAd video = ad.getRewardVideoAd(activity, "reward_toutiao");
        video.setAdListener(rec.of(IRewardVideoAdListener.class));
        video.load();
        idle(0);
        assertTrue(video.isReady());
        video.show(activity, "level-end");
        idle(0);
        // After close the video reloads by itself, so onAdLoaded fires again and a second success
        // event is recorded without a second request.
        assertEquals(Arrays.asList("onAdLoaded", "onAdShow", "onAdReward", "onAdClose", "onAdLoaded"), rec.names());
        assertEquals(Arrays.asList("sdk_request_ad", "sdk_request_ad_success", "show_ad", "sdk_request_ad_success"), eventNames());
        video.destroy();
        // destroy releases the posId, so readiness is gone.
        assertFalse(video.isReady());
    }

    @Test
    public void personalizedSwitchReachesTheAdUnion() {
        ad.personalizedSwitch(false);
        // false gives 1 and true gives 0 in that setting.
        assertEquals(1, GlobalSetting.getPersonalizedState());
        ad.personalizedSwitch(true);
        assertEquals(0, GlobalSetting.getPersonalizedState());
    }

    private static List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (String event : logs("ZeusAdsAnalytics")) {
            // Keeps the text before the first space; a line with no space would make substring
            // throw.
            names.add(event.substring(0, event.indexOf(' ')));
        }
        return names;
    }
}
