package com.elvatix.adunion.ads.privacy.api;

/**
 * Passes the personalized ads switch on to one ad platform's SDK.
 */
public interface PrivacySetter {

    void setPersonalized(boolean personalized);
}
