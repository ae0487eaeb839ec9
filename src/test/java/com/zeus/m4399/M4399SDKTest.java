/*
 * Robolectric tests of the channel SDK plugin for login, account calls and payment, run against
 * OperateCenter and ZeusPayManager with their static recharge and order-query hooks swapped per
 * test. setUp clears the M4399SDK singleton and signs the test player into OperateCenter with code
 * 0. startLoggedIn sets the host up, asks for a login before any Activity exists and then opens
 * the first Activity, on which the plugin reads its params and replays that login. Payment tests
 * replace sRecharge to decide whether a recharge finishes and sOrderQuery to decide whether the
 * order counts as paid; restoreBilling puts both back after each test.
 */
package com.zeus.m4399;

import android.app.Activity;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.ZeusPayManager;
import com.zeus.pay.impl.ifc.entity.PayInfo;
import com.zeus.pay.impl.ifc.entity.PayParams;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateConfig;
import cn.m4399.operate.User;
import testing.Recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.Recorder.idle;
import static testing.Recorder.logs;

@RunWith(RobolectricTestRunner.class)
public class M4399SDKTest {
    /**
     * The hooks as loaded are captured once so each test's replacement can be undone.
     */
    private static final OperateCenter.Recharge UNFINISHED = OperateCenter.sRecharge;
    private static final ZeusPayManager.OrderQuery UNPAID = ZeusPayManager.sOrderQuery;
    private final Recorder rec = new Recorder();
    private final Map<String, String> params = new HashMap<>();
    private final OperateCenter operate = OperateCenter.getInstance();
    /**
     * Its id, nickname, username and token are what the login result is checked against.
     */
    private final User player = new User("10086", "Player", "player01", "token-1");
    private M4399UserService users;
    private Activity activity;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Recorder.setStatic(M4399SDK.class, "sInstance", null);
        // setAccount takes a user or null plus a code; tests change both to steer the sign-in.
        operate.setAccount(player, 0);
    }

    @After
    public void restoreBilling() {
        OperateCenter.sRecharge = UNFINISHED;
        ZeusPayManager.sOrderQuery = UNPAID;
    }

    /** Sets the host up, creates the plugin, asks for a login while the 4399 init waits, then opens the first Activity. */
    private void startLoggedIn(boolean debug) {
        ZeusSDK.getInstance().init(RuntimeEnvironment.getApplication(), params, debug);
        users = new M4399UserService();
        // Asked before the Activity exists, so the login has to wait for init.
        users.login(rec.of(OnChannelLoginListener.class));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private PayInfo payInfo(String productName, int fen) {
        // The price is in fen; 600 becomes 6 yuan in the recharge test.
        return new PayInfo("zeus-1", new PayParams("order-1", "gem", productName, fen, "payload"));
    }

    @Test
    public void initReadsTheParamsOnTheFirstActivityAndReplaysTheLoginAskedBefore() throws Exception {
        params.put("M4399_AppKey", "game-key");
        params.put("M4399_Orientation", "PORTRAIT");
        params.put("M4399_PopLogoStyle", "three");
        params.put("M4399_Position", "bottom");
        startLoggedIn(false);
        OperateConfig config = operate.getConfig();
        // PORTRAIT gives orientation 1, and three and bottom give their matching enum values.
        assertEquals(Arrays.asList("game-key", 1, OperateConfig.PopLogoStyle.POPLOGOSTYLE_THREE, OperateConfig.PopWinPosition.POS_BOTTOM),
                Arrays.asList(config.gameKey, config.orientation, config.popLogoStyle, config.popWinPosition));

        assertEquals(Collections.singletonList("onLoginSuccess"), rec.names());
        ChannelUserInfo user = (ChannelUserInfo) rec.arg("onLoginSuccess", 0);
        // The channel name is fixed while id and name come from the signed-in User; username and
        // token go into the JSON extra info.
        assertEquals(Arrays.asList("m4399", "10086", "Player"), Arrays.asList(user.getChannelName(), user.getChannelUserId(), user.getChannelUserName()));
        JSONObject extra = new JSONObject(user.getChannelExtraInfo());
        assertEquals("player01", extra.getString("username"));
        assertEquals("token-1", extra.getString("token"));
    }

    @Test
    public void paramsMissingFallBackToLandscapeLogoOneOnTheRight() {
        // An unknown orientation and missing style and position fall back to 0, style one and the
        // right side.
        params.put("M4399_Orientation", "sideways");
        startLoggedIn(false);
        OperateConfig config = operate.getConfig();
        assertEquals(Arrays.asList(0, OperateConfig.PopLogoStyle.POPLOGOSTYLE_ONE, OperateConfig.PopWinPosition.POS_RIGHT),
                Arrays.asList(config.orientation, config.popLogoStyle, config.popWinPosition));
    }

    @Test
    public void loginWhenNeitherInitNorInitingFailsWith301() {
        // The singleton is made first, then mIniting is forced false so login sees neither a
        // finished nor a running init.
        M4399SDK.getInstance();
        M4399SDK.mIniting = false;
        M4399SDK.getInstance().login(rec.of(OnChannelLoginListener.class));
        assertEquals(Arrays.asList(301, "no init m4399 sdk"), Arrays.asList(rec.arg("onLoginFailed", 0), rec.arg("onLoginFailed", 1)));
    }

    @Test
    public void aFailedSignInToastsAndAsksAgainAndCode24ExitsTheApp() {
        // Sign-in fails with code 7 at first, so no login callback can arrive yet.
        operate.setAccount(null, 7);
        startLoggedIn(false);
        assertTrue(rec.names().isEmpty());
        // After 100 ms the failed sign-in has shown a toast and asked again; once the account is
        // set, the next attempt succeeds.
        idle(100);
        assertEquals("进入游戏前请先登录4399账号噢~", ShadowToast.getTextOfLatestToast());
        operate.setAccount(player, 0);
        idle(100);
        assertEquals(Collections.singletonList("onLoginSuccess"), rec.names());

        // Code 24 finishes the activity instead of asking again.
        operate.setAccount(null, 24);
        users.login(rec.of(OnChannelLoginListener.class));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountCallsReachTheOperateSdk() {
        startLoggedIn(false);
        ExtraPlayerInfo info = new ExtraPlayerInfo();
        info.setServerId(12);
        users.submitPlayerInfo(info);
        // The server id reaches the SDK as a string.
        assertEquals("12", operate.getServer());
        users.gameComment();
        // gameComment writes one line under the OperateCenter tag.
        assertEquals(1, logs("OperateCenter").size());
        assertTrue(users.isSupportMethod("switchLogin"));
        assertFalse(users.isSupportMethod("pay"));

        users.switchLogin();
        // switchLogin hands the current user's id to the host's user manager.
        assertTrue(logs("ZeusUserManager").get(0).contains("uid=10086"));
        users.exit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payAfterLogoutLogsInFirstThenRechargesAndAnUnfinishedRechargeFails() {
        startLoggedIn(false);
        users.logout();
        operate.setAccount(null, 7);
        // Paying while signed out shows a toast and asks for a sign-in first, with no failure yet.
        M4399SDK.getInstance().pay(payInfo("gems", 600), rec.of(OnChannelPayListener.class));
        assertEquals("支付前请先登录4399账号噢!", ShadowToast.getTextOfLatestToast());
        assertFalse(rec.names().contains("onPayFailed"));

        operate.setAccount(player, 0);
        idle(100);
        // Once signed in, the recharge hook as loaded fails the payment with 12003 and the message
        // code=3.
        assertEquals(Arrays.asList(12003, "code=3"), Arrays.asList(rec.arg("onPayFailed", 0), rec.arg("onPayFailed", 1)));
    }

    @Test
    public void rechargeAsksThePriceInYuanOrOneInDebugAndTheNameCutTo8() {
        final List<String> recharges = new ArrayList<>();
        // This hook only records the yuan price and the product name.
        OperateCenter.sRecharge = (yuan, orderId, name, listener) -> recharges.add(yuan + " " + name);
        startLoggedIn(false);
        M4399SDK.getInstance().pay(payInfo("Sixty shining gems", 600), rec.of(OnChannelPayListener.class));
        M4399SDK.getInstance().pay(payInfo("Gems", 600), rec.of(OnChannelPayListener.class));
        ZeusSDK.getInstance().init(RuntimeEnvironment.getApplication(), params, true);
        M4399SDK.getInstance().pay(payInfo("Gems", 600), rec.of(OnChannelPayListener.class));
        // 600 fen is 6 yuan, the name is cut to its first 8 characters, and debug init makes the
        // price 1.
        assertEquals(Arrays.asList("6 Sixty sh", "6 Gems", "1 Gems"), recharges);
    }

    @Test
    public void aFinishedRechargeQueriesTheOrderAndReportsItPaidOnce() throws Exception {
        final List<String> queries = Collections.synchronizedList(new ArrayList<>());
        // Only zeus-1's recharge finishes; zeus-2's never calls back.
        OperateCenter.sRecharge = (yuan, orderId, name, listener) -> {
            if (orderId.equals("zeus-1")) {
                listener.onRechargeFinished(true, 0, "ok");
            }
        };
        ZeusPayManager.sOrderQuery = (orderId, callback) -> {
            queries.add(orderId);
            callback.onSuccess("paid");
        };
        startLoggedIn(false);
        rec.clear();
        long start = System.currentTimeMillis();
        M4399SDK.getInstance().pay(payInfo("gems", 600), rec.of(OnChannelPayListener.class));
        M4399SDK.getInstance().pay(new PayInfo("zeus-2", new PayParams("order-2", "gold", "gold", 600, "")), rec.of(OnChannelPayListener.class));
        rec.await("onPaySuccess", 10);
        // Success comes no sooner than 3 seconds after pay.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        // The extra wait gives a second success or query time to appear; none may.
        Thread.sleep(5500);
        assertEquals(Collections.singletonList("onPaySuccess"), rec.names());
        assertEquals(Collections.singletonList("zeus-1"), queries);
        // The success carries both order ids and the product id from PayParams.
        assertTrue(rec.arg("onPaySuccess", 0).toString().contains("orderId=order-1, zeusOrderId=zeus-1, productId=gem"));
    }

    @Test
    public void anUnpaidOrderFailsOnTheThirdQuery() throws Exception {
        final List<String> queries = Collections.synchronizedList(new ArrayList<>());
        OperateCenter.sRecharge = (yuan, orderId, name, listener) -> listener.onRechargeFinished(true, 0, "ok");
        ZeusPayManager.sOrderQuery = (orderId, callback) -> {
            queries.add(orderId);
            // Each query goes to the hook as loaded, which leaves the order unpaid.
            UNPAID.query(orderId, callback);
        };
        startLoggedIn(false);
        rec.clear();
        M4399SDK.getInstance().pay(payInfo("gems", 600), rec.of(OnChannelPayListener.class));
        // Waits up to 20 seconds for the failure, which follows the third query.
        rec.await("onPayFailed", 20);
        assertEquals(Arrays.asList(12003, "check pay failed."), Arrays.asList(rec.arg("onPayFailed", 0), rec.arg("onPayFailed", 1)));
        assertEquals(3, queries.size());
    }
}
