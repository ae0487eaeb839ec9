// Stand-in for the Zeus host (not rebuilt here): the user plugin that the host loads.
package com.zeus.user.impl.ifc;

import com.zeus.user.api.entity.ExtraPlayerInfo;

public abstract class UserServiceAdapter {
    public abstract void login(OnChannelLoginListener listener);

    public abstract void submitPlayerInfo(ExtraPlayerInfo playerInfo);

    public abstract void switchLogin();

    public abstract void logout();

    public abstract void exit();

    public abstract boolean isSupportMethod(String methodName);

    public abstract void gameComment();
}
