/*
 * Sends the personalized-ads choice to the TouTiao SDK as a JSON config entry. It first checks
 * that TTAdSdk exists, then maps the flag to a type number, builds a one-element JSON array from
 * it and pushes that array through a freshly built TTAdConfig.
 */
package com.elvatix.adunion.privacy.sdk;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elvatix.adunion.ads.privacy.api.PrivacySetter;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class TouTiaoPersonalizedSetter implements PrivacySetter {
    @Override
    public void setPersonalized(boolean personalized) {
        if (ClassUtils.isClassMissing("com.bytedance.sdk.openadsdk.TTAdSdk")) {
            Logger.d(String.format("can not find the class: %s", "com.bytedance.sdk.openadsdk.TTAdSdk"));
        } else {
            // true becomes type 1 and false becomes type 0, so personalized=true ends up as the
            // string "1".
            applyPersonalAdsType(personalized ? 1 : 0);
        }
    }

    private void applyPersonalAdsType(int type) {
        // The config is built with only its data field set, and it is applied through
        // updateAdConfig.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(buildPersonalAdsJson(String.valueOf(type))).build());
    }

    /**
     * Builds a one-element array; for value "1" the result is
     * [{"name":"personal_ads_type","value":"1"}].
     */
    private String buildPersonalAdsJson(String value) {
        String json = "";
        try {
            JSONObject object = new JSONObject();
            object.put("name", "personal_ads_type");
            object.put("value", value);
            JSONArray array = new JSONArray();
            array.put(object);
            json = array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
