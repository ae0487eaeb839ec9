// Stand-in for the 4399 operate SDK (sign-in and recharge; not rebuilt here): a signed-in 4399 account.
package cn.m4399.operate;

/**
 * Holds four strings given at construction; toString leaves out the state.
 */
public class User {
    private final String mUid;
    private final String mNick;
    private final String mName;
    private final String mState;

    public User(String uid, String nick, String name, String state) {
        mUid = uid;
        mNick = nick;
        mName = name;
        mState = state;
    }

    public String getUid() {
        return mUid;
    }

    public String getNick() {
        return mNick;
    }

    public String getName() {
        return mName;
    }

    public String getState() {
        return mState;
    }

    @Override
    public String toString() {
        return "User{uid=" + mUid + ", nick=" + mNick + ", name=" + mName + "}";
    }
}
