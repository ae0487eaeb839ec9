// Stand-in for the 4399 operate SDK (sign-in and recharge; not rebuilt here): its entry. init answers onInitFinished; login and
// switchAccount sign in the account handed to setAccount, and fail with the code handed with it
// when that account is null; the quit dialog answers yes. Recharge is billing and not rebuilt: it
// answers unfinished. Only test code may put a paying recharge in sRecharge.
package cn.m4399.operate;

import android.app.Activity;
import android.util.Log;

/**
 * One shared instance keeps the account from setAccount, the account signed in, the init listener
 * and the server string. init reports the current sign-in, login copies the set account into it,
 * and switchAccount also calls the init listener, so init must run before a switch that succeeds.
 * Every answer comes at once, on the calling thread.
 */
public class OperateCenter {
    public interface OnInitGlobalListener {
        void onInitFinished(boolean isLogined, User userData);

        void onUserAccountLogout(boolean fromUserCenter);

        void onSwitchUserAccountFinished(boolean success, User user);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean isSuccess, int resultCode, User userInfo);
    }

    public interface OnQuitGameListener {
        void onQuitGame(boolean shouldQuit);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean isCompleted, int resultCode, String msg);
    }

    public interface Recharge {
        void recharge(int yuan, String orderId, String productName, OnRechargeFinishedListener listener);
    }

    public static Recharge sRecharge = new Recharge() {
        @Override
        public void recharge(int yuan, String orderId, String productName, OnRechargeFinishedListener listener) {
            listener.onRechargeFinished(false, 3, "recharge not finished");
        }
    };

    private static final String TAG = "OperateCenter";
    private static final OperateCenter INSTANCE = new OperateCenter();
    private OperateConfig mConfig;
    private OnInitGlobalListener mGlobalListener;
    private User mAccount;
    private int mFailCode;
    private User mSignedIn;
    private String mServer;

    public static OperateCenter getInstance() {
        return INSTANCE;
    }

    public void setAccount(User account, int failCode) {
        mAccount = account;
        mFailCode = failCode;
    }

    public void setConfig(OperateConfig config) {
        mConfig = config;
    }

    public OperateConfig getConfig() {
        return mConfig;
    }

    public void init(Activity activity, OnInitGlobalListener listener) {
        mGlobalListener = listener;
        listener.onInitFinished(mSignedIn != null, mSignedIn);
    }

    public void login(Activity activity, OnLoginFinishedListener listener) {
        mSignedIn = mAccount;
        listener.onLoginFinished(mAccount != null, mAccount != null ? 0 : mFailCode, mAccount);
    }

    public void switchAccount(Activity activity, OnLoginFinishedListener listener) {
        login(activity, listener);
        // Only a successful switch reaches onSwitchUserAccountFinished; a failed one is reported
        // only through the login listener.
        if (mSignedIn != null) {
            mGlobalListener.onSwitchUserAccountFinished(true, mSignedIn);
        }
    }

    public void logout() {
        mSignedIn = null;
    }

    public void shouldQuitGame(Activity activity, OnQuitGameListener listener) {
        listener.onQuitGame(true);
    }

    public void setServer(String server) {
        mServer = server;
    }

    public String getServer() {
        return mServer;
    }

    public void recharge(Activity activity, int yuan, String orderId, String productName, OnRechargeFinishedListener listener) {
        Log.i(TAG, "recharge " + yuan + " yuan for " + productName + ", order " + orderId);
        sRecharge.recharge(yuan, orderId, productName, listener);
    }

    public void showGameCommentArea(Activity activity) {
        Log.i(TAG, "game comment area shown over " + activity);
    }
}
