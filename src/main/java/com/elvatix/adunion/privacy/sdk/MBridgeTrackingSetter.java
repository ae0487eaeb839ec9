/*
 * Maps the personalized-ads choice onto the MBridge SDK's do-not-track status when its SDK class
 * can be found, and otherwise only logs.
 */
package com.elvatix.adunion.privacy.sdk;

import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.elvatix.adunion.ads.privacy.api.PrivacySetter;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.Logger;

public class MBridgeTrackingSetter implements PrivacySetter {
    @Override
    public void setPersonalized(boolean personalized) {
        if (ClassUtils.isClassMissing("com.mbridge.msdk.MBridgeSDK")) {
            Logger.d(String.format("can not find the class: %s", "com.mbridge.msdk.MBridgeSDK"));
        } else {
            // Do-not-track is the inverse of the flag: personalized=false sets the status to true.
            MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(!personalized);
        }
    }
}
