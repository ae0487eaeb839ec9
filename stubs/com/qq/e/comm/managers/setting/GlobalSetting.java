// Stand-in for the GDT (Tencent) ad SDK, not rebuilt here: its settings, stored as given.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int sPersonalizedState;

    /** 0 keeps personalized ads on, 1 turns them off. */
    public static void setPersonalizedState(int state) {
        sPersonalizedState = state;
    }

    public static int getPersonalizedState() {
        return sPersonalizedState;
    }
}
