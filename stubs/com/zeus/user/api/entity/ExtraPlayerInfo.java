// Stand-in for the Zeus host (not rebuilt here): the player's game data that the game hands in.
package com.zeus.user.api.entity;

public class ExtraPlayerInfo {
    private int mServerId;

    public int getServerId() {
        return mServerId;
    }

    public void setServerId(int serverId) {
        mServerId = serverId;
    }
}
