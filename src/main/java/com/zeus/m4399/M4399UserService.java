/*
 * Adapts the framework's user-service interface to the M4399SDK singleton. The constructor starts
 * SDK setup, and each override forwards its call to the matching singleton method. isSupportMethod
 * reports whether a name appears in supportedMethods.
 */
package com.zeus.m4399;

import com.zeus.core.impl.utils.StringUtils;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.UserServiceAdapter;

/**
 * 4399 UserService
 */
public class M4399UserService extends UserServiceAdapter {

    /**
     * isSupportMethod checks against this list with StringUtils.contain.
     */
    private String[] supportedMethods = new String[]{"login",
            "switchLogin",
            "logout",
            "submitExtraData",
            "gameComment",
            "exit",
            "userAuth"};

    public M4399UserService() {
        // Each new instance registers one more lifecycle listener through initSDK.
        M4399SDK.getInstance().initSDK();
    }

    @Override
    public void login(OnChannelLoginListener listener) {
        M4399SDK.getInstance().login(listener);
    }

    @Override
    public void switchLogin() {
        M4399SDK.getInstance().switchAccount();
    }

    @Override
    public void logout() {
        M4399SDK.getInstance().logout();
    }

    @Override
    public void submitPlayerInfo(ExtraPlayerInfo playerInfo) {
        M4399SDK.getInstance().submitPlayerInfo(playerInfo);
    }

    @Override
    public void exit() {
        M4399SDK.getInstance().exitSDK();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Depends only on the names listed above, not on which methods this class overrides.
        return StringUtils.contain(supportedMethods, methodName);
    }

    @Override
    public void gameComment() {
        M4399SDK.getInstance().gameComment();
    }

}
