/*
 * Connects a host game framework to the 4399 OperateCenter SDK for init, login, account switching,
 * logout, quitting and payment. initSDK waits for an activity to be created, then configures and
 * initializes OperateCenter from parameters read through ParamsUtils. A login requested while init
 * is running is held in mNeedContinueLogin and replayed when init finishes. A payment requested
 * before login stores its PayInfo and listener, starts login, and resumes after a successful
 * login. When a recharge reports completion, a timer polls the framework's order query until it
 * succeeds or the third query fails, and mReturn limits each recharge to one final result.
 */
package com.zeus.m4399;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateConfig;
import cn.m4399.operate.OperateConfig.PopLogoStyle;
import cn.m4399.operate.OperateConfig.PopWinPosition;
import cn.m4399.operate.User;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.LogType;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.core.impl.utils.ParamsUtils;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.impl.ifc.ChannelPayAnalytics;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.ZeusPayManager;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;
import com.zeus.pay.impl.ifc.entity.PayInfo;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.ZeusUserManager;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 4399 SDK
 */
public class M4399SDK {

    /**
     * getInstance checks and assigns this field without locking.
     */
    private static M4399SDK sInstance;
    private static final String PAY_PLATFORM = "m4399";
    private static final String TAG = M4399SDK.class.getName();
    /**
     * The constructor sets this, and so does the start of init; only the first init callback
     * clears it. While it is true, login defers instead of failing, even before initM4399SDK has
     * started.
     */
    public static volatile boolean mIniting = false;

    /**
     * Counts the order queries sent in the current polling round. startCheckPayTimer resets it,
     * and a failed query ends polling only once this count reaches 3.
     */
    private int mCount;
    /**
     * The ActivityInfo screen orientation that parseSDKParams assigns.
     */
    private int mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * pay reads this to choose between recharging and forcing a login first.
     */
    private boolean mIsLogin;
    /**
     * Set when login arrives during init, so that onInitFinish replays that login once.
     */
    private boolean mNeedContinueLogin;
    /**
     * Cleared before each recharge and set by the first final poll result, so a late query
     * response cannot deliver a second result.
     */
    private boolean mReturn;
    private PopLogoStyle mPopLogoStyle = PopLogoStyle.POPLOGOSTYLE_ONE;
    private PopWinPosition mPopWinPosition = PopWinPosition.POS_RIGHT;

    private OperateCenter mOpeCenter;
    private OnChannelLoginListener mLoginListener;
    private OnChannelPayListener mOnPayListener;
    private PayInfo mPayInfo;

    /**
     * The timer and its task are cancelled and nulled together. A cancelled java.util.Timer or
     * TimerTask cannot be scheduled again, so each polling round needs new ones.
     */
    private Timer mCheckPayTimer;
    private TimerTask mCheckPayTimerTask;

    private String mAppKey;
    /**
     * True from the start of a 4399 login until its callback. If init finishes while this is true
     * and no account is logged in, onInitFinish starts login again.
     */
    private boolean mToLogin = false;
    /**
     * Set once, by the first init callback. Later activity creations check it and skip
     * re-initializing.
     */
    private volatile boolean mInit = false;

    private M4399SDK() {
        mIniting = true;
    }

    public static M4399SDK getInstance() {
        if (sInstance == null) {
            sInstance = new M4399SDK();
        }
        return sInstance;
    }

    public String getPayPlatform() {
        return PAY_PLATFORM;
    }

    /**
     * Init is put off until the registered listener sees an activity created. The listener stays
     * registered, and each onCreate that runs while mInit is false calls initM4399SDK.
     */
    public void initSDK() {
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ActivityLifecycleAdapter() {
            @Override
            public void onCreate(Activity activity) {
                if (!mInit) {
                    initM4399SDK(activity);
                }
            }

            @Override
            public void onDestroy() {
                // Only the OperateCenter reference is dropped. mInit stays true, so a later
                // onCreate does not initialize again.
                destroySDK();
            }
        });
    }

    /**
     * equalsIgnoreCase returns false for a null argument, so a missing parameter takes each
     * fallback branch. For example, "TWO" maps to POPLOGOSTYLE_TWO.
     */
    private void parseSDKParams() {
        mAppKey = ParamsUtils.getString("M4399_AppKey");
        // A missing or unrecognised value falls back to landscape, not to the field's initial
        // portrait value.
        String orn = ParamsUtils.getString("M4399_Orientation");
        if ("landscape".equalsIgnoreCase(orn)) {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if ("portrait".equalsIgnoreCase(orn)) {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }

        // An unknown logo style has no else branch, so the previous value is kept, which starts as
        // style one.
        String logoStyle = ParamsUtils.getString("M4399_PopLogoStyle");
        if ("one".equalsIgnoreCase(logoStyle)) {
            mPopLogoStyle = PopLogoStyle.POPLOGOSTYLE_ONE;
        } else if ("two".equalsIgnoreCase(logoStyle)) {
            mPopLogoStyle = PopLogoStyle.POPLOGOSTYLE_TWO;
        } else if ("three".equalsIgnoreCase(logoStyle)) {
            mPopLogoStyle = PopLogoStyle.POPLOGOSTYLE_THREE;
        } else if ("four".equalsIgnoreCase(logoStyle)) {
            mPopLogoStyle = PopLogoStyle.POPLOGOSTYLE_FOUR;
        }

        // A missing or unknown position becomes right, the same as the field's initial value.
        String pos = ParamsUtils.getString("M4399_Position");
        if ("left".equalsIgnoreCase(pos)) {
            mPopWinPosition = PopWinPosition.POS_LEFT;
        } else if ("right".equalsIgnoreCase(pos)) {
            mPopWinPosition = PopWinPosition.POS_RIGHT;
        } else if ("top".equalsIgnoreCase(pos)) {
            mPopWinPosition = PopWinPosition.POS_TOP;
        } else if ("bottom".equalsIgnoreCase(pos)) {
            mPopWinPosition = PopWinPosition.POS_BOTTOM;
        } else {
            mPopWinPosition = PopWinPosition.POS_RIGHT;
        }
    }

    /**
     * The config is built from the activity passed in, but init receives ZeusPlatform's current
     * activity. The config is installed with setConfig before init is called.
     */
    private void initM4399SDK(final Activity activity) {
        LogUtils.i(TAG, "[m4399 plugin init] v4.0.2");
        parseSDKParams();
        mIniting = true;
        mOpeCenter = OperateCenter.getInstance();
        final OperateConfig opeConfig = new OperateConfig.Builder(activity)
                .setDebugEnabled(ZeusSDK.getInstance().isDebugMode())
                .setGameKey(mAppKey)
                .setOrientation(mOrientation)
                .setPopLogoStyle(mPopLogoStyle)
                .setPopWinPosition(mPopWinPosition)
                .setSupportExcess(true)
                .compatNotch(false)
                .build();
        mOpeCenter.setConfig(opeConfig);

        DebugLogManager.log(LogType.PAY_PLAT, getPayPlatform() + " initing...");

        mOpeCenter.init(ZeusPlatform.getInstance().getActivity(),
                new OperateCenter.OnInitGlobalListener() {

                    @Override
                    public void onInitFinished(boolean isLogined, User userData) {
                        // userData is not used. Only the logged-in flag is passed on, and it is
                        // logged.
                        onInitFinish(isLogined);
                    }

                    @Override
                    public void onUserAccountLogout(boolean fromUserCenter) {
                        LogUtils.d(TAG, "[onUserAccountLogout] fromUserCenter=" + fromUserCenter);
                        // A logout started from the 4399 side ends the whole app instead of going
                        // back to login.
                        AppUtils.exitApp();
                    }

                    @Override
                    public void onSwitchUserAccountFinished(boolean success, User user) {
                        LogUtils.i(TAG, "[onSwitchUserAccountFinished] " + success);
                        LogUtils.i(TAG, "[onSwitchUserAccountFinished] " + user.toString());
                        // Runs the same completion path as init, so a deferred or pending login is
                        // replayed here as well.
                        onInitFinish(true);
                        if (success) {
                            String uid = user.getUid();
                            String loginResult = encodeLoginResult(user);
                            mIsLogin = true;

                            ChannelUserInfo userInfo = new ChannelUserInfo();
                            userInfo.setChannelName(PAY_PLATFORM);
                            userInfo.setChannelUserId(uid);
                            userInfo.setChannelUserName(user.getNick());
                            userInfo.setChannelExtraInfo(loginResult);
                            // The framework gets the same ChannelUserInfo fields that login
                            // builds, through its switch-account hook.
                            ZeusUserManager.onSwitchUserAccount(userInfo);
                        }
                    }

                    // Only the first call changes the init flags; every call handles a pending
                    // login. For example, login(L) during init sets mNeedContinueLogin and stores
                    // L, then this method calls login(L).
                    private void onInitFinish(boolean isLogined) {
                        LogUtils.i(TAG, "[onInitFinished] isLogin=" + isLogined);
                        if (!mInit) {
                            DebugLogManager.log(LogType.PAY_PLAT, getPayPlatform() + " init success");
                            mIniting = false;
                            mInit = true;
                        }
                        if (mNeedContinueLogin) {
                            mNeedContinueLogin = false;
                            login(mLoginListener);
                        } else if (mToLogin && !mIsLogin) {
                            login(mLoginListener);
                        }
                    }
                });
    }

    /**
     * Holds uid, nickname, username, and getState() under the key "token". On JSONException, the
     * keys added before the failure are still returned.
     */
    private String encodeLoginResult(User user) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", user.getUid());
            json.put("nickname", user.getNick());
            json.put("username", user.getName());
            json.put("token", user.getState());
        } catch (JSONException e) {
            LogUtils.e(TAG, "Exception", e);
        }
        return json.toString();
    }

    /**
     * 登录接口
     */
    public void login(final OnChannelLoginListener listener) {
        LogUtils.d(TAG, "[login] " + listener);
        // A null listener leaves the stored one in place, so a deferred replay still reaches the
        // game's listener. The 4399 callback below uses the listener argument, so login(null)
        // sends no success notice.
        if (listener != null) {
            mLoginListener = listener;
        }
        // There are three branches. While init is running, login is deferred. If init is neither
        // running nor done, login fails with code 301. Otherwise 4399 login is started.
        if (mIniting) {
            mNeedContinueLogin = true;
        } else if (!mInit) {
            if (listener != null) {
                listener.onLoginFailed(301, "no init m4399 sdk");
            }
        } else {
            LogUtils.d(TAG, "[login 4399] " + listener);
            mToLogin = true;
            mOpeCenter.login(ZeusPlatform.getInstance().getActivity(),
                    new OperateCenter.OnLoginFinishedListener() {
                        @Override
                        public void onLoginFinished(boolean isSuccess, int resultCode, User userInfo) {
                            LogUtils.i(TAG, "[LoginResult] result=" + isSuccess + ", code = " + resultCode);
                            // Cleared on every outcome, whether success or failure.
                            mToLogin = false;
                            if (isSuccess) {
                                String uid = userInfo.getUid();
                                String loginResult = encodeLoginResult(userInfo);
                                mIsLogin = true;

                                if (listener != null) {
                                    ChannelUserInfo channelUserInfo = new ChannelUserInfo();
                                    channelUserInfo.setChannelName(PAY_PLATFORM);
                                    channelUserInfo.setChannelUserId(uid);
                                    channelUserInfo.setChannelUserName(userInfo.getNick());
                                    channelUserInfo.setChannelExtraInfo(loginResult);
                                    listener.onLoginSuccess(channelUserInfo);
                                }
                                // Resumes a payment that pay stored because the user was not
                                // logged in.
                                if (mOnPayListener != null && mPayInfo != null) {
                                    pay(mPayInfo, mOnPayListener);
                                }
                            } else {
                                mIsLogin = false;
                                // Result code 24 ends the app. Any other failure shows a toast and
                                // calls login again through runOnMainThread with a delay argument
                                // of 100. This repeats until login succeeds.
                                if (resultCode == 24) {
                                    AppUtils.exitApp();
                                } else {
                                    ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast("进入游戏前请先登录4399账号噢~");
                                            login(listener);
                                        }
                                    }, 100);
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * This callback only updates mIsLogin. The framework is notified from
     * onSwitchUserAccountFinished in the init listener.
     */
    public void switchAccount() {
        mOpeCenter.switchAccount(ZeusPlatform.getInstance().getActivity(),
                new OperateCenter.OnLoginFinishedListener() {
                    @Override
                    public void onLoginFinished(boolean isSuccess, int resultCode, User userInfo) {
                        LogUtils.i(TAG, "[LoginResult] result=" + isSuccess + ",code=" + resultCode);
                        if (isSuccess) {
                            mIsLogin = true;
                        } else {
                            mIsLogin = false;
                        }
                    }
                }
        );

    }

    /**
     * 退出登录接口
     */
    public void logout() {
        // The local flag is cleared right away, so the next pay forces a login.
        mOpeCenter.logout();
        mIsLogin = false;
    }

    /**
     * 退出接口
     */
    public void exitSDK() {
        // The app exits only when 4399 answers that the game should quit. Otherwise nothing
        // changes.
        mOpeCenter.shouldQuitGame(ZeusPlatform.getInstance().getActivity(), new OperateCenter.OnQuitGameListener() {
            @Override
            public void onQuitGame(boolean shouldQuit) {
                if (shouldQuit) {
                    mIsLogin = false;
                    AppUtils.exitApp();
                }
            }
        });
    }

    public void submitPlayerInfo(ExtraPlayerInfo playerInfo) {
        // The server id is turned into a string by concatenation; that is the only player field
        // sent to 4399.
        mOpeCenter.setServer("" + playerInfo.getServerId());
    }

    /**
     * Names longer than 8 characters are cut to their first 8 UTF-16 units before they go to
     * recharge.
     */
    public void pay(PayInfo payInfo, OnChannelPayListener listener) {
        String productName = payInfo.getPayParams().getProductName();
        if (productName != null && productName.length() > 8) {
            productName = productName.substring(0, 8);
        }

        // Null arguments keep the stored listener and PayInfo, which login uses to resume this
        // payment.
        if (listener != null) {
            mOnPayListener = listener;
        }

        if (payInfo != null) {
            mPayInfo = payInfo;
        }
        if (!mIsLogin) {
            ToastUtils.showToast("支付前请先登录4399账号噢!");
            // Passing null keeps the stored login listener. After login succeeds, pay runs again
            // with the stored PayInfo.
            login(null);
        } else {
            // 调用4399充值，金额由分换算为元，调试模式下固定为1
            ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, "call_channel_pay", payInfo, null);
            // Opens the result gate for this recharge's polling round.
            mReturn = false;
            // The price is integer-divided by 100, so 650 becomes 6 and 99 becomes 0.
            mOpeCenter.recharge(ZeusPlatform.getInstance().getActivity(),
                    ZeusSDK.getInstance().isDebugMode() ? 1 : payInfo.getPayParams().getPrice() / 100,
                    payInfo.getZeusOrderId(), productName, new PayCallback(payInfo));
        }
    }

    /**
     * Keeps the PayInfo of the recharge it was created for, so polling checks that order even if
     * the outer mPayInfo changes later. Its field hides the outer one.
     */
    private class PayCallback implements OperateCenter.OnRechargeFinishedListener {

        private PayInfo mPayInfo;

        PayCallback(PayInfo payInfo) {
            mPayInfo = payInfo;
        }

        @Override
        public void onRechargeFinished(boolean isCompleted, int resultCode, String msg) {
            LogUtils.d(TAG, "[pay result] result=" + isCompleted + ",code=" + resultCode + ",msg=" + msg);
            // 充值完成状态不单独作为充值结果，需轮询订单做最终处理
            if (isCompleted) {
                // A completed recharge starts a new polling round on this order's id.
                startCheckPayTimer(mPayInfo);
            } else {
                String content = null;
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("code", resultCode);
                    obj.put("msg", msg);
                    content = obj.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Failure is reported with code 12003, and the listener is cleared. With no
                // listener left, a later successful login does not re-run this payment.
                if (mOnPayListener != null) {
                    mOnPayListener.onPayFailed(12003, "code=" + resultCode);
                    mOnPayListener = null;
                }
                ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, "channel_pay_failed", mPayInfo, content);
            }
        }
    }

    /**
     * 开始支付查询定时器
     */
    private void startCheckPayTimer(final PayInfo payInfo) {
        // Any earlier round is cancelled, so only one polling round runs at a time. After the
        // cancel both fields are null, so new ones are always created.
        mCount = 0;
        cancelCheckPayTimer();
        if (mCheckPayTimer == null) {
            mCheckPayTimer = new Timer();
        }
        if (mCheckPayTimerTask == null) {
            mCheckPayTimerTask = new TimerTask() {
                @Override
                public void run() {
                    checkPayCallback(payInfo);
                }
            };
        }
        // The first query runs after 3000 ms, then every 5000 ms: at 3 s, 8 s and 13 s. Failures
        // are counted at 13 s, the third query.
        mCheckPayTimer.schedule(mCheckPayTimerTask, 3000, 5000);
    }

    private void cancelCheckPayTimer() {
        if (mCheckPayTimer != null) {
            mCheckPayTimer.cancel();
            mCheckPayTimer = null;
        }
        if (mCheckPayTimerTask != null) {
            mCheckPayTimerTask.cancel();
            mCheckPayTimerTask = null;
        }
    }

    private void checkPayCallback(final PayInfo payInfo) {
        // Counted when a query is sent, not when its response arrives, so onFailed sees how many
        // queries had been sent by then.
        mCount++;
        LogUtils.d(TAG, "[start check pay] " + mCount);
        ZeusPayManager.queryOrderResult(payInfo.getZeusOrderId(), new RequestCallback() {

            @Override
            public void onSuccess(String data) {
                // Any successful query ends polling, even one that arrives after mReturn was set.
                cancelCheckPayTimer();
                if (!mReturn) {
                    mReturn = true;
                    LogUtils.d(TAG, "[check pay success] " + payInfo);
                    if (mOnPayListener != null) {
                        ChannelPayResult channelPayResult = new ChannelPayResult();
                        // These fields come from the queried order (the payInfo argument).
                        channelPayResult.setOrderId(payInfo.getPayParams().getOrderId());
                        channelPayResult.setZeusOrderId(payInfo.getZeusOrderId());
                        channelPayResult.setProductId(payInfo.getPayParams().getProductId());
                        channelPayResult.setProductName(payInfo.getPayParams().getProductName());
                        channelPayResult.setDeveloperPayload(payInfo.getPayParams().getDeveloperPayload());
                        mOnPayListener.onPaySuccess(channelPayResult);
                        mOnPayListener = null;
                    }
                    ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, "channel_pay_success", payInfo, null);
                }
            }

            @Override
            public void onFailed(int errCode, String message) {
                // Failures before the count reaches 3 are ignored, and the timer keeps polling.
                if (mCount >= 3) {
                    cancelCheckPayTimer();
                    if (!mReturn) {
                        mReturn = true;
                        LogUtils.d(TAG, "[check pay failed] ");
                        if (mOnPayListener != null) {
                            // Uses the same code 12003 as a failed recharge, with its own message.
                            mOnPayListener.onPayFailed(12003, "check pay failed.");
                            mOnPayListener = null;
                        }
                        String content = null;
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("code", errCode);
                            obj.put("msg", message);
                            content = obj.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, "channel_pay_failed", payInfo, content);
                    }
                }
            }
        });
    }

    public void gameComment() {
        final Activity activity = ZeusPlatform.getInstance().getActivity();
        // Does nothing after destroySDK or when no activity is available.
        if (mOpeCenter != null && activity != null) {
            mOpeCenter.showGameCommentArea(activity);
        }
    }

    /**
     * The null check changes nothing; the field is simply cleared.
     */
    private void destroySDK() {
        if (mOpeCenter != null) {
            mOpeCenter = null;
        }
    }
}
