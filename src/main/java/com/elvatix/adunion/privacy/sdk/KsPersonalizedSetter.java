/*
 * Passes the personalized-ads choice to the Kuaishou SDK when its entry class is present, and logs
 * a debug line when the class is absent.
 */
package com.elvatix.adunion.privacy.sdk;

import com.kwad.sdk.api.KsAdSDK;
import com.elvatix.adunion.ads.privacy.api.PrivacySetter;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.Logger;

public class KsPersonalizedSetter implements PrivacySetter {
    @Override
    public void setPersonalized(boolean personalized) {
        if (ClassUtils.isClassMissing("com.kwad.sdk.api.KsAdSDK")) {
            Logger.d(String.format("can not find the class: %s", "com.kwad.sdk.api.KsAdSDK"));
        } else {
            // One flag drives both personal and programmatic recommendation, so personalized=false
            // turns both off.
            KsAdSDK.setPersonalRecommend(personalized);
            KsAdSDK.setProgrammaticRecommend(personalized);
        }
    }
}
