// Stand-in for the Zeus host (not rebuilt here): the account that a channel signed in.
package com.zeus.user.impl.ifc.entity;

public class ChannelUserInfo {
    private String mChannelName;
    private String mChannelUserId;
    private String mChannelUserName;
    private String mChannelExtraInfo;

    public String getChannelName() {
        return mChannelName;
    }

    public void setChannelName(String channelName) {
        mChannelName = channelName;
    }

    public String getChannelUserId() {
        return mChannelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        mChannelUserId = channelUserId;
    }

    public String getChannelUserName() {
        return mChannelUserName;
    }

    public void setChannelUserName(String channelUserName) {
        mChannelUserName = channelUserName;
    }

    public String getChannelExtraInfo() {
        return mChannelExtraInfo;
    }

    public void setChannelExtraInfo(String channelExtraInfo) {
        mChannelExtraInfo = channelExtraInfo;
    }

    @Override
    public String toString() {
        return "ChannelUserInfo{channel=" + mChannelName + ", uid=" + mChannelUserId + ", nick=" + mChannelUserName
                + ", extra=" + mChannelExtraInfo + "}";
    }
}
