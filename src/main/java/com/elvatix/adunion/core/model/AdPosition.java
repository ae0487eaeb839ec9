/*
 * One platform slot of an ad position, with final fields. The four name constants are the
 * platformName values that the native, reward video and splash factories switch on, and any other
 * name makes those factories return null. toString prints, for example, gdt{positionId=p1,
 * placementId=x}.
 */
package com.elvatix.adunion.core.model;

/**
 * One ad platform of an ad position: the platform's name and its own ids.
 */
public class AdPosition {
    public static final String GDT = "gdt";
    public static final String KUAISHOU = "kuaishou";
    public static final String MINTEGRAL = "mintegral";
    public static final String TOUTIAO = "toutiao";

    public final String platformName;
    public final String positionId;
    public final String placementId;

    public AdPosition(String platformName, String positionId, String placementId) {
        this.platformName = platformName;
        this.positionId = positionId;
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return platformName + "{positionId=" + positionId + ", placementId=" + placementId + "}";
    }
}
