// Stand-in for the Zeus host (not rebuilt here): takes a channel's account switch, written to the log under the tag ZeusUserManager.
package com.zeus.user.impl.ifc;

import android.util.Log;

import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

public class ZeusUserManager {
    public static void onSwitchUserAccount(ChannelUserInfo userInfo) {
        Log.i("ZeusUserManager", "onSwitchUserAccount " + userInfo);
    }
}
