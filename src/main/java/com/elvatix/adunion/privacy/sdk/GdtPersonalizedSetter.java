/*
 * Passes the app's personalized-ads choice to the GDT SDK's global setting, but only when that
 * SDK's class is on the classpath; otherwise it just logs a debug line.
 */
package com.elvatix.adunion.privacy.sdk;

import com.elvatix.adunion.ads.privacy.api.PrivacySetter;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.Logger;
import com.qq.e.comm.managers.setting.GlobalSetting;

public class GdtPersonalizedSetter implements PrivacySetter {
    @Override
    public void setPersonalized(boolean personalized) {
        // The class check runs before GlobalSetting is referenced, so an app built without this
        // SDK only gets a debug log here.
        if (ClassUtils.isClassMissing("com.qq.e.comm.managers.setting.GlobalSetting")) {
            Logger.d(String.format("can not find the class: %s", "com.qq.e.comm.managers.setting.GlobalSetting"));
        } else {
            // 0 keeps personalized ads on, 1 turns them off
            GlobalSetting.setPersonalizedState(personalized ? 0 : 1);
        }
    }
}
