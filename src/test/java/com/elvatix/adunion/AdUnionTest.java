/*
 * Robolectric tests of the ad union's own entry points: init by app id, splash, native and reward
 * video loading on each of four configured platforms, hand-off to the next platform when one
 * fails, the errors for an uninitialized SDK or an unknown posId, and the personalization switch.
 * Each test starts from a cleared AdSdkCore singleton and a fresh activity whose content view is a
 * FrameLayout, and most call init first with the app id that has config. Recorder proxies take
 * each listener callback, names gives them in order and arg gives one argument. Tests call idle
 * before reading callbacks that come later and read the lines logged under AdReporter to check
 * what was reported.
 */
package com.elvatix.adunion;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elvatix.adunion.core.AdSdkCore;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.elvatix.adunion.model.NativeAdSize;
import com.elvatix.adunion.nativead.NativeAdManager;
import com.elvatix.adunion.rewardvideo.RewardVideoManager;
import com.kwad.sdk.api.KsAdSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.qq.e.comm.managers.setting.GlobalSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import testing.Recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.Recorder.idle;
import static testing.Recorder.logs;

@RunWith(RobolectricTestRunner.class)
public class AdUnionTest {
    /**
     * Pos ids are a type prefix plus one of these names, so each loop runs the same ad once per
     * platform.
     */
    private static final String[] PLATFORMS = {"gdt", "kuaishou", "mintegral", "toutiao"};
    private final Recorder rec = new Recorder();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Clearing the singleton makes each test start uninitialized, which the init-needed test
        // depends on.
        Recorder.setStatic(AdSdkCore.class, "sInstance", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private void init() {
        AdUnionSDK.init(activity, "m4399-demo", true, rec.of(OnAuInitListener.class));
        // The init callback is dropped so each test sees only its own callbacks.
        rec.clear();
    }

    @Test
    public void initSucceedsOnlyForAnAppIdWithConfig() {
        // An app id with no config fails and leaves no context set.
        AdUnionSDK.init(activity, "no-such-app", false, rec.of(OnAuInitListener.class));
        assertEquals(Collections.singletonList("onFailed"), rec.names());
        assertNull(AdSdkCore.getContext());

        rec.clear();
        AdUnionSDK.init(activity, "m4399-demo", false, rec.of(OnAuInitListener.class));
        assertEquals(Collections.singletonList("onSucceed"), rec.names());
        assertNotNull(AdSdkCore.getContext());
    }

    @Test
    public void splashShowsOnEachPlatformAndReportsItsPosition() {
        init();
        for (String platform : PLATFORMS) {
            rec.clear();
            container.removeAllViews();
            new AdUnionSplash().loadSplashAd(activity, container, "splash_" + platform, rec.of(OnAuSplashAdListener.class));
            // After idle(0) the load callbacks have run and the splash view is the container's
            // first child.
            idle(0);
            container.getChildAt(0).performClick();
            // Waiting 5000 ms is what brings the dismiss callback in this flow.
            idle(5000);
            assertEquals(platform, Arrays.asList("onSplashExposure", "onSplashClicked", "onSplashDismissed"), rec.names());
        }
        List<String> reports = logs("AdReporter");
        // Each report line holds the event, adType and the position's ids; both splash reports
        // checked here have an empty placementId.
        assertTrue(reports.toString(), reports.contains("exposure adType=2 toutiao{positionId=1004, placementId=}"));
        assertTrue(reports.toString(), reports.contains("click adType=2 gdt{positionId=1001, placementId=}"));
    }

    @Test
    public void nativeAdLoadsOnEachPlatformAndDestroyReleasesIt() {
        init();
        for (String platform : PLATFORMS) {
            rec.clear();
            // The size is 300 by -2 here and null further down; both loads succeed.
            NativeAdManager.getInstance().loadAd(activity, "native_" + platform, new NativeAdSize(300, -2), rec.of(AuNativeAdListener.class));
            idle(0);
            View adView = (View) rec.arg("onNativeAdLoaded", 0);
            container.addView(adView);
            // A click gives onNativeAdClicked and a long click gives onNativeAdClosed, as the
            // expected list shows.
            adView.performClick();
            adView.performLongClick();
            assertEquals(platform, Arrays.asList("onNativeAdLoaded", "onNativeAdExposure", "onNativeAdClicked", "onNativeAdClosed"), rec.names());
            container.removeAllViews();
        }
        // Unlike the splash reports, this native report carries a placementId.
        assertTrue(logs("AdReporter").contains("click adType=4 mintegral{positionId=2003, placementId=2013}"));

        rec.clear();
        NativeAdManager.getInstance().loadAd(activity, "native_toutiao", null, rec.of(AuNativeAdListener.class));
        idle(0);
        View adView = (View) rec.arg("onNativeAdLoaded", 0);
        container.addView(adView);
        // destroyAd must take the view off its parent and stop its clicks from reaching the
        // listener.
        NativeAdManager.getInstance().destroyAd("native_toutiao");
        assertNull(adView.getParent());
        adView.performClick();
        assertFalse(rec.names().contains("onNativeAdClicked"));
    }

    @Test
    public void rewardVideoIsReadyFromLoadUntilCloseAndReloadsAfterIt() {
        init();
        RewardVideoManager manager = RewardVideoManager.getInstance();
        for (String platform : PLATFORMS) {
            String posId = "reward_" + platform;
            final boolean[] readyAtClose = {true};
            rec.clear();
            // Reads isReady at the moment of close, to prove readiness is cleared before the
            // reload.
            rec.on("onVideoAdClosed", () -> readyAtClose[0] = manager.isReady(posId));
            manager.loadRewardVideo(activity, posId, rec.of(OnAuRewardVideoAdListener.class));
            // Not ready right after the load call; readiness comes only once idle has run the
            // load.
            assertFalse(manager.isReady(posId));
            idle(0);
            assertTrue(platform, manager.isReady(posId));

            manager.showRewardVideo(activity, posId);
            idle(0);
            // After close the manager loads again by itself, so onVideoAdLoaded appears a second
            // time without a new call.
            assertEquals(platform, Arrays.asList("onVideoAdLoaded", "onVideoAdShow", "onVideoAdComplete", "onVideoAdClosed", "onVideoAdLoaded"), rec.names());
            assertFalse(platform, readyAtClose[0]);
            assertTrue(platform, manager.isReady(posId));

            // release clears readiness even though the automatic reload made the posId ready.
            manager.release(posId);
            assertFalse(manager.isReady(posId));
        }
        assertTrue(logs("AdReporter").contains("exposure adType=5 kuaishou{positionId=3002, placementId=}"));

        rec.clear();
        // This posId shows without onVideoAdComplete, so no reward is given, yet it still closes
        // and reloads.
        manager.loadRewardVideo(activity, "reward_unverified", rec.of(OnAuRewardVideoAdListener.class));
        idle(0);
        manager.showRewardVideo(activity, "reward_unverified");
        idle(0);
        assertEquals(Arrays.asList("onVideoAdLoaded", "onVideoAdShow", "onVideoAdClosed", "onVideoAdLoaded"), rec.names());
    }

    @Test
    public void eachAdTypeHandsAFailingPlatformOnAndReportsTheLastErrorOnce() {
        init();
        // All three ad types start loading before one idle, so their platform hand-offs run
        // together.
        new AdUnionSplash().loadSplashAd(activity, container, "splash_failover", rec.of(OnAuSplashAdListener.class));
        NativeAdManager.getInstance().loadAd(activity, "native_failover", null, rec.of(AuNativeAdListener.class));
        RewardVideoManager.getInstance().loadRewardVideo(activity, "reward_failover", rec.of(OnAuRewardVideoAdListener.class));
        idle(0);
        List<String> names = rec.names();
        // Sorting makes the check independent of the order across ad types; each type ends with
        // one success and no error callback.
        Collections.sort(names);
        assertEquals(Arrays.asList("onNativeAdExposure", "onNativeAdLoaded", "onSplashExposure", "onVideoAdLoaded"), names);
        String requests = logs("AdReporter").toString();
        // Position ids are built from adType, so for adType 2 the loop expects requests for
        // 4042001, 4042002 and 2003; the fourth platform's name must appear in no request.
        for (int adType = 1; adType <= 3; adType++) {
            assertTrue(requests, requests.contains("request adType= gdt{positionId=404" + adType + "001"));
            assertTrue(requests, requests.contains("request adType= kuaishou{positionId=404" + adType + "002"));
            assertTrue(requests, requests.contains("request adType= mintegral{positionId=" + adType + "003"));
        }
        assertFalse(requests, requests.contains("toutiao"));

        // When every platform fails, each type reports one error carrying the last failure's
        // message.
        assertEquals(Arrays.asList("Splash ad error: no ad fill", "Native ad error: no ad fill", "Reward Video ad error: no ad fill"),
                errorsOfEachAdType("splash_nofill", "native_nofill", "reward_nofill"));
        // A failed reward load leaves the posId not ready.
        assertFalse(RewardVideoManager.getInstance().isReady("reward_nofill"));
        // Only splash and native are read for the empty case; the reward posId reused here is the
        // no-fill one, and subList drops its message.
        assertEquals(Arrays.asList("Splash ad error: no ad", "Native ad error: no ad"),
                errorsOfEachAdType("splash_empty", "native_empty", "reward_nofill").subList(0, 2));
    }

    @Test
    public void eachAdTypeNeedsInitAndAConfiguredPosId() {
        // Before init every type fails with the same message instead of loading.
        assertEquals(Collections.nCopies(3, "Mob4399 SDK need initialization first"),
                errorsOfEachAdType("splash_gdt", "native_gdt", "reward_gdt"));
        init();
        assertEquals(Collections.nCopies(3, "Can not load ad,please check the posId is correct"),
                errorsOfEachAdType("splash_unknown", "native_unknown", "reward_unknown"));
    }

    /** Loads each ad type and gives the one error that each reports. */
    private List<String> errorsOfEachAdType(String splashId, String nativeId, String rewardId) {
        rec.clear();
        new AdUnionSplash().loadSplashAd(activity, container, splashId, rec.of(OnAuSplashAdListener.class));
        NativeAdManager.getInstance().loadAd(activity, nativeId, null, rec.of(AuNativeAdListener.class));
        RewardVideoManager.getInstance().loadRewardVideo(activity, rewardId, rec.of(OnAuRewardVideoAdListener.class));
        idle(0);
        // Exactly one failure callback per type must arrive, in splash, native, reward order,
        // before their messages are returned.
        assertEquals(Arrays.asList("onSplashLoadFailed", "onNativeAdError", "onVideoAdFailed"), rec.names());
        return Arrays.asList((String) rec.arg("onSplashLoadFailed", 0), (String) rec.arg("onNativeAdError", 0),
                (String) rec.arg("onVideoAdFailed", 0));
    }

    @Test
    public void personalizeSwitchReachesEachSdk() {
        // The switch must reach each SDK's own setting: for the state-based one, false gives 1 and
        // true gives 0.
        AdUnionSDK.setPersonalizeEnabled(false);
        assertEquals(1, GlobalSetting.getPersonalizedState());
        assertFalse(KsAdSDK.isPersonalRecommend() || KsAdSDK.isProgrammaticRecommend());
        assertTrue(MBridgeSDKFactory.getMBridgeSDK().getDoNotTrackStatus());
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", TTAdSdk.getAdConfig().getData());

        AdUnionSDK.setPersonalizeEnabled(true);
        assertEquals(0, GlobalSetting.getPersonalizedState());
        assertTrue(KsAdSDK.isPersonalRecommend() && KsAdSDK.isProgrammaticRecommend());
        assertFalse(MBridgeSDKFactory.getMBridgeSDK().getDoNotTrackStatus());
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"1\"}]", TTAdSdk.getAdConfig().getData());
    }
}
