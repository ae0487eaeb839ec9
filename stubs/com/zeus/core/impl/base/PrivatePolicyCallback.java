// Stand-in for the Zeus host (not rebuilt here): tells plugins that the player agreed to the privacy policy.
package com.zeus.core.impl.base;

public interface PrivatePolicyCallback {
    void onPrivacyPolicyAgree();
}
