// The Zeus host's part, and no more, for one run of the two plugins under Robolectric: it sets the
// host up (params, privacy consent, an Activity), creates M4399Ad and M4399UserService, runs each
// job through them and prints every callback, with the log (analytics, ad reports) beside them.
// Run: mvn -q test -Dtest=HostExample -Dsurefire.failIfNoSpecifiedTests=false
package example;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elvatix.adunion.AdUnionSDK;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.adunion.splash.SplashAdManager;
import com.kwad.sdk.api.KsAdSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.m4399.M4399Ad;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.m4399.M4399SDK;
import com.zeus.m4399.M4399UserService;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.entity.PayInfo;
import com.zeus.pay.impl.ifc.entity.PayParams;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.impl.ifc.OnChannelLoginListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import static org.robolectric.Shadows.shadowOf;

/**
 * RobolectricTestRunner supplies the Application, the Activities, the toasts and the main looper
 * that the steps below use.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Each entry is joined to "splash_", "native_" or "reward_" to form a posId; the first four
     * equal AdPosition's platform names.
     */
    private static final String[] PLATFORMS = {"gdt", "kuaishou", "mintegral", "toutiao", "failover", "nofill"};
    /**
     * Replaced by a fresh Activity in the exit step, after the code-24 step has finished the first
     * one.
     */
    private Activity activity;
    /**
     * Built once on the first Activity; splash() empties it after each run, and clickAd() clicks
     * its first child.
     */
    private FrameLayout container;

    @Test
    public void run() {
        // Sends android.util.Log output, including AdReporter's request, exposure and click lines,
        // to stdout between the printed callbacks.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> params = new HashMap<>();
        params.put("adAppId", "m4399-demo");
        params.put("M4399_AppKey", "demo-game-key");
        params.put("M4399_Orientation", "portrait");
        params.put("M4399_PopLogoStyle", "two");
        params.put("M4399_Position", "left");
        // The same map is handed to M4399Ad.init below, so both plugins read one set of keys.
        ZeusSDK.getInstance().init(app, params, true);
        OperateCenter operate = OperateCenter.getInstance();
        User player = new User("10086", "Player", "player01", "token-1");
        // Sets the account and code that a sign-in reports; later steps set null with 7, and then
        // null with 24.
        operate.setAccount(player, 0);

        step("M4399Ad.init before privacy consent; a login asked for before the 4399 init");
        M4399Ad ad = new M4399Ad();
        ad.init(app, params);
        // Read before consent; the consent step prints sInit again so the two values can be
        // compared.
        print("sInit=" + M4399Ad.sInit + " platform=" + ad.getAdPlatform() + " supports VIDEO=" + ad.isSupport(AdType.VIDEO));
        M4399UserService users = new M4399UserService();
        // Asked before any Activity exists; the next step's title expects this login to be held
        // until one does.
        users.login(printing("login", OnChannelLoginListener.class));

        step("The first Activity: the 4399 init, then the login it held back");
        // setup() takes the Activity through create, start and resume, which the 4399 init waits
        // for.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Runs the main-looper tasks already due, so init and login work posted from the
        // Activity's start finishes before the config is read.
        idle(0);
        print("config: key=" + operate.getConfig().gameKey + " orientation=" + operate.getConfig().orientation
                + " logo=" + operate.getConfig().popLogoStyle + " position=" + operate.getConfig().popWinPosition);

        step("Getters without an activity or a posId");
        // String concatenation shows each result, and a null return prints as "null".
        print(ad.getNativeAd(null, "native_gdt") + " " + ad.getSplashAd(activity, "", null, null, "launch") + " "
                + ad.getBannerAd(activity, "banner") + " " + ad.getInterstitialAd(activity, "interstitial") + " "
                + ad.getFullScreenVideoAd(activity, "full"));

        step("Native before the ad union is initialized");
        nativeAd(ad, "native_gdt");

        step("Splash gdt before the ad union is initialized: it inits, then shows");
        splash(ad, "splash_gdt");

        step("Init with an app id that has no config");
        // AdSdkCore.init finds no "unknown-app" entry, so onFailed prints "No ad position config
        // for the app id: unknown-app". Any config loaded earlier stays, because load replaces it
        // only on a hit.
        AdUnionSDK.init(app, "unknown-app", true, printing("init", OnAuInitListener.class));

        step("Privacy consent");
        ZeusSDK.getInstance().setAgreePrivacyPolicy(true);
        ad.onPrivacyPolicyAgree();
        print("sInit=" + M4399Ad.sInit + " SDK version " + AdUnionSDK.getSDKVersion());

        // copyOfRange(PLATFORMS, 1, 6) yields kuaishou through nofill; the gdt splash already ran
        // before consent.
        for (String platform : Arrays.copyOfRange(PLATFORMS, 1, PLATFORMS.length)) {
            step("Splash " + platform);
            splash(ad, "splash_" + platform);
        }
        step("Splash with an unknown posId");
        splash(ad, "splash_unknown");
        // All six run here, gdt included, now after consent.
        for (String platform : PLATFORMS) {
            step("Native " + platform);
            nativeAd(ad, "native_" + platform);
        }
        for (String platform : PLATFORMS) {
            step("Reward video " + platform);
            // A new video object for each platform, named after its posId in the printout.
            IRewardVideoAd video = ad.getRewardVideoAd(activity, "reward_" + platform);
            video.setAdListener(printing("reward_" + platform, IRewardVideoAdListener.class));
            video.load();
            // Lets posted load callbacks print before isReady is read.
            idle(0);
            print("isReady=" + video.isReady());
            video.show(activity, "level-end");
            idle(0);
            // Destroyed before the next platform's video is created.
            video.destroy();
        }

        step("Personalized ads off");
        ad.personalizedSwitch(false);
        // Reads each platform SDK directly, so the line shows what reached each of them rather
        // than what M4399Ad holds.
        print("GDT state=" + GlobalSetting.getPersonalizedState() + " Kuaishou=" + KsAdSDK.isPersonalRecommend()
                + " Mintegral doNotTrack=" + MBridgeSDKFactory.getMBridgeSDK().getDoNotTrackStatus()
                + " Pangle=" + TTAdSdk.getAdConfig().getData());

        step("Account calls");
        ExtraPlayerInfo info = new ExtraPlayerInfo();
        info.setServerId(12);
        users.submitPlayerInfo(info);
        users.gameComment();
        print("server=" + operate.getServer() + " supports logout=" + users.isSupportMethod("logout")
                + " supports pay=" + users.isSupportMethod("pay"));
        users.switchLogin();

        step("Pay while logged in: recharge answers unfinished");
        // One listener named "pay" serves both payments, so their callbacks can be told apart only
        // by the step they print under.
        OnChannelPayListener pay = printing("pay", OnChannelPayListener.class);
        M4399SDK.getInstance().pay(new PayInfo("zeus-1", new PayParams("order-1", "gem60", "Sixty shining gems", 600, "p")), pay);
        step("Pay after logout: a toast, a login, and the payment goes on");
        users.logout();
        M4399SDK.getInstance().pay(new PayInfo("zeus-2", new PayParams("order-2", "gem60", "Sixty gems", 600, "p")), pay);
        // The text of the latest toast, or null when none has been shown.
        print("toast: " + ShadowToast.getTextOfLatestToast());

        step("A failed sign-in shows the toast and asks again");
        operate.setAccount(null, 7);
        users.login(printing("login", OnChannelLoginListener.class));
        // Advances the looper 100 ms so delayed work from the failed sign-in, such as the toast
        // and the repeated login, can run.
        idle(100);
        print("toast: " + ShadowToast.getTextOfLatestToast());
        // The account is put back so the repeated login can succeed, and the next idle lets it
        // run.
        operate.setAccount(player, 0);
        idle(100);

        step("Sign-in code 24 exits the app");
        operate.setAccount(null, 24);
        users.login(printing("login", OnChannelLoginListener.class));
        print("activity finishing=" + activity.isFinishing());

        step("Exit: the quit dialog answers yes");
        // A new Activity is built because the code-24 step finished the first one; container still
        // belongs to that first Activity, but no ad is shown after this.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        users.exit();
        print("activity finishing=" + activity.isFinishing());
    }

    /**
     * Shows one splash posId in container and clicks any view it added. It then advances the
     * looper 5 s so timed callbacks such as dismissal can fire. Releasing the posId and emptying
     * container keep the next splash from seeing this one's view.
     */
    private void splash(M4399Ad ad, String posId) {
        ISplashAd splash = ad.getSplashAd(activity, posId, "title", "desc", "launch");
        splash.setAdListener(printing(posId, ISplashAdListener.class));
        splash.show(activity, container, 0, "launch");
        idle(0);
        clickAd();
        idle(5000);
        SplashAdManager.getInstance().release(posId);
        container.removeAllViews();
    }

    /**
     * Shows the native posId in container under scene "home". When a view was added it is clicked
     * and then long-clicked, and the ad is destroyed either way; container is not emptied here.
     */
    private void nativeAd(M4399Ad ad, String posId) {
        INativeAd nativeAd = ad.getNativeAd(activity, posId);
        nativeAd.setAdListener(printing(posId, INativeAdListener.class));
        nativeAd.show(container, "home");
        idle(0);
        if (clickAd()) {
            container.getChildAt(0).performLongClick();
        }
        nativeAd.destroy();
    }

    /**
     * False when container has no child, meaning nothing was shown; otherwise the child at index 0
     * gets the click.
     */
    private boolean clickAd() {
        if (container.getChildCount() == 0) {
            return false;
        }
        container.getChildAt(0).performClick();
        return true;
    }

    /**
     * Runs each main-looper task due within millis, moving the looper clock forward; idle(0) runs
     * only what is due now.
     */
    private static void idle(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void step(String title) {
        System.out.println("\n== " + title);
    }

    private static void print(String line) {
        System.out.println("   " + line);
    }

    /** A listener of that interface that prints each call it gets. */
    @SuppressWarnings("unchecked")
    private static <T> T printing(String name, Class<T> type) {
        // A dynamic proxy over the single interface, so every call on it goes to the lambda.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Returning the name lets the listener print as that name, for example when passed to
            // a print or concatenated into a string.
            if (method.getName().equals("toString")) {
                return name;
            }
            // args is null for a method with no parameters, which prints as "-> login.<method>()".
            // Otherwise Arrays.toString lists the arguments, as in "-> pay.<method>[a, 3]".
            print("-> " + name + "." + method.getName() + (args == null ? "()" : Arrays.toString(args)));
            // A null result suits listener methods that return void.
            return null;
        });
    }
}
