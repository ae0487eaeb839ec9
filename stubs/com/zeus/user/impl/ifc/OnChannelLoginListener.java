// Stand-in for the Zeus host (not rebuilt here): the result of a channel login.
package com.zeus.user.impl.ifc;

import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

public interface OnChannelLoginListener {
    void onLoginSuccess(ChannelUserInfo userInfo);

    void onLoginFailed(int code, String msg);
}
